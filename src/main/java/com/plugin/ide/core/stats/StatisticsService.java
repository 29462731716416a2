/*
 * Process-wide event recorder. Each tracking call appends a small list, holding the event name
 * followed by its details, to an in-memory buffer. flush writes each event to the log at info
 * level and empties the buffer. Every method that touches the buffer holds the instance's lock, so
 * events from different threads keep their arrival order and none is lost during a flush.
 */
package com.plugin.ide.core.stats;

import com.intellij.openapi.diagnostic.Logger;
import com.vendor.plugin.core.analytics.EventTracker;
import com.vendor.plugin.core.analytics.LinkEvent;
import com.vendor.plugin.core.analytics.ScreenEvent;
import com.vendor.plugin.core.analytics.TrialFailureReason;

import java.util.ArrayList;
import java.util.List;

/**
 * The license prompt's usage statistics, the trial dialog's events among them: the events are kept until they
 * are flushed to the log. The {@code char} and {@code long} arguments are the obfuscator's keys.
 */
public final class StatisticsService implements EventTracker {

   private static final StatisticsService INSTANCE = new StatisticsService();

   private static final Logger LOG = Logger.getInstance(StatisticsService.class);

   private final List<List<Object>> events = new ArrayList<>();

   private StatisticsService() {
   }

   public static StatisticsService getInstance() {
      return INSTANCE;
   }

   /** Records a showing of the prompt: whether its prompts are on, it has an account and checks are waiting. */
   public synchronized void recordUsage(char key, long keyLow, boolean enabled, boolean hasAccount, boolean waiting) {
      // Key arguments are not recorded. For example, recordUsage with true, false, true stores
      // [usage, true, false, true].
      events.add(List.of("usage", enabled, hasAccount, waiting));
   }

   /** Records the kind of license the prompt's account holds, and whether its prompts are on. */
   public synchronized void recordLicenseType(boolean enabled, LicenseType type, long key) {
      // List.of rejects null elements, so a null type throws NullPointerException, and the same
      // holds for the other event details.
      events.add(List.of("licenseType", enabled, type));
   }

   @Override
   public synchronized void trackLink(LinkEvent link, long key) {
      events.add(List.of("link", link));
   }

   @Override
   public synchronized void trackTrialStart(long key) {
      events.add(List.of("trialStart"));
   }

   @Override
   public synchronized void trackDismiss(char key, long keyLow) {
      events.add(List.of("dismiss"));
   }

   @Override
   public synchronized void trackScreen(ScreenEvent screen, char key, long keyLow) {
      events.add(List.of("screen", screen));
   }

   @Override
   public synchronized void trackFailure(TrialFailureReason reason, long key) {
      events.add(List.of("failure", reason));
   }

   public synchronized void flush() {
      // The lock is held while logging, so recording calls wait until the flush ends.
      for (List<Object> event : events) {
         LOG.info(event.toString());
      }
      // Cleared after logging, so each event is written once and then dropped.
      events.clear();
   }
}
