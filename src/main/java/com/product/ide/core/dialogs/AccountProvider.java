/*
 * Adds cancelling and code submission to an AccountChecker, plus the message that explains the
 * last refusal.
 */
package com.product.ide.core.dialogs;

/**
 * A sign-in by a code that the user enters. The {@code long} arguments are the obfuscator's keys.
 */
public interface AccountProvider extends AccountChecker {

   void cancel(long key);

   void submitCode(String code, long key);

   /** What the sign-in tells the user: why the last code was refused; empty until one was. */
   String getMessage();
}
