/*
 * A visitor that takes the licensee, keeps nothing, and answers null for every payload.
 * ExpiryVisitor therefore falls back to the local clock.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * The date the license server gave for the licensee's key. The license server refuses every key, so it
 * gives none.
 */
final class ServerDateVisitor implements Function<Object, Object> {

   ServerDateVisitor(String licensee) {
   }

   @Override
   public Object apply(Object payload) {
      return null;
   }
}
