/*
 * An immutable pair of the service that answered a trial request and its answer.
 */
package com.K.i.e.notifications;

/**
 * What a trial request gave: the service that answered and its answer.
 */
final class TrialSession {

   final Object source;

   final Object state;

   TrialSession(Object source, Object state) {
      this.source = source;
      this.state = state;
   }
}
