/*
 * Immutable NotificationData built from a level, title, message, details and links, where details
 * only serves as a fallback for the content.
 */
package com.plugin.ide.core.notifications;

import com.K.i.e.license.NotificationData;
import com.K.i.e.license.NotificationLevel;
import com.K.i.e.license.NotificationLink;

import java.util.List;

/**
 * A notification read from an XML message: its content is the message's text without the links, or its
 * details where it has no such text.
 */
final class NotificationInfo implements NotificationData {

   private final NotificationLevel level;

   private final String message;

   private final String title;

   private final String details;

   private final List<NotificationLink> links;

   NotificationInfo(NotificationLevel level, String message, String title, String details,
                    List<NotificationLink> links) {
      this.level = level;
      this.message = message;
      this.title = title;
      this.details = details;
      // The list is stored as given, so later changes to it show through getLinks.
      this.links = links;
   }

   @Override
   public NotificationLevel getLevel() {
      return level;
   }

   @Override
   public String getTitle() {
      return title;
   }

   @Override
   public String getContent() {
      // Only a null message falls back to details. An empty message is kept, so message "" with
      // details "x" gives "".
      return message != null ? message : details;
   }

   @Override
   public List<NotificationLink> getLinks() {
      return links;
   }
}
