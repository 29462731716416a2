/*
 * Answers trial questions for one product account. The trial type is the product's code,
 * requestTrial rejects every request with a LicenseException, and getState always reports UNPAID.
 */
package com.K.i.e.license;

import com.plugin.ide.core.Account;
import com.vendor.common.api.StatusResponse;
import com.vendor.plugin.core.LicenseException;

/**
 * The vendor's trial service for a product. The stand-in grants no trial: it refuses every request, and answers
 * that the product is not paid for.
 */
public class TrialService {

   private final Account product;

   public TrialService(Account product) {
      this.product = product;
   }

   /** The trial the service offers: that of its product, by the product's code. */
   public String getTrialType() {
      return product.getProductCode();
   }

   public void requestTrial(String type) throws LicenseException {
      // The message carries the type it was given, whatever that type is.
      throw new LicenseException("No trial of " + type + " is granted.");
   }

   public StatusResponse getState() {
      return StatusResponse.UNPAID;
   }
}
