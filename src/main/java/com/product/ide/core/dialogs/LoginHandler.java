/*
 * Adds cancelling to the running check that AccountChecker gives a browser sign-in.
 */
package com.product.ide.core.dialogs;

/**
 * A sign-in in the browser, which waits for the sign-in service's answer. The {@code long} is the
 * obfuscator's key.
 */
public interface LoginHandler extends AccountChecker {

   /**
    * Stops waiting for the answer; the end is reported through the login manager's listeners.
    */
   void cancel(long key);
}
