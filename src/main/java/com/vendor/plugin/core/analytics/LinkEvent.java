package com.vendor.plugin.core.analytics;

/**
 * The links whose use is reported.
 */
public enum LinkEvent {
   /**
    * Passed to trackLink.
    */
   StartTrialDialogLink
}
