/* Stand-in for the host IDE's PluginManagerCore: the installed plug-ins. The stand-in host has none, and has
   them from the start. */
package com.intellij.ide.plugins;

import com.intellij.util.containers.ContainerUtil;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class PluginManagerCore {

   public static final PluginManagerCore INSTANCE = new PluginManagerCore();

   private static final List<IdeaPluginDescriptor> PLUGINS = List.of();

   private PluginManagerCore() {
   }

   public static boolean arePluginsInitialized() {
      return true;
   }

   public static List<IdeaPluginDescriptor> getPlugins() {
      return PLUGINS;
   }

   /** The enabled plug-ins, once they are known. */
   public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
      return CompletableFuture.completedFuture(ContainerUtil.filter(getPlugins(), IdeaPluginDescriptor::isEnabled));
   }
}
