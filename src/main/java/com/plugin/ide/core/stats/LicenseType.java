/*
 * These constants are passed unchanged into recordLicenseType events.
 */
package com.plugin.ide.core.stats;

/**
 * The kinds of license the usage statistics tell apart.
 */
public enum LicenseType {
   None,
   Trial,
   Student,
   OpenSource,
   Pro
}
