/*
 * Tracks one account's license states for LicenseTask. evaluate feeds each round's published
 * states to update, which keeps those whose account id matches, and the latest kept state is the
 * check's state. isPending and the static pending filter decide which checks still lack a license.
 * The list is copy-on-write, so it can be read while a round appends to it.
 */
package com.K.i.e.license;

import com.app.common.state.LicenseState;
import com.plugin.ide.core.Account;
import com.vendor.plugin.core.SessionContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A license check for one account: the license states published for the account, the last being the check's
 * state. A check holds no license while it has no state (it waits for an answer) or its state is not active
 * (see {@link ExtendedState}: the license was refused).
 */
public class StateMachine {

   private final Account account;

   private final String id;

   private final List<LicenseState> states = new CopyOnWriteArrayList<>();

   /** The task's own check, for the account of its session and by the session's id. */
   StateMachine(LicenseTask task, SessionContext context) {
      // Delegates to the account-and-id form, taking both from the context; the task is not kept.
      this(context.getAccount(), context.getId());
   }

   StateMachine(Account account, String id) {
      this.account = account;
      this.id = id;
   }

   public Account getAccount() {
      return account;
   }

   public String getId() {
      return id;
   }

   /** The check's state; null while it has none. */
   public LicenseState getState() {
      // The latest state wins. This class only ever appends states and never removes them.
      return states.isEmpty() ? null : states.get(states.size() - 1);
   }

   /** The states the check has reached, which it holds until its task ends. */
   public List<LicenseState> getStates() {
      // Returns the live list, not a copy, so callers see later additions.
      return states;
   }

   /** Takes those of the published states that are about the check's account. */
   void update(List<?> published) {
      for (Object state : published) {
         // Matches by equal id strings, not by the same Account object, so each state's account
         // and id must be non-null. A state published twice is kept twice.
         if (state instanceof LicenseState licenseState && licenseState.getAccount().getId().equals(account.getId())) {
            states.add(licenseState);
         }
      }
   }

   /** Whether the check holds no license. */
   boolean isPending() {
      LicenseState state = getState();
      // For example, an ExtendedState with isActive false is pending, while a plain LicenseState
      // never is.
      return state == null || state instanceof ExtendedState extended && !extended.isActive();
   }

   /**
    * The checks that hold no license, of the account only where it is given; those that have no state yet
    * only if {@code waiting}.
    */
   static <T extends StateMachine> List<T> pending(Collection<T> checks, boolean waiting, Account account) {
      List<T> pending = new ArrayList<>();
      for (T check : checks) {
         // waiting false skips checks that have no state yet, and a null account admits checks of
         // every account.
         if (check.isPending() && (waiting || check.getState() != null)
            && (account == null || account.getId().equals(check.getAccount().getId()))) {
            pending.add(check);
         }
      }
      return pending;
   }
}
