/*
 * A visitor for LicenseChecker.check that ignores its payload and compares the stored expiry date
 * with a reference date. The licensee argument is not kept.
 */
package com.K.i.e.license;

import java.util.Date;
import java.util.function.Function;

/**
 * Whether the license has expired: its expiry date lies before the server's date, or before now where the
 * server's date is not to be used or not known. The licensee names whose license it is.
 */
final class ExpiryVisitor implements Function<Object, Object> {

   private final Date expiryDate;

   private final Date serverDate;

   private final boolean useServerDate;

   ExpiryVisitor(String licensee, Date expiryDate, Date serverDate, boolean useServerDate) {
      this.expiryDate = expiryDate;
      this.serverDate = serverDate;
      this.useServerDate = useServerDate;
   }

   @Override
   public Object apply(Object payload) {
      // The server date is used only when it was asked for and is present; otherwise the local
      // clock is used. ServerDateVisitor yields null, which leads here to the clock.
      Date now = useServerDate && serverDate != null ? serverDate : new Date();
      // expiryDate must be non-null, since before is called on it. The test is strict: equal dates
      // give false, and an expiry one millisecond earlier gives true.
      return expiryDate.before(now);
   }
}
