/*
 * A visitor that returns the payload as text through String.valueOf, so a null payload yields
 * "null".
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * The key's text with its prefix, which the license reads up to the first ':'.
 */
final class PrefixVisitor implements Function<Object, Object> {

   @Override
   public Object apply(Object payload) {
      return String.valueOf(payload);
   }
}
