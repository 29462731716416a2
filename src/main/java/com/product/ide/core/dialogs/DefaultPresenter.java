/*
 * Implements the login manager over an account context. The signed-in state is always read from
 * the context, and the cached copy is used only to detect changes. requestLogin replaces the
 * running sign-in of the requested kind, then fires the change listeners. A browser sign-in waits
 * for the context's request on a pooled thread and hops back to the Swing thread to call ended.
 * ended tells the end listeners, then the state listeners when the state flipped, then the change
 * listeners. The copy-on-write lists let a listener be added while an event is being fired,
 * without disturbing the loop.
 */
package com.product.ide.core.dialogs;

import com.K.i.e.license.ConsentSource;
import com.K.i.e.notifications.AccountInfo;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.K.K.SignInAccount;
import com.plugin.ide.core.license.AccessTokenHolder;
import com.plugin.ide.core.license.AccountContext;
import com.plugin.ide.core.license.ResultFuture;
import com.product.licensing.client.util.AccountsFuture;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The sign-in through the account context: the user is signed in while the context holds an identity. A
 * sign-in in the browser asks the context for one, through the sign-in service. A sign-in by code is refused:
 * the context has no request that takes a code. Runs on the Swing event thread.
 */
public final class DefaultPresenter implements LoginManager {

   private final AccountContext context;

   private final ConsentSource consentSource;

   private final List<ActionListener> listeners = new CopyOnWriteArrayList<>();

   private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();

   private final List<Consumer<LoginState>> stateListeners = new CopyOnWriteArrayList<>();

   /**
    * The last state told to the state listeners. ended compares against it, so a browser sign-in
    * that is cancelled while logged out fires no state event.
    */
   private LoginState state;

   /**
    * Replaced but never cleared. After the first sign-in by code, this keeps the most recent one
    * even once it has finished.
    */
   private CodeLogin provider;

   private BrowserLogin handler;

   public DefaultPresenter(AccountContext context, ConsentSource consentSource) {
      this.context = context;
      this.consentSource = consentSource;
      // Seeds the cached state from the context, so the first call to ended reports only a real
      // change.
      state = getState();
   }

   @Override
   public void addListener(ActionListener listener, long key) {
      listeners.add(listener);
   }

   @Override
   public void addChangeListener(ChangeListener listener, long key) {
      changeListeners.add(listener);
   }

   @Override
   public void addStateListener(char keyHigh, Consumer<LoginState> listener, long keyLow) {
      stateListeners.add(listener);
   }

   @Override
   public void requestLogin(boolean manual, SignInAccount account, long key) {
      if (manual) {
         if (provider != null) {
            // Cancelling an unfinished sign-in by code calls ended while the old provider is still
            // in place. Listeners therefore see one change for the old sign-in's end and a second
            // one, at the bottom of this method, for the new sign-in.
            provider.cancel(key);
         }
         provider = new CodeLogin();
      } else {
         if (handler != null) {
            // Aborting only ends the old request. Its end is reported later, from its background
            // wait, after the new handler is already in place; the end event's source is the old
            // sign-in.
            handler.cancel(key);
         }
         // The request is started here, and the BrowserLogin constructor starts waiting for it
         // straight away.
         handler = new BrowserLogin(context.requestIdentity(account, consentSource));
      }
      changed();
   }

   @Override
   public void selectAccount(long key, SignInAccount account) {
      // Always a browser sign-in; the chosen account is passed through unchanged.
      requestLogin(false, account, key);
   }

   @Override
   public AccountsFuture getAccounts() {
      // Each call asks the context for a fresh list; nothing is cached.
      return new AccountsFuture(context.listAccounts());
   }

   @Override
   public LoginState getState() {
      return context.hasIdentity() ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
   }

   @Override
   public String getUserName() {
      return context.getIdentity().getName();
   }

   @Override
   public AccountProvider getProvider() {
      return provider;
   }

   @Override
   public LoginHandler getHandler() {
      return handler;
   }

   private void changed() {
      ChangeEvent event = new ChangeEvent(this);
      // Fired synchronously on the caller's thread. The callers here are on the event thread.
      changeListeners.forEach(listener -> listener.stateChanged(event));
   }

   /** Tells the listeners that a sign-in ended, and the state listeners the new state where it changed. */
   private void ended(AccountChecker login) {
      LoginState newState = getState();
      // The source is the sign-in that ended, and the command is the state's name, such as
      // "LOGGED_IN" after a successful browser sign-in.
      ActionEvent event = new ActionEvent(login, ActionEvent.ACTION_PERFORMED, newState.name());
      listeners.forEach(listener -> listener.actionPerformed(event));
      if (newState != state) {
         state = newState;
         stateListeners.forEach(listener -> listener.accept(newState));
      }
      changed();
   }

   /** A sign-in by code: it takes codes until it is cancelled, and refuses each. */
   private final class CodeLogin implements AccountProvider {

      /**
       * Set only by cancel. A refused code leaves the sign-in running, so the user can try another
       * code.
       */
      private boolean finished;

      private String message = "";

      @Override
      public boolean isFinished(long key) {
         return finished;
      }

      @Override
      public void cancel(long key) {
         // The guard makes a second cancel do nothing, so ended fires only once per sign-in by
         // code.
         if (!finished) {
            finished = true;
            ended(this);
         }
      }

      @Override
      public void submitCode(String code, long key) {
         // Every code gets the same message, whatever its text. Firing changed, not ended, lets
         // the code card show the message while the sign-in keeps running.
         message = "The sign-in service refused the code.";
         changed();
      }

      @Override
      public String getMessage() {
         return message;
      }
   }

   /** A sign-in in the browser: it waits in the background for the account context's answer. */
   private final class BrowserLogin implements LoginHandler {

      private final AccessTokenHolder<ResultFuture<AccountInfo>> request;

      BrowserLogin(AccessTokenHolder<ResultFuture<AccountInfo>> request) {
         this.request = request;
         // The blocking wait runs on a pooled thread, so the event thread stays free.
         AppExecutorUtil.getAppExecutorService().execute(() -> {
            try {
               // The result is discarded. Whether the sign-in worked is read afterwards in ended,
               // from the context's hasIdentity.
               request.get();
            } finally {
               // Runs whether the request completes, fails or is aborted. invokeLater moves the
               // listener calls onto the Swing thread, where the panel's components are updated.
               SwingUtilities.invokeLater(() -> ended(this));
            }
         });
      }

      @Override
      public boolean isFinished(long key) {
         return request.isDone();
      }

      @Override
      public void cancel(long key) {
         // Fires nothing itself. The end is reported by the background wait once get returns or
         // throws.
         request.abort();
      }
   }
}
