package com.K.i.e.license;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WalkHandlersTest {

   private static final AppExitListener NUMBER = (name, text) -> text.matches("\\d+") ? Integer.valueOf(text) : null;

   @Test
   void valueHolderTakesTheNamedFieldAndEndsTheWalk() {
      ValueHolder holder = new ValueHolder("seats", NUMBER);
      assertTrue(holder.value("seats", "many"));
      assertTrue(holder.value("days", "30"));
      assertNull(holder.value);
      assertFalse(holder.value("seats", "5"));
      assertEquals(5, holder.value);
   }

   @Test
   void multiSelectorKeepsTheFirstValueOfEachListenerFirstListenerFirst() {
      AppExitListener word = (name, text) -> text.matches("\\d+") ? null : text;
      MultiSelector selector = new MultiSelector(new AppExitListener[] {word}, NUMBER);
      assertTrue(selector.value("a", "x"));
      assertTrue(selector.value("b", "y"));
      assertFalse(selector.value("c", "7"));
      assertArrayEquals(new Object[] {7, "x"}, selector.result());
   }
}
