/*
 * Runs license checks in rounds driven by the Scheduler. startLicenseCheck schedules run at once,
 * and run starts a round only when the previous round is over, the task still runs and the
 * deferred is not yet completed. A subclass's processItems fills activeChecks, passes the states
 * it finds through publish, and either calls finish or schedules another run. The deferred is
 * shared by the two ways to end: finish completes it with a token and dispose completes it with a
 * cancellation. Whichever comes first wins, since a completed deferred ignores later completions.
 */
package com.K.i.e.license;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.K.K.Notice;
import com.plugin.common.config.ConfigValue;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.LicenseStatus;
import com.plugin.ide.core.Scheduler;
import com.vendor.plugin.core.CheckContext;
import com.vendor.plugin.core.ErrorReporter;
import com.vendor.plugin.core.SessionContext;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JOptionPane;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;

/**
 * The base of a license check task: it runs its checks in rounds ({@link #processItems}), the first once the
 * check is started and each further one when the task is run again, and asks the user to get a license for
 * what stays pending. Once the task finishes, its deferred holds the user's token: the task's own, or else the
 * sign-in session's. Disposing of the task ends it.
 */
public abstract class TokenProvider implements Runnable, Disposable {

   /** The checks of the current round. */
   protected final List<StateMachine> activeChecks = new CopyOnWriteArrayList<>();

   /** Whether the last round is over. */
   protected volatile boolean done = true;

   /**
    * Read only in finish; a non-null value from it wins over the session's token.
    */
   private final LazyValue token;

   private final AuthSession session;

   /**
    * Completed at most once; run checks isCompleted, so no round starts after finish or dispose.
    */
   private final CompletableDeferred<Object> result = new CompletableDeferred<>();

   /**
    * The default progress object that rounds receive: each call throws CancellationException once
    * isRunning is false, so a round that calls it stops part way after the task is disposed.
    */
   private volatile CheckContext context = () -> {
      if (!isRunning()) {
         throw new CancellationException();
      }
   };

   protected TokenProvider(LazyValue token, AuthSession session) {
      this.token = token;
      this.session = session;
   }

   /** Whether the task runs: it has not been disposed. */
   protected abstract boolean isRunning();

   /** What tells the user of a license. */
   public abstract ErrorReporter getBridge();

   /** The license status of the task's account. */
   public abstract LicenseStatus getStore();

   /** The page about the task's license. */
   public abstract String getLicenseUrl();

   /** What the task keeps for its session. */
   public abstract SessionContext getStateStore();

   /** Whether the task asks the user nothing. */
   public abstract boolean isSilent();

   /** Runs a round: makes its checks (in {@link #activeChecks}), then publishes, and finishes or schedules the next. */
   public abstract void processItems(CheckContext context);

   /** Called before the task shows the user something. */
   protected abstract void onShow();

   /** Called once that is closed. */
   protected abstract void onHide();

   /** Starts the task; its deferred. */
   public Deferred<?> startLicenseCheck() {
      Scheduler.schedule(0, this);
      return result;
   }

   /** Runs a round, unless one is running or the task is over. */
   @Override
   public void run() {
      // done guards against overlapping rounds. It is set false here, and nothing in this class
      // sets it back to true, so a subclass must reset it when its round ends or no later run
      // starts another round.
      if (done && isRunning() && !result.isCompleted()) {
         done = false;
         // Drops the previous round's checks before processItems adds the new round's checks.
         activeChecks.clear();
         processItems(context);
      }
   }

   /** Hands the license states found to the round's checks, each taking those about its account. */
   protected void publish(List<?> states) {
      // activeChecks is a CopyOnWriteArrayList, so this loop walks a snapshot and is not disturbed
      // by checks added or removed while it runs.
      for (StateMachine check : activeChecks) {
         check.update(states);
      }
   }

   /** The round's checks that hold no license: see {@link StateMachine#pending}. */
   protected Collection<StateMachine> collectPending(boolean waiting, Account account) {
      return StateMachine.pending(activeChecks, waiting, account);
   }

   /** Ends the task with the given progress: no round runs any more, and the deferred gets the user's token. */
   protected void finish(CheckContext context) {
      // The given progress object replaces the default one for whatever reads the field
      // afterwards.
      this.context = context;
      Object value = token.get();
      // Example: if token.get() returns null, the deferred gets session.getToken() instead. If
      // dispose already cancelled the deferred, this complete has no effect.
      result.complete(value != null ? value : session.getToken());
   }

   /** How long to wait before the next round, in milliseconds: a minute. */
   protected long getCheckInterval() {
      // 60_000 ms is 60 seconds.
      return 60_000L;
   }

   /**
    * Asks the user, unless the task is silent or the project closed, to get a license for the account, showing
    * the notice, if any, first.
    */
   protected void requestLicense(Project project, Account account, Notice<?, String> notice) {
      // Returns before onShow, so a silent task or a closed project never triggers the onShow and
      // onHide pair.
      if (isSilent() || project.isDisposed()) {
         return;
      }
      onShow();
      try {
         if (notice != null) {
            // invokeAndWaitIfNeeded runs the dialog on the event thread and blocks the caller
            // until the user closes it, so the notice always comes before the license prompt.
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> Messages.showMessageDialog(JOptionPane.getRootFrame(),
               notice.message, getBridge().getTitle(account, true), Messages.getErrorIcon()));
         }
         ConfigValue license = getStore().getConfig();
         // The last argument is true only when a license config exists and is expired; a null
         // config counts as not expired.
         getBridge().confirmAndBrowse(account, true, license != null && license.isExpired());
      } finally {
         // The finally block pairs onHide with onShow even when the dialog or the browse step
         // throws.
         onHide();
      }
   }

   /** Ends the task: a deferred that is not done yet is cancelled. */
   protected void disposeItems() {
      // Has no effect once finish has completed the deferred, so a token already delivered stays.
      result.completeExceptionally(new CancellationException());
   }

   @Override
   public void dispose() {
      // Disposal goes through disposeItems, so a subclass that overrides disposeItems changes what
      // disposing does.
      disposeItems();
   }
}
