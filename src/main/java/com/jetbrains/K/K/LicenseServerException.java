package com.jetbrains.K.K;

/**
 * An error that a call to the license server reports.
 */
public class LicenseServerException extends Exception {
}
