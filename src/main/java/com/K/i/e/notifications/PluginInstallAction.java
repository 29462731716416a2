/*
 * The action behind the chooser's enable button. It pairs each plug-in with the check box at the
 * same index, enables the ticked ones, and then selects the first list entry.
 */
package com.K.i.e.notifications;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Enables the disabled plug-ins whose boxes the user ticked (the boxes are in the plug-ins' order), then leaves
 * the list of them for the chooser's first product.
 */
final class PluginInstallAction implements ActionListener {

   private final PluginChooserPanel chooser;

   private final List<IdeaPluginDescriptor> plugins;

   private final List<JBCheckBox> boxes;

   PluginInstallAction(PluginChooserPanel chooser, List<IdeaPluginDescriptor> plugins, List<JBCheckBox> boxes) {
      this.chooser = chooser;
      this.plugins = plugins;
      this.boxes = boxes;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Loops over the plug-ins' count, so the box list must be at least as long or get throws
      // IndexOutOfBoundsException.
      for (int i = 0; i < plugins.size(); i++) {
         if (boxes.get(i).isSelected()) {
            // An unticked box leaves its plug-in as it was; nothing is disabled here.
            plugins.get(i).setEnabled(true);
         }
      }
      // Selects the entry at index 0 of the chooser's list.
      chooser.pluginList.setSelectedIndex(0);
   }
}
