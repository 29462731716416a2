/*
 * Each sign-in call returns an already-completed answer without contacting anything. fetchName
 * yields null, and requestAccount yields an IOException failure and never calls onAccount. logout
 * does nothing.
 */
package com.plugin.ide.core.license;

import com.K.i.e.license.ConsentSource;
import com.jetbrains.K.K.SignInAccount;
import com.plugin.ide.core.Account;

import java.io.IOException;
import java.util.function.Consumer;

/**
 * The client of the sign-in service. A stand-in: the service refuses every request, so no account signs in,
 * no name is fetched and a sign-out has nothing to end.
 */
public class AuthClient {

   /** The name of the account that {@code token} signs in; the service refuses, so none. */
   public AccessTokenHolder<String> fetchName(String context, String token) {
      // Completed with null, so the cancel fallback also gives null.
      return AccessTokenHolder.completed(null);
   }

   /** Asks the service to sign in an account, handed to {@code onAccount} once signed in; the service refuses. */
   public ResultFuture<Account> requestAccount(String context, String firstOption, String secondOption,
                                               String thirdOption, boolean flag, String fourthOption, SignInAccount request,
                                               Consumer<Account> onAccount, ConsentSource consentSource) {
      // The future is already complete, so cancelling has no effect and get always gives this
      // failure rather than the null fallback.
      return new ResultFuture<>(AsyncResult.failure(new IOException("the sign-in service refused the request")), null);
   }

   public void logout(String token) {
   }
}
