/*
 * Declares a license service: submit hands it a ServiceRequest and may throw LicenseException, and
 * getState reads its answer.
 */
package com.K.i.e.license;

import com.vendor.plugin.core.LicenseException;

/**
 * A license service that gives a signed-in user a license on request.
 */
public interface ConfigAssets {

   void submit(ServiceRequest request) throws LicenseException;

   /** The answer to the last request. */
   ComponentState getState();
}
