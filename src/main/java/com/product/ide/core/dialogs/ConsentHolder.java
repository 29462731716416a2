/*
 * Wraps one consent term in a check box. The box starts ticked when the term is already accepted,
 * and the tick is only written back when saveChoice is called.
 */
package com.product.ide.core.dialogs;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.util.List;
import javax.swing.JCheckBox;

/**
 * A data-sharing term as a check box, which the user ticks to accept it; the answer is kept once the user
 * goes on. The {@code char} and {@code long} arguments are the obfuscator's keys.
 */
final class ConsentHolder extends JCheckBox {

   private final Consent consent;

   ConsentHolder(char keyHigh, long keyLow, Consent consent) {
      super(consent.getText(), consent.isAccepted());
      this.consent = consent;
      // Non-opaque, so the panel's background shows through behind the box.
      setOpaque(false);
   }

   void saveChoice(long key) {
      // Stores the term derived from the current tick as the user's answer. Before this call,
      // ticking the box changes nothing in the consent options.
      ConsentOptions.getInstance().setConsents(List.of(consent.derive(isSelected())));
   }
}
