/*
 * Provides a sign-in session for the owner's product that never has a signed-in user.
 */
package com.vendor.plugin.core.account;

import com.K.i.e.license.ConsentSource;
import com.K.i.e.notifications.UserSession;
import com.plugin.ide.core.Account;
import com.product.ide.core.dialogs.LoginState;

/**
 * The sign-in session for the owner's product, asked for from the given place. The stand-in signs no one in:
 * its session is the product's alone, with no user.
 */
public class DefaultSessionProvider implements SessionProvider {

   private final UserSession session;

   public DefaultSessionProvider(Account owner, ConsentSource source) {
      // The consent source is not kept. The session is built once, and the same one is returned on
      // every call.
      session = new UserSession(owner);
   }

   @Override
   public UserSession getUserSession() {
      return session;
   }

   @Override
   public LoginState getLoginState() {
      // Always signed out, whatever the session holds.
      return LoginState.LOGGED_OUT;
   }
}
