/* Stand-in for the host IDE's PluginLogoApi: a plug-in's logo. The stand-in host has no logos: it gives a blank
   icon of the size asked for. */
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.diagnostic.Logger;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class PluginLogoApi {

   private PluginLogoApi() {
   }

   public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Logger logger) {
      return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
   }
}
