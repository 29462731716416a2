/*
 * Schedules one-shot delayed tasks on the platform's shared scheduled executor and returns the
 * future, which can be used to cancel them.
 */
package com.plugin.ide.core;

import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the plug-in's delayed work on the application's scheduled executor.
 */
public final class Scheduler {

   private Scheduler() {
   }

   public static ScheduledFuture<?> schedule(long delayMillis, Runnable task) {
      return AppExecutorUtil.getAppScheduledExecutorService().schedule(task, delayMillis, TimeUnit.MILLISECONDS);
   }

   /** The same, called with the obfuscator's key. */
   public static ScheduledFuture<?> schedule(long delayMillis, Runnable task, long key) {
      // The extra key argument is ignored, so this behaves exactly like the two-argument form.
      return schedule(delayMillis, task);
   }
}
