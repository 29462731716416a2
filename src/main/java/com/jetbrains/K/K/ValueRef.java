/*
 * The public mutable field lets a lambda write a result that its caller then reads.
 */
package com.jetbrains.K.K;

/**
 * A holder of one value, which a lambda can set for its caller to read.
 */
public class ValueRef<T> {

   public T value;

   public ValueRef(T value) {
      this.value = value;
   }
}
