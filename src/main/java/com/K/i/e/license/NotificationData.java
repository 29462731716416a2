/*
 * A read-only view of a notification's parts; callers must handle a null level.
 */
package com.K.i.e.license;

import java.util.List;

/**
 * A notification as a message describes it: its level (null where the message names none), title, content
 * and links.
 */
public interface NotificationData {

   NotificationLevel getLevel();

   String getTitle();

   String getContent();

   List<NotificationLink> getLinks();
}
