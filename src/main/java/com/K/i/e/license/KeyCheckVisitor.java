/*
 * A visitor for LicenseChecker.check that ignores its payload and always answers Boolean.FALSE, so
 * every key fails this check.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * Whether the payload is a key signed with the license secret. The secret and the signature scheme are
 * withheld (see {@link SecretProvider}), so no key passes.
 */
final class KeyCheckVisitor implements Function<Object, Object> {

   @Override
   public Object apply(Object payload) {
      return Boolean.FALSE;
   }
}
