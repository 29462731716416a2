/*
 * Maps each of the plug-in's three levels to one IntelliJ NotificationType, fixed at construction
 * and returned by toNotificationType.
 */
package com.K.i.e.license;

import com.intellij.notification.NotificationType;

/**
 * How grave a notification the plug-in posts is: an error, a warning or news.
 */
public enum NotificationLevel {
   ERR(NotificationType.ERROR),
   WARN(NotificationType.WARNING),
   INFO(NotificationType.INFORMATION);

   private final NotificationType type;

   NotificationLevel(NotificationType type) {
      this.type = type;
   }

   public NotificationType toNotificationType() {
      return type;
   }
}
