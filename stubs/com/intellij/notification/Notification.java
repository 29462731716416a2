/* Stand-in for the host IDE's Notification: a message of a notification group, with its actions. */
package com.intellij.notification;

import java.util.ArrayList;
import java.util.List;

public class Notification {

   private final String groupId;

   private final String title;

   private final String content;

   private final NotificationType type;

   private final List<NotificationAction> actions = new ArrayList<>();

   private String displayId;

   public Notification(String groupId, String title, String content, NotificationType type) {
      this.groupId = groupId;
      this.title = title;
      this.content = content;
      this.type = type;
   }

   public Notification setDisplayId(String displayId) {
      this.displayId = displayId;
      return this;
   }

   public Notification addAction(NotificationAction action) {
      actions.add(action);
      return this;
   }
}
