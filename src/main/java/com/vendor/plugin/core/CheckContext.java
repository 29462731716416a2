/*
 * Lets license-check code poll for cancellation by calling run, which throws once the check has
 * been cancelled.
 */
package com.vendor.plugin.core;

/**
 * The progress of a running license check: {@link #run()} throws {@link java.util.concurrent.CancellationException}
 * once the check has been cancelled.
 */
public interface CheckContext {

   /** The progress of a check that is over, which nothing cancels. */
   CheckContext NONE = () -> {
   };

   /**
    * Returns normally while the check is still wanted.
    */
   void run();
}
