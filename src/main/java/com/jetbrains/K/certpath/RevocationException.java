/*
 * Passes the failing validator and the message to ValidationException, so handlers that catch that
 * type also catch this one.
 */
package com.jetbrains.K.certpath;

/**
 * A certificate of the chain that a revocation list names.
 */
public class RevocationException extends ValidationException {

   public RevocationException(CertChainValidator validator, String message) {
      super(validator, message);
   }
}
