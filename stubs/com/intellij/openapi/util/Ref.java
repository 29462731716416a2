/* Stand-in for the host IDE's Ref: a value a lambda can set for its caller. */
package com.intellij.openapi.util;

public class Ref<T> {

   private T value;

   public T get() {
      return value;
   }

   public void set(T value) {
      this.value = value;
   }
}
