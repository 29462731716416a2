/*
 * Picks and runs RSA signature verification. find returns a Scheme that carries the algorithm
 * name. verify must receive that Scheme, builds a public key from the given modulus and exponent,
 * and checks the signature over the data.
 */
package com.jetbrains.digest;

import com.jetbrains.license.digest.crypto.lib.params.rsa.RsaKeyParameters;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;

/**
 * The signature schemes that the chain check verifies with its own RSA key parameters: the RSA ones,
 * found by the signature algorithm's name. The {@code long} arguments are the obfuscator's keys.
 */
public final class RequestMode {

   private RequestMode() {
   }

   public static HttpResponse find(long key, String algorithm) {
      // The suffix test ignores case: "sha256WithRSA" gives a Scheme and "SHA256withECDSA" gives
      // null. The key argument is not used.
      return algorithm.toUpperCase().endsWith("WITHRSA") ? new Scheme(algorithm) : null;
   }

   public static boolean verify(HttpResponse mode, RsaKeyParameters keyParameters, long key, byte[] data, byte[] signature)
      throws GeneralSecurityException {
      // Because of the cast, verify only accepts what find returned, and any other HttpResponse
      // throws ClassCastException.
      Signature verifier = Signature.getInstance(((Scheme) mode).algorithm);
      verifier.initVerify(KeyFactory.getInstance("RSA")
         .generatePublic(new RSAPublicKeySpec(keyParameters.getModulus(), keyParameters.getExponent())));
      verifier.update(data);
      return verifier.verify(signature);
   }

   private static final class Scheme extends HttpResponse {

      final String algorithm;

      Scheme(String algorithm) {
         super(null, null);
         this.algorithm = algorithm;
      }
   }
}
