/*
 * A sign-in that reports whether it has finished. isRunning treats null as not running and calls
 * isFinished with key 0.
 */
package com.product.ide.core.dialogs;

/**
 * A sign-in under way, which is finished once it has signed the user in, been refused or been cancelled.
 * The {@code long} is the obfuscator's key.
 */
public interface AccountChecker {

   boolean isFinished(long key);

   /** Whether the sign-in exists and is not finished. */
   static boolean isRunning(AccountChecker checker) {
      return checker != null && !checker.isFinished(0L);
   }
}
