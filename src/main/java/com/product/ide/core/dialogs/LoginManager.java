/*
 * Gives panels three kinds of listeners to register. After each change event, panels reread the
 * provider and handler. requestLogin and selectAccount start sign-ins, while getState and
 * getUserName report the result.
 */
package com.product.ide.core.dialogs;

import com.jetbrains.K.K.SignInAccount;
import com.product.licensing.client.util.AccountsFuture;

import java.awt.event.ActionListener;
import java.util.function.Consumer;
import javax.swing.event.ChangeListener;

/**
 * Drives the sign-in that the sign-in panels show: whether the user is signed in, the sign-ins under way (one
 * in the browser, one by a code the user enters) and the accounts to sign in with. Listeners hear on the Swing
 * event thread. The {@code long} and {@code char} arguments are the obfuscator's keys.
 */
public interface LoginManager {

   /** Adds a listener told when a sign-in ends; the event's command is the name of the state it ends in. */
   void addListener(ActionListener listener, long key);

   /** Adds a listener told whenever a sign-in starts, ends or has something new to show. */
   void addChangeListener(ChangeListener listener, long key);

   /** Adds a listener told the new state whenever the user signs in or out. */
   void addStateListener(char keyHigh, Consumer<LoginState> listener, long keyLow);

   /**
    * Starts a sign-in by code ({@code manual}) or in the browser with the given account (null for another
    * one), in place of the one of its kind under way.
    */
   void requestLogin(boolean manual, SignInAccount account, long key);

   /** Starts the sign-in in the browser with the given account, null for another one. */
   void selectAccount(long key, SignInAccount account);

   /** The accounts the user has signed in with before. */
   AccountsFuture getAccounts();

   /**
    * Whether the user is signed in now; the state listeners hear when this changes.
    */
   LoginState getState();

   /** The signed-in user's name; null where no one is signed in. */
   String getUserName();

   /** The sign-in by code under way or last ended; null before the first. */
   AccountProvider getProvider();

   /** The sign-in in the browser under way or last ended; null before the first. */
   LoginHandler getHandler();
}
