/*
 * Wires the plug-in's licensing at startup. The product code from the descriptor yields an
 * account, a single license item and a key file name, and both a license check task and a feedback
 * task share them. Both tasks are registered with the application for disposal before either is
 * started. The caller gets the check's deferred result.
 */
package com.plugin.ide.core;

import com.K.i.e.license.AuthSession;
import com.K.i.e.license.LicenseCheckTask;
import com.K.i.e.license.LicenseFeedbackTask;
import com.app.plugin.core.model.LicenseItem;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.plugin.ide.core.license.AccountContext;
import com.plugin.ide.core.license.AuthClient;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import kotlinx.coroutines.Deferred;

/**
 * The plug-in's start, which the host calls once the application has started. It hands what the host gives
 * it (the plug-in's descriptor, the project the host opens and the plug-in's folder) on to the license tasks of
 * the plug-in's product, a license check and a feedback task, starts both and registers them with the host,
 * which disposes of them with the application.
 */
public final class PluginStartup {

   private PluginStartup() {
   }

   /** Starts the license tasks of the plug-in's product; the deferred that holds the license check's outcome. */
   public static Deferred<?> start(IdeaPluginDescriptor plugin, Future<? extends Project> projectFuture, File folder) {
      String code = plugin.getProductCode();
      Account account = new Account(code, code, plugin.getName());
      // The item's lambda returns this same account, so the check and the feedback task see one
      // product.
      LicenseItem item = () -> account;
      // The key file is named after the product code, so code "PX" gives "PX.key" inside the
      // plug-in folder.
      File keyFile = new File(folder, code + ".key");
      // Both callbacks are empty, so the check reports nothing back to this method.
      LicenseCheckTask task = new LicenseCheckTask(account, 0, code, List.of(item), new AuthSession(), null,
         projectFuture, (opened, visible) -> { }, (opened, license) -> { }, keyFile);
      LicenseFeedbackTask feedback = new LicenseFeedbackTask(account, null, 0, plugin.getName(), code,
         List.of(item), new AccountContext(new AuthClient()), null, projectFuture, (opened, visible) -> { },
         (opened, license) -> { }, keyFile);
      Application application = ApplicationManager.getApplication();
      // Registering before starting ties each task's disposal to the application even if starting
      // throws.
      Disposer.register(application, task);
      Disposer.register(application, feedback);
      // The deferred returned here is discarded; only the check's deferred is handed back.
      feedback.getDeferred();
      return task.startLicenseCheck();
   }
}
