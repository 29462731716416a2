package com.jetbrains.digest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LazyStringTableTest {

   @Test
   void servesTheSourcesStringsInsideAndOutsideItsTable() {
      LazyStringTable table = new LazyStringTable();
      StringSource source = new StringSource();
      assertEquals(source.getString(3), table.getString(3));
      assertEquals(source.getString(300), table.getString(300));
   }
}
