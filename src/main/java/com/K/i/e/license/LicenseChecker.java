/*
 * Holds one payload and hands it to whichever visitor check receives, returning that visitor's
 * answer unchanged.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * Runs the license checks over a key's payload: each check is a visitor that reads the payload and answers.
 */
public final class LicenseChecker {

   private final Object payload;

   public LicenseChecker(Object payload) {
      this.payload = payload;
   }

   public Object check(Function<Object, Object> visitor) {
      return visitor.apply(payload);
   }
}
