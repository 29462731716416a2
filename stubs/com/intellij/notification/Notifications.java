/* Stand-in for the host IDE's Notifications: the stand-in host has no notification area, so a notification
   posted on its bus is not shown. */
package com.intellij.notification;

public interface Notifications {

   final class Bus {

      private Bus() {
      }

      public static void notify(Notification notification) {
      }
   }
}
