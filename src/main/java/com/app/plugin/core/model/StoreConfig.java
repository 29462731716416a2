/*
 * Gives the vendor's notification config a local name. The constructor passes all three arguments
 * to the superclass unchanged.
 */
package com.app.plugin.core.model;

import com.vendor.plugin.core.model.NotificationConfig;

/**
 * The feedback task's name for {@link NotificationConfig}.
 */
public class StoreConfig extends NotificationConfig {

   public StoreConfig(char key, String productCode, long keyLow) {
      super(key, productCode, keyLow);
   }
}
