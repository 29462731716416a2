/*
 * Platform notification whose display id is set inside the constructor, so it is present before
 * anyone can show the notification.
 */
package com.plugin.ide.core.notifications;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/**
 * A notification of the plug-in's group, with its display id.
 */
final class NotificationImpl extends Notification {

   NotificationImpl(String groupId, String title, String content, NotificationType type, String displayId) {
      super(groupId, title, content, type);
      setDisplayId(displayId);
   }
}
