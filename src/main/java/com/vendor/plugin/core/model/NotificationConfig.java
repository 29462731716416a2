/*
 * Maps the license dialogs' store links onto the store's product pages. The secondary pages
 * resolve exactly as the primary ones do.
 */
package com.vendor.plugin.core.model;

import com.K.i.e.notifications.Settings;
import com.vendor.plugin.core.PluginServices;

/**
 * The store pages the license check's dialogs link to: a plug-in's page by its id, and the page of the product
 * with the given code. The store has one page per product, so the second pages are the same. The {@code char}
 * and {@code long} arguments are the obfuscator's key.
 */
public class NotificationConfig implements Settings {

   /**
    * The code of the product whose page is the default.
    */
   private final String productCode;

   public NotificationConfig(char key, String productCode, long keyLow) {
      this.productCode = productCode;
   }

   @Override
   public String urlFor(String id) {
      // Delegates to the shared store addresses, so these links and the trial dialog's links
      // always agree.
      return PluginServices.getInstance().getUrls().pageFor(id);
   }

   @Override
   public String defaultUrl() {
      // With a product code of "XY", this is the same page as urlFor("XY").
      return urlFor(productCode);
   }

   @Override
   public String secondaryUrlFor(String id) {
      // Identical to urlFor for every id.
      return urlFor(id);
   }

   @Override
   public String secondaryDefaultUrl() {
      // Identical to defaultUrl.
      return defaultUrl();
   }
}
