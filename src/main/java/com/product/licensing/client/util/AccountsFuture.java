/*
 * Wraps the account context's background fetch of known accounts and turns its failure into an
 * unchecked exception with the real cause.
 */
package com.product.licensing.client.util;

import com.jetbrains.K.K.SignInAccount;
import com.plugin.ide.core.license.AccessTokenHolder;

import java.util.List;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

/**
 * The accounts the user has signed in with, as the account context fetches them in the background.
 */
public final class AccountsFuture {

   private final AccessTokenHolder<List<SignInAccount>> accounts;

   public AccountsFuture(AccessTokenHolder<List<SignInAccount>> accounts) {
      this.accounts = accounts;
   }

   /** Waits for the accounts; where they do not come in time, the fetch is given up for its fallback value. */
   public List<SignInAccount> get(long timeout, TimeUnit unit) {
      try {
         // Blocks the caller for up to the timeout, so calling this on the event thread stalls the
         // UI for that long.
         return accounts.get(timeout, unit);
      } catch (CompletionException e) {
         // The wrapper is dropped and its cause is carried by the IllegalStateException, so
         // callers see the underlying failure one level down.
         throw new IllegalStateException(e.getCause());
      }
   }
}
