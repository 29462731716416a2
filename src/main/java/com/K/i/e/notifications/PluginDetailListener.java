/*
 * A ChangeListener that refreshes the chooser's layout and painting whenever a side panel reports
 * a change.
 */
package com.K.i.e.notifications;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lays out and paints the plug-in chooser again once a side panel has changed.
 */
final class PluginDetailListener implements ChangeListener {

   private final PluginChooserPanel chooser;

   PluginDetailListener(PluginChooserPanel chooser) {
      this.chooser = chooser;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // revalidate redoes the layout for the new content, and repaint then draws it.
      chooser.revalidate();
      chooser.repaint();
   }
}
