/* Stand-in for the host IDE's NotificationDisplayType: how a group's notifications are shown. */
package com.intellij.notification;

public enum NotificationDisplayType {
   STICKY_BALLOON
}
