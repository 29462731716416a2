/*
 * Holds a subject and a message as public final fields fixed at construction, and neither is
 * checked for null.
 */
package com.jetbrains.K.K;

/**
 * A notice for the user: what it is about, if anything, and its message.
 */
public final class Notice<A, B> {

   public final A subject;

   public final B message;

   public Notice(A subject, B message) {
      this.subject = subject;
      this.message = message;
   }
}
