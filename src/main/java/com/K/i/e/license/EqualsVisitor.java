/*
 * A visitor for LicenseChecker.check that ignores its payload and always answers Boolean.FALSE,
 * boxed as an Object.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * Whether the key's body matches its signed copy. The signature rests on the withheld license secret, so
 * no body matches.
 */
final class EqualsVisitor implements Function<Object, Object> {

   @Override
   public Object apply(Object payload) {
      return Boolean.FALSE;
   }
}
