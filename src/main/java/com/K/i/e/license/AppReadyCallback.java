/*
 * Declares how a license is read, along with its checks. The default methods map ConfigValue's
 * date, and the dialogs' checker and key names, onto the expiry date, payload and license key.
 * Implementations therefore supply only the abstract getters and checks, and each of those names
 * always resolves to the same underlying value.
 */
package com.K.i.e.license;

import com.plugin.common.config.ConfigValue;

import java.util.Date;

/**
 * A license as the plug-in reads it: its key, licensee and dates, and the checks run over its payload.
 */
public interface AppReadyCallback extends ConfigValue {

   /** The license's date: its expiry date. */
   @Override
   default Date getDate() {
      return getExpiryDate();
   }

   /** The error dialogs' name for {@link #getPayload()}. */
   default LicenseChecker getChecker() {
      return getPayload();
   }

   /** The error dialogs' name for {@link #getLicenseKey()}. */
   default String getKey() {
      return getLicenseKey();
   }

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
