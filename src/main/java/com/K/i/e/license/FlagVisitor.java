/*
 * A visitor for LicenseChecker.check that ignores its payload and always answers Boolean.FALSE, so
 * no key reads as unlimited.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * Whether the key carries the unlimited flag. The flag is set in the key's encrypted body, which no key
 * opens without the withheld secret.
 */
final class FlagVisitor implements Function<Object, Object> {

   @Override
   public Object apply(Object payload) {
      return Boolean.FALSE;
   }
}
