/*
 * Callback with a required ready hook and a disposal hook that does nothing unless overridden.
 */
package com.plugin.ide.core.notifications;

import com.intellij.openapi.application.Application;

/**
 * What {@link Guard#whenAppReady} runs once the application is ready, or is told when it is already disposed.
 */
public interface ReadyCallback {

   void onReady(Application application);

   default void onDisposed() {
   }
}
