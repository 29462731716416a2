/*
 * Holds a license session's account and id, and passes each new license state to one listener.
 * Identical states are swallowed, so the listener hears only real changes.
 */
package com.vendor.plugin.core;

import com.app.common.state.LicenseState;
import com.app.common.state.StateListener;
import com.plugin.ide.core.Account;

import java.util.Objects;

/**
 * What a license check keeps for its session: whose session it is and its id, the license state the session
 * has reached, and the listener told when that state changes.
 */
public abstract class SessionContext {

   /** The context of no session, which a task has until it makes its own. */
   public static final SessionContext NONE = new SessionContext(null, null) {
   };

   private final Account account;

   private final String id;

   /**
    * Volatile, so setState sees a listener that another thread set.
    */
   private volatile StateListener listener;

   /**
    * Written only under this object's lock.
    */
   private LicenseState state;

   protected SessionContext(Account account, String id) {
      this.account = account;
      this.id = id;
   }

   public Account getAccount() {
      return account;
   }

   public String getId() {
      return id;
   }

   /** Sets the listener told of each new state; null for none. */
   public void setListener(StateListener listener) {
      this.listener = listener;
   }

   /** Keeps the session's state, and tells the listener if it is a new one. */
   public void setState(LicenseState state) {
      // The check and the write share the lock, so two threads setting the same new state tell the
      // listener once. For example, moving from A to A does nothing, and from A to B tells B.
      synchronized (this) {
         if (Objects.equals(this.state, state)) {
            return;
         }
         this.state = state;
      }
      // The listener is read once into a local and called outside the lock, so a slow listener
      // does not hold up threads that set the state.
      StateListener current = listener;
      if (current != null) {
         current.stateChanged(state);
      }
   }
}
