/*
 * Has two values. Their names are also the sign-in panel's card names and the command of the end
 * events.
 */
package com.product.ide.core.dialogs;

/**
 * Whether the user is signed in.
 */
public enum LoginState {
   LOGGED_IN,
   LOGGED_OUT
}
