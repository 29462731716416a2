package com.plugin.ide.core;

import com.K.i.e.license.AuthSession;
import com.K.i.e.license.LicenseCheckTask;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.project.Project;
import com.vendor.plugin.core.model.LicensableItem;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import kotlinx.coroutines.Deferred;

/**
 * The plug-in's start, which the host calls once the application has started. It hands what the host gives
 * it (the plug-in's descriptor, the project the host opens and the plug-in's folder) on to a license check of
 * the plug-in's product, and starts the check.
 */
public final class PluginStartup {

   private PluginStartup() {
   }

   /** Starts the license check of the plug-in's product; the deferred that holds its outcome. */
   public static Deferred<?> start(IdeaPluginDescriptor plugin, Future<? extends Project> project, File folder) {
      String code = plugin.getProductCode();
      Account account = new Account(code, code, plugin.getName());
      LicensableItem item = () -> account;
      LicenseCheckTask task = new LicenseCheckTask(account, 0, code, List.of(item), new AuthSession(), null,
         project, (opened, visible) -> { }, (opened, license) -> { }, new File(folder, code + ".key"));
      return task.startLicenseCheck();
   }
}
