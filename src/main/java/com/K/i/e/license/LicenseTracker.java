package com.K.i.e.license;

import com.app.common.state.LicenseState;
import com.plugin.ide.core.Scheduler;

import java.util.Date;
import java.util.logging.Logger;

/**
 * Records the licence states the licence tasks confirm, in the log, and schedules the tasks' retries.
 */
final class LicenseTracker {

   private static final Logger LOG = Logger.getLogger(LicenseTracker.class.getName());

   private LicenseTracker() {
   }

   static void record(String id, LicenseState state, Date date) {
      LOG.info(() -> "licence state of " + id + " confirmed on " + date + ": " + state);
   }

   static void scheduleRetry(long delayMillis, Runnable task) {
      Scheduler.schedule(delayMillis, task);
   }
}
