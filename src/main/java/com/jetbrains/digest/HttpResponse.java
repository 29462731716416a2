/*
 * Plain holder whose two public final fields keep the byte arrays it is given, typed as Object.
 * RequestMode subclasses it with both set to null.
 */
package com.jetbrains.digest;

/**
 * What a certificate chain is checked against: the DER-encoded trusted root certificate and the
 * certificate revocation lists.
 */
public class HttpResponse {

   public final Object rootCertificate;

   public final Object revocationData;

   public HttpResponse(byte[] rootCertificate, byte[] revocationData) {
      this.rootCertificate = rootCertificate;
      this.revocationData = revocationData;
   }
}
