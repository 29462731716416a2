/*
 * Adapts a consumer and a runnable to ReadyCallback. onReady passes the account context's stored
 * identity to the consumer, and onDisposed runs the runnable.
 */
package com.plugin.ide.core.notifications;

import com.K.i.e.notifications.AccountInfo;
import com.intellij.openapi.application.Application;
import com.plugin.ide.core.license.AccountContext;

import java.util.function.Consumer;

/**
 * Hands the stored sign-in identity to an action once the application is ready; runs {@code onDisposed}
 * instead where the application is already disposed.
 */
final class ReadyAction implements ReadyCallback {

   private final Consumer<? super AccountInfo> action;

   private final Runnable onDisposed;

   ReadyAction(Consumer<? super AccountInfo> action, Runnable onDisposed) {
      this.action = action;
      this.onDisposed = onDisposed;
   }

   @Override
   public void onReady(Application application) {
      // The identity is loaded when the callback fires, not when the action is built. The
      // application argument is unused.
      action.accept(AccountContext.loadIdentity());
   }

   @Override
   public void onDisposed() {
      onDisposed.run();
   }
}
