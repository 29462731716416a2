/* Stand-in for the host IDE's IdeaPluginDescriptor: an installed plug-in, with the product code of a paid one. */
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {

   String getName();

   String getProductCode();

   boolean isEnabled();

   void setEnabled(boolean enabled);
}
