/*
 * A Function that takes an account id, keeps nothing, and answers null for any payload, so callers
 * must cope with a missing date.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * The date the license server gives for the account's license. The license server refuses every key, so it
 * gives none.
 */
public final class DateRequest implements Function<Object, Object> {

   public DateRequest(String accountId) {
   }

   @Override
   public Object apply(Object payload) {
      return null;
   }
}
