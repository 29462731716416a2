/*
 * Pairs a link's display text with its target URL.
 */
package com.K.i.e.license;

/**
 * A link that a notification offers: its text and the address it opens.
 */
public interface NotificationLink {

   String getText();

   String getUrl();
}
