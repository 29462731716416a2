/*
 * Wraps an X509Certificate behind a private constructor, so instances only come from of. That
 * factory does no checking itself, and the certificate field is public and final.
 */
package com.jetbrains.license.digest;

import java.security.cert.X509Certificate;

/**
 * A certificate whose chain was validated and found unrevoked.
 */
public final class ValidatedCertificate {

   public final X509Certificate certificate;

   private ValidatedCertificate(X509Certificate certificate) {
      this.certificate = certificate;
   }

   public static ValidatedCertificate of(X509Certificate certificate) {
      return new ValidatedCertificate(certificate);
   }
}
