package com.plugin.common.config;

import java.util.Date;

/**
 * A licence as the plug-in shows it: its kind, its dates and whether it still holds.
 */
public interface ConfigValue {

   /** The licence's expiry date; null for one that does not expire. */
   Date getDate();

   default Date getExpirationDate() {
      return getDate();
   }

   default boolean isExpired() {
      Date date = getDate();
      return date != null && date.before(new Date());
   }
}
