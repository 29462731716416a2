/*
 * Wraps a failure from a license check together with a message and its cause.
 */
package com.K.i.e.license;

/**
 * An error a license check met, with its cause.
 */
public class CheckedError extends Exception {

   public CheckedError(String message, Throwable cause) {
      super(message, cause);
   }
}
