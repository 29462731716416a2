package com.K.i.e.license;

import java.util.Date;

/**
 * A licence as the plug-in reads it: its key, licensee and dates, and the checks run over its payload.
 */
public interface AppReadyCallback {

   String getLicenseKey();

   LicenseChecker getPayload();

   String getLicensee();

   Date getExpiryDate();

   boolean isValid();

   boolean verify(boolean useServerDate);

   Date fetchServerDate();

   String describe();

   boolean isEnterprise();

   boolean isUnlimited();

   boolean isProfessional();

   boolean isLegacy();

   boolean isOffline();

   int getLevel();

   Date parseDate();
}
