/* Stand-in for the host IDE's ConsentOptions: the data-sharing terms and the user's answers. The stand-in host
   keeps them in memory, and has none until some are set. */
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class ConsentOptions {

   private static final ConsentOptions INSTANCE = new ConsentOptions();

   private final List<Consent> consents = new ArrayList<>();

   public static ConsentOptions getInstance() {
      return INSTANCE;
   }

   public synchronized List<Consent> getConsents() {
      return List.copyOf(consents);
   }

   /** Keeps the given answers, each in place of the earlier answer to the same term. */
   public synchronized void setConsents(Collection<Consent> answers) {
      for (Consent answer : answers) {
         consents.removeIf(consent -> consent.getId().equals(answer.getId()));
         consents.add(answer);
      }
   }

   /** Passes the term on feedback from pre-release (EAP) builds, whose id is "eap". */
   public static Predicate<Consent> condEAPFeedbackConsent() {
      return consent -> "eap".equals(consent.getId());
   }

   /** The answers to the terms the filter passes, and whether there are some and the user accepted them all. */
   public synchronized Pair<List<Consent>, Boolean> getConsents(Predicate<? super Consent> filter) {
      List<Consent> answers = consents.stream().filter(filter).toList();
      return new Pair<>(answers, !answers.isEmpty() && answers.stream().allMatch(Consent::isAccepted));
   }
}
