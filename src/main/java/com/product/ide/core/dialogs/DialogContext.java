/*
 * Two contexts share the same title and first-card rules; only the code that uses them tells them
 * apart.
 */
package com.product.ide.core.dialogs;

/**
 * Where the sign-in panel is shown: a simple sign-in asks for no data-sharing term; a sign-in the user started
 * by hand closes as soon as the user is signed in. The {@code long} arguments are the obfuscator's keys.
 */
public enum DialogContext {
   SimpleLoginContext,
   ManualLoginContext;

   /** The panel's title, which greets the user by name. */
   String getTitle(String userName, long key) {
      // Returns the name as given, null included.
      return userName;
   }

   /** The name of the card the panel shows first: the one of the present state. */
   String getInitialCard(long key, LoginManager loginManager) {
      // The card is looked up by the LoginState name. For example, it is "LOGGED_OUT" while no one
      // is signed in.
      return loginManager.getState().name();
   }
}
