package com.jetbrains.K.K;

/**
 * An error that a call to the licence server reports.
 */
public class G extends Exception {
}
