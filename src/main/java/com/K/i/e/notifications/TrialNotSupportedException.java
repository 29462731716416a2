/*
 * A LicenseException raised when a trial is asked for a product that no service offers a trial
 * for.
 */
package com.K.i.e.notifications;

import com.vendor.plugin.core.LicenseException;

/**
 * A trial request for a product that no service offers a trial of.
 */
public class TrialNotSupportedException extends LicenseException {

   public TrialNotSupportedException(String message) {
      super(message);
   }
}
