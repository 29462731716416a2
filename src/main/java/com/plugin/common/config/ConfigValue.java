/*
 * Derives a license's state from its expiry date. The expiry, enabled and activated answers all
 * lead back to getDate, while the kind flags and the name default to false or null for
 * implementers to override.
 */
package com.plugin.common.config;

import java.util.Date;

/**
 * A license as the plug-in shows it: its kind, its dates and whether it still holds.
 */
public interface ConfigValue {

   /** The license's expiry date; null for one that does not expire. */
   Date getDate();

   default Date getExpirationDate() {
      return getDate();
   }

   default boolean isExpired() {
      Date date = getDate();
      // A null date never expires. Any other date counts as expired only once it is strictly
      // before the current time, which is read again on each call.
      return date != null && date.before(new Date());
   }

   /** Whether the license is in force: it has not expired. */
   default boolean isEnabled() {
      return !isExpired();
   }

   /** The license prompt's name for {@link #isEnabled()}. */
   default boolean isActivated() {
      return isEnabled();
   }

   /** Whether it is a trial license; a license is none of the kinds below unless it says so. */
   default boolean isTrial() {
      return false;
   }

   /** Whether it is renewed without an end, so that it has no expiry date to show. */
   default boolean isRenewable() {
      return false;
   }

   default boolean isStudent() {
      return false;
   }

   default boolean isOpenSource() {
      return false;
   }

   /** The license's name to show, as its licensee's; null for none. */
   default String getName() {
      return null;
   }
}
