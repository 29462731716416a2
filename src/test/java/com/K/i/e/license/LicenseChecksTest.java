package com.K.i.e.license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import org.junit.jupiter.api.Test;

class LicenseChecksTest {

   private static final long DAY = 86_400_000L;

   @Test
   void keyCheckRefusesEveryKey() {
      assertEquals(Boolean.FALSE, new LicenseChecker("any-key").check(new KeyCheckVisitor()));
   }

   @Test
   void expiryIsJudgedByTheServersDateOnlyWhereAsked() {
      Date now = new Date();
      Date expiry = new Date(now.getTime() + DAY);
      Date serverDate = new Date(now.getTime() + 2 * DAY);
      LicenseChecker checker = new LicenseChecker("key");
      assertEquals(true, checker.check(new ExpiryVisitor("user", expiry, serverDate, true)));
      assertEquals(false, checker.check(new ExpiryVisitor("user", expiry, serverDate, false)));
      assertEquals(false, checker.check(new ExpiryVisitor("user", expiry, null, true)));
      assertEquals(true, checker.check(new ExpiryVisitor("user", new Date(now.getTime() - DAY), null, true)));
   }
}
