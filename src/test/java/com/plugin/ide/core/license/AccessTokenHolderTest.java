package com.plugin.ide.core.license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CompletableFuture;
import org.junit.jupiter.api.Test;

class AccessTokenHolderTest {

   @Test
   void anAbortedHolderGivesItsCancelValueThroughMapAndFlatten() {
      CompletableFuture<String> token = new CompletableFuture<>();
      AccessTokenHolder<String> inner = AccessTokenHolder.of(token, () -> "none");
      AccessTokenHolder<Integer> length = AccessTokenHolder.map(inner, String::length);
      inner.abort();
      assertEquals("none", inner.get());
      assertEquals(4, length.get());

      AccessTokenHolder<String> flat = AccessTokenHolder.flatten(
         CompletableFuture.completedFuture(AccessTokenHolder.completed("abc")), () -> "cancelled");
      assertEquals(3, AccessTokenHolder.map(flat, String::length).get());
   }
}
