/*
 * The three outcomes LicenseTask.evaluate returns. Only PENDING is inconclusive, and
 * shouldComplete relies on that.
 */
package com.K.i.e.license;

/**
 * How a license task's own check stands after a round: its license confirmed, refused, or no answer yet.
 */
public enum CheckResult {
   CONFIRMED,
   REJECTED,
   PENDING;

   /** Whether the check has its answer. */
   public boolean isConclusive() {
      return this != PENDING;
   }
}
