/*
 * A Function that takes an account id and key, keeps neither, and always answers Boolean.FALSE for
 * any payload.
 */
package com.K.i.e.license;

import java.util.function.Function;

/**
 * Whether the payload marks the key as one to report for the account. The payload's format is withheld with
 * the license secret (see {@link SecretProvider}), so it marks none.
 */
public final class ReportRequest implements Function<Object, Object> {

   public ReportRequest(String accountId, String key) {
   }

   @Override
   public Object apply(Object payload) {
      return Boolean.FALSE;
   }
}
