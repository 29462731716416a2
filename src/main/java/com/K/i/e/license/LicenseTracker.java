/*
 * Static helpers shared by the license tasks. record writes one info line per confirmed state, and
 * scheduleRetry hands a task to the plug-in's Scheduler after a delay in milliseconds.
 */
package com.K.i.e.license;

import com.app.common.state.LicenseState;
import com.intellij.openapi.diagnostic.Logger;
import com.plugin.ide.core.Scheduler;

import java.util.Date;

/**
 * Records the license states the license tasks confirm, in the log, and schedules the tasks' retries.
 */
final class LicenseTracker {

   private static final Logger LOG = Logger.getInstance(LicenseTracker.class);

   private LicenseTracker() {
   }

   static void record(String id, LicenseState state, Date date) {
      LOG.info("license state of " + id + " confirmed on " + date + ": " + state);
   }

   static void scheduleRetry(long delayMillis, Runnable task) {
      Scheduler.schedule(delayMillis, task);
   }
}
