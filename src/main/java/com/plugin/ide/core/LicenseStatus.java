/*
 * Pairs an account with its license. config is null from construction, and the null guards then
 * make both isActivated and isTrial false.
 */
package com.plugin.ide.core;

import com.plugin.common.config.ConfigValue;

/**
 * The license status of an account: the license it holds, if any. A license comes only from the license
 * check, which refuses every key, so a new status holds none.
 */
public class LicenseStatus {

   private final Account account;

   private ConfigValue config;

   public LicenseStatus(Account account) {
      this.account = account;
   }

   /** The account's license; null where it holds none. */
   public ConfigValue getConfig() {
      return config;
   }

   /** The plug-in list's name for {@link #getConfig()}. */
   public ConfigValue getValue() {
      return getConfig();
   }

   /** Whether the account holds a license that is in force. */
   public boolean isActivated() {
      // Delegates to the license's isEnabled, which turns false once its expiry date has passed.
      return config != null && config.isEnabled();
   }

   /** Whether the account holds a trial license. */
   public boolean isTrial() {
      return config != null && config.isTrial();
   }
}
