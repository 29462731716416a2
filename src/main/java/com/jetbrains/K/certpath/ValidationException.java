/*
 * Carries the validator that failed along with the message, so a handler can see which validator
 * rejected the chain.
 */
package com.jetbrains.K.certpath;

/**
 * A certificate chain that the {@link CertChainValidator} could not validate.
 */
public class ValidationException extends Exception {

   public final CertChainValidator validator;

   public ValidationException(CertChainValidator validator, String message) {
      super(message);
      this.validator = validator;
   }
}
