/*
 * Lists where consent was asked for; OTHER is the only value.
 */
package com.K.i.e.license;

/**
 * Where the user's consent to the data-sharing terms was asked for.
 */
public enum ConsentSource {
   OTHER
}
