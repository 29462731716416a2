/* Stand-in for the host IDE's NotificationsConfiguration: how each notification group is shown. */
package com.intellij.notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationsConfiguration {

   private static final NotificationsConfiguration INSTANCE = new NotificationsConfiguration();

   private final Map<String, NotificationDisplayType> displayTypes = new ConcurrentHashMap<>();

   public static NotificationsConfiguration getNotificationsConfiguration() {
      return INSTANCE;
   }

   public void register(String groupId, NotificationDisplayType displayType) {
      displayTypes.put(groupId, displayType);
   }
}
