/*
 * A visitor that returns String.valueOf(payload), the same text PrefixVisitor gives.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * The payload's text: the license key's body.
 */
final class StringVisitor implements Function<Object, Object> {

   @Override
   public Object apply(Object payload) {
      return String.valueOf(payload);
   }
}
