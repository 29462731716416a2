package com.jetbrains.K.K;

/**
 * A holder of one value, which a lambda can set for its caller to read.
 */
public class P<T> {

   public T value;

   public P(T value) {
      this.value = value;
   }
}
