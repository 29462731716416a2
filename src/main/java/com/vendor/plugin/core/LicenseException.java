/*
 * Checked exception for a refused license or a failed license request. Its message is what the
 * user sees.
 */
package com.vendor.plugin.core;

/**
 * A license that is refused, or a license request that failed.
 */
public class LicenseException extends Exception {

   public LicenseException(String message) {
      super(message);
   }

   /** The message to show the user: the exception's. */
   public String getUserMessage() {
      // Kept separate from getMessage, so callers ask for the user's text explicitly.
      return getMessage();
   }
}
