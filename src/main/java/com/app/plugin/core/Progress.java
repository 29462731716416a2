/*
 * Gives the vendor's check context a local name for the feedback task. The cancellation check
 * delegates to the context's run(). DONE is an empty lambda for the context's single abstract
 * method.
 */
package com.app.plugin.core;

import com.vendor.plugin.core.CheckContext;

/**
 * The feedback task's name for {@link CheckContext}, the progress of a running check.
 */
public interface Progress extends CheckContext {

   /** The progress of a task that is done. */
   Progress DONE = () -> {
   };

   /** Throws {@link java.util.concurrent.CancellationException} once the check has been cancelled. */
   default void checkCanceled() {
      run();
   }
}
