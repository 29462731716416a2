/*
 * Receives the trial dialog's usage events, one method per kind of event, each taking its kind's
 * enum value where the kind has one.
 */
package com.vendor.plugin.core.analytics;

/**
 * Where the trial dialog reports what the user does in it, for the usage statistics. The {@code char} and
 * {@code long} arguments are the obfuscator's keys.
 */
public interface EventTracker {

   void trackLink(LinkEvent link, long key);

   void trackTrialStart(long key);

   void trackDismiss(char key, long keyLow);

   void trackScreen(ScreenEvent screen, char key, long keyLow);

   void trackFailure(TrialFailureReason reason, long key);
}
