/*
 * Walks the host's consent list in its own order and returns the first term not yet accepted,
 * which is the one the sign-in asks the user about.
 */
package com.product.ide.core.dialogs;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

/**
 * Finds the data-sharing term that the sign-in asks the user about.
 */
final class ConsentFinder {

   private ConsentFinder() {
   }

   /**
    * The host's first term that the user has not accepted; null where none is left. The arguments are the
    * obfuscator's key.
    */
   static Consent find(char keyHigh, long keyLow) {
      for (Consent consent : ConsentOptions.getInstance().getConsents()) {
         // Returns at the first match. An empty list, or one where every term is accepted, falls
         // through to null, and callers have to handle that case.
         if (!consent.isAccepted()) {
            return consent;
         }
      }
      return null;
   }
}
