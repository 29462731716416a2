package com.vendor.plugin.core.analytics;

/**
 * The screens whose showing is reported.
 */
public enum ScreenEvent {
   /**
    * Passed to trackScreen.
    */
   StartTrialDialog
}
