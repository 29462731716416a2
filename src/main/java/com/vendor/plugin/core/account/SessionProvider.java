/*
 * Lets license code read the user's session and sign-in state without knowing how they are
 * obtained.
 */
package com.vendor.plugin.core.account;

import com.K.i.e.notifications.UserSession;
import com.product.ide.core.dialogs.LoginState;

/**
 * The user's sign-in with the vendor's services.
 */
public interface SessionProvider {

   UserSession getUserSession();

   /**
    * Uses the same two states as the sign-in panels.
    */
   LoginState getLoginState();
}
