/*
 * Sends activated links in the code card's message to the system browser through the platform's
 * BrowserUtil.
 */
package com.product.ide.core.dialogs;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens in the browser a link that the user follows in the code card's message.
 */
final class HyperlinkHandler implements HyperlinkListener {

   HyperlinkHandler(LoginPanel panel, JEditorPane messageArea) {
   }

   @Override
   public void hyperlinkUpdate(HyperlinkEvent e) {
      // Only clicks count; ENTERED and EXITED hover events are ignored.
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
         // A link whose href cannot be parsed into a URL falls back to the raw href text in the
         // description, so it still reaches the browser call.
         BrowserUtil.browse(e.getURL() != null ? e.getURL().toString() : e.getDescription());
      }
   }
}
