package com.vendor.plugin.core.analytics;

/**
 * Why a trial could not be started.
 */
public enum TrialFailureReason {
   /**
    * Passed to trackFailure. Other covers every failure without a value of its own.
    */
   TrialNotSupported,
   Other
}
