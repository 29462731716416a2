/*
 * Builds a StateMachine keyed by the item's account and that account's id. The task, license key
 * and license file it is given are not kept.
 */
package com.K.i.e.license;

import com.vendor.plugin.core.model.LicensableItem;

import java.io.File;

/**
 * The license check task's check for one of its items, by the item's account. The license key and file are the
 * task's.
 */
final class AccountHolder extends StateMachine {

   AccountHolder(LicenseCheckTask task, LicensableItem item, String licenseKey, File licenseFile) {
      super(item.getAccount(), item.getAccount().getId());
   }
}
