package com.jetbrains.digest;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LazyStringTableTest {

   @AfterEach
   void unflag() {
      FlagException.setFlag(false);
   }

   @Test
   void servesAnIndexBelowTheSizeWhenFlaggedBeforeFirstUse() {
      FlagException.setFlag(true);
      assertDoesNotThrow(() -> new LazyStringTable().getString(5));
   }
}
