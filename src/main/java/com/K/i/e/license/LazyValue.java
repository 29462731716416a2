/*
 * Computes a value on first use and caches it for every later call.
 */
package com.K.i.e.license;

import java.util.function.Supplier;

/**
 * A value that the supplier computes on first use.
 */
public final class LazyValue {

   private final Supplier<?> supplier;

   private Object value;

   private boolean computed;

   public LazyValue(Supplier<?> supplier) {
      this.supplier = supplier;
   }

   /**
    * synchronized, so the supplier runs at most once across threads. The computed flag, not a null
    * check, marks completion, so a null result is cached too.
    */
   public synchronized Object get() {
      if (!computed) {
         value = supplier.get();
         computed = true;
      }
      return value;
   }
}
