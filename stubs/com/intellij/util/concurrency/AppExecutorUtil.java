/* Stand-in for the host IDE's AppExecutorUtil: the application's shared executors, as daemon thread pools. */
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {

   private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(1, runnable -> {
      Thread thread = new Thread(runnable, "AppScheduledExecutor");
      thread.setDaemon(true);
      return thread;
   });

   private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "AppExecutor");
      thread.setDaemon(true);
      return thread;
   });

   private AppExecutorUtil() {
   }

   public static ExecutorService getAppExecutorService() {
      return POOL;
   }

   public static ScheduledExecutorService getAppScheduledExecutorService() {
      return SCHEDULED;
   }
}
