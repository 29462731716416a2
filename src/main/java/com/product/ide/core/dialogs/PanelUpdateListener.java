/*
 * Re-lays out and repaints the sign-in panel after each change event, because the other listeners
 * show, hide or enable its parts.
 */
package com.product.ide.core.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lays out and paints the sign-in panel again once its parts have changed.
 */
final class PanelUpdateListener implements ChangeListener {

   private final LoginPanel panel;

   PanelUpdateListener(LoginPanel panel) {
      this.panel = panel;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // revalidate comes first so the repaint uses the new layout.
      panel.revalidate();
      panel.repaint();
   }
}
