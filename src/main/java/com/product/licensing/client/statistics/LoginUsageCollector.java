/*
 * Records sign-in panel usage events by writing each one as an info line to the platform log,
 * through one shared instance.
 */
package com.product.licensing.client.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.diagnostic.Logger;

/**
 * Collects the usage events of the sign-in panel: it writes each to the log.
 */
public final class LoginUsageCollector {

   /**
    * Created eagerly at class load, so every caller shares one collector.
    */
   private static final LoginUsageCollector INSTANCE = new LoginUsageCollector();

   private final Logger log = Logger.getInstance(LoginUsageCollector.class);

   public static LoginUsageCollector getInstance() {
      return INSTANCE;
   }

   public void logInstructionsOpened() {
      log.info("instructions opened");
   }

   public void logCodeEntered() {
      log.info("code entered");
   }

   public void logAccountSelected(LoginPlace place, String accountId, FusInputEvent event) {
      // The account id and the input event are written as given, and a null prints as "null".
      log.info("account selected: " + accountId + " in " + place + " by " + event);
   }
}
