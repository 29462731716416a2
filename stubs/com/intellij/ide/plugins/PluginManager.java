/* Stand-in for the host IDE's PluginManager: the installed plug-ins, as PluginManagerCore lists them. */
package com.intellij.ide.plugins;

import java.util.List;

public final class PluginManager {

   private PluginManager() {
   }

   public static List<IdeaPluginDescriptor> getPlugins() {
      return PluginManagerCore.getPlugins();
   }
}
