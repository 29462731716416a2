/*
 * Immutable text and address pair for NotificationLink. Both values are returned exactly as given,
 * null included.
 */
package com.plugin.ide.core.notifications;

import com.K.i.e.license.NotificationLink;

/**
 * A notification link read from a message: its text and address.
 */
final class LinkPair implements NotificationLink {

   private final String text;

   private final String url;

   LinkPair(String text, String url) {
      this.text = text;
      this.url = url;
   }

   @Override
   public String getText() {
      return text;
   }

   @Override
   public String getUrl() {
      return url;
   }
}
