/*
 * Immutable holder of an RSA modulus and exponent. RequestMode.verify reads both to build a public
 * key.
 */
package com.jetbrains.license.digest.crypto.lib.params.rsa;

import java.math.BigInteger;

/**
 * An RSA key: its modulus and exponent, public or private. The {@code long} argument is the obfuscator's key.
 */
public final class RsaKeyParameters {

   private final BigInteger modulus;

   private final BigInteger exponent;

   /**
    * The key and isPrivate arguments are not stored; only the modulus and the exponent are kept.
    */
   public RsaKeyParameters(long key, boolean isPrivate, BigInteger modulus, BigInteger exponent) {
      this.modulus = modulus;
      this.exponent = exponent;
   }

   public BigInteger getModulus() {
      return modulus;
   }

   public BigInteger getExponent() {
      return exponent;
   }
}
