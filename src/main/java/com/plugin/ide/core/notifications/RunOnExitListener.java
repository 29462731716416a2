/*
 * Lifecycle listener that runs its task on every close, whether or not it is a restart, since
 * isRestart is ignored.
 */
package com.plugin.ide.core.notifications;

import com.intellij.ide.AppLifecycleListener;

/**
 * Runs a task when the application is about to close.
 */
final class RunOnExitListener implements AppLifecycleListener {

   private final Runnable runnable;

   RunOnExitListener(Runnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public void appWillBeClosed(boolean isRestart) {
      runnable.run();
   }
}
