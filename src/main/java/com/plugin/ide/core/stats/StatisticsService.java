package com.plugin.ide.core.stats;

import com.intellij.openapi.diagnostic.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The license prompt's usage statistics: the events are kept until they are flushed to the log. The
 * {@code char} and {@code long} arguments are the obfuscator's keys.
 */
public final class StatisticsService {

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
      events.add(List.of("usage", enabled, hasAccount, waiting));
   }

   /** Records the kind of license the prompt's account holds, and whether its prompts are on. */
   public synchronized void recordLicenseType(boolean enabled, LicenseType type, long key) {
      events.add(List.of("licenseType", enabled, type));
   }

   public synchronized void flush() {
      for (List<Object> event : events) {
         LOG.info(event.toString());
      }
      events.clear();
   }
}
