/*
 * Coordinates rounds of license checks. getDeferred starts the task by scheduling run through
 * LicenseTracker, and run begins a round only when the previous one is over. The subclass's
 * execute then builds stateMachine and children, feeds them states through evaluate, and either
 * calls setProgress(Progress.DONE) or schedules another round. The shared state is the evaluated
 * flag, the children list and the lazily made session context. The deferred is completed once,
 * either with the own check's last state or by cancellation on dispose.
 */
package com.K.i.e.license;

import com.K.i.e.notifications.LicenseDialogKt;
import com.K.i.e.notifications.LicenseSource;
import com.app.common.state.LicenseState;
import com.app.common.state.StateListener;
import com.app.plugin.core.Progress;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.ui.Messages;
import com.jetbrains.K.K.Notice;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.license.AccountContext;
import com.vendor.plugin.core.ErrorReporter;
import com.vendor.plugin.core.SessionContext;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.JOptionPane;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;

/**
 * The base of a license task that runs its checks in rounds ({@link #execute}): its own check, for its
 * session's account, and one for each of its items. A round runs each time the task is run (on a retry, or on
 * a new license state of its session) until the task is done; its deferred then holds the task's license
 * state. Disposing of the task ends it.
 */
public abstract class LicenseTask implements Runnable, StateListener, Disposable {

   /** The task's own check, of the current round. */
   protected StateMachine stateMachine;

   /** The checks of the task's items, of the current round. */
   protected final List<ItemStateMachine> children = new CopyOnWriteArrayList<>();

   /** Whether the last round is over. */
   protected volatile boolean evaluated = true;

   /** The session whose new license states the task is told of: see {@link #getStateContext()}. */
   protected SessionContext stateSource = SessionContext.NONE;

   /**
    * Shared with TaskLicenseSource through getSettings; its enabled flag gates canNotify.
    */
   private final TaskDescriptor descriptor;

   private final CompletableDeferred<Object> deferred = new CompletableDeferred<>();

   /**
    * Guards getDeferred, so only the first call schedules the first round.
    */
   private final AtomicBoolean started = new AtomicBoolean();

   /**
    * The default progress: when invoked, it throws CancellationException once the task is no
    * longer enabled, so a running round stops after dispose.
    */
   private volatile Progress progress = () -> {
      if (!isEnabled()) {
         throw new CancellationException();
      }
   };

   /** The task as described, for the user signed in through the account context. */
   protected LicenseTask(TaskDescriptor descriptor, AccountContext accounts) {
      // The account context is not kept.
      this.descriptor = descriptor;
   }

   /** Whether the task runs: it has not been disposed. */
   protected abstract boolean isEnabled();

   /** What tells the user of a license. */
   public abstract ErrorReporter getStore();

   /** Makes the task's session context, which tells the task of the session's new license states. */
   protected abstract SessionContext createStateContext();

   /** What the license dialogs show for the account, in the round with the progress, with the message. */
   protected abstract LicenseSource createChildTask(Account account, Progress progress, String message);

   /** Runs a round: makes its checks, evaluates them, and finishes or schedules the next. */
   public abstract void execute(Progress progress);

   /** Called before the task shows the user something. */
   protected abstract void onPause();

   /** Called once that is closed. */
   protected abstract void onResume();

   /** Runs a round, unless one is running or the task is over. */
   @Override
   public void run() {
      // All three conditions must hold. evaluated being false means a round is running, so a
      // second scheduled run during it does nothing.
      if (evaluated && isEnabled() && !deferred.isCompleted()) {
         // Nothing in this class sets evaluated back to true. Unless execute or a subclass does so
         // when the round ends, run never starts another round.
         evaluated = false;
         // Item checks from the previous round are dropped, so each round starts with none.
         children.clear();
         execute(progress);
      }
   }

   /** A new license state of the task's session: a new round sees where it leaves the checks. */
   @Override
   public void stateChanged(LicenseState state) {
      // A delay of 0 asks for a new round as soon as the scheduler allows. If a round is still
      // running, run ignores the request.
      LicenseTracker.scheduleRetry(0, this);
   }

   /** The task's deferred; the first call starts the task. */
   public Deferred<?> getDeferred() {
      // compareAndSet makes the start happen once, even when several callers race.
      if (started.compareAndSet(false, true)) {
         LicenseTracker.scheduleRetry(0, this);
      }
      return deferred;
   }

   /** The task's session context, made on first use. */
   protected SessionContext getStateContext() {
      // SessionContext.NONE marks that the context has not been made yet.
      if (stateSource == SessionContext.NONE) {
         stateSource = createStateContext();
      }
      return stateSource;
   }

   /**
    * Hands the license states found to the round's checks, each taking those about its account, and keeps the
    * task's own in its session; how the task's own check stands.
    */
   protected CheckResult evaluate(List<?> states) {
      // execute must have set stateMachine before calling this. Each check keeps only the states
      // about its own account.
      stateMachine.update(states);
      for (StateMachine child : children) {
         child.update(states);
      }
      // Only the own check's latest state decides the result; item checks never change it.
      LicenseState state = stateMachine.getState();
      if (state == null) {
         // There is no state for the own account yet, so the session context is left untouched.
         return CheckResult.PENDING;
      }
      // Publishes the state to the session, making the session context here if it has not been
      // made yet.
      getStateContext().setState(state);
      // An ExtendedState whose isActive is false gives REJECTED. Any other state, including a
      // plain LicenseState, gives CONFIRMED.
      return stateMachine.isPending() ? CheckResult.REJECTED : CheckResult.CONFIRMED;
   }

   /** The round's item checks that hold no license: see {@link StateMachine#pending}. */
   protected Collection<ItemStateMachine> collectPending(boolean waiting, Account account) {
      // For example, waiting false with account null returns every item check holding an inactive
      // ExtendedState and skips those with no state yet.
      return StateMachine.pending(children, waiting, account);
   }

   /** Sets the task's progress: {@link Progress#DONE} ends the task, and the deferred gets its license state. */
   protected void setProgress(Progress progress) {
      // The progress is replaced before completion, so later progress calls use the new one.
      this.progress = progress;
      if (progress == Progress.DONE) {
         // The own check's latest state goes to the deferred, or null if no round made a check.
         deferred.complete(stateMachine == null ? null : stateMachine.getState());
      }
   }

   /** Whether the task may tell the user something: it runs and its prompts are on. The arguments are the key. */
   protected boolean canNotify(char key, long keyLow) {
      // key and keyLow are not used. The answer depends only on the task running and the
      // descriptor's enabled flag.
      return isEnabled() && descriptor.isEnabled();
   }

   protected TaskDescriptor getSettings() {
      return descriptor;
   }

   /** Asks for feedback on the product: opens its store page, where feedback is left. */
   protected void requestFeedback(boolean installed) {
      // The store builds the URL from the descriptor's account, and installed is passed through to
      // it.
      BrowserUtil.browse(getStore().getUrl(descriptor.getAccount(), installed));
   }

   /** How long to wait before the next round, in milliseconds: a minute. */
   protected long getRetryDelay() {
      return 60_000L;
   }

   /** Tells the user, on the UI thread, that the task's license was refused. */
   protected void onRejected(Application application) {
      // ModalityState.nonModal delays the error until no modal dialog is showing.
      application.invokeLater(() -> getStore().showError(descriptor.getAccount()), ModalityState.nonModal());
   }

   /** Whether the task is done with checks pending: its own check has its answer and so has each pending one. */
   protected boolean shouldComplete(CheckResult result, Collection<?> pending) {
      // Each pending element must be a StateMachine, or the cast throws ClassCastException. An
      // empty collection passes, so a conclusive own result alone is enough.
      return result.isConclusive() && pending.stream().allMatch(check -> ((StateMachine) check).getState() != null);
   }

   /**
    * Shows the user, on the UI thread, the notice, if any, then asks them through the license prompt to get a
    * license for the account, if any. The prompt's obfuscator key is withheld: 0.
    */
   protected void showResult(Application application, Account account, Notice<?, String> notice) {
      application.invokeLater(() -> {
         // onPause and onResume bracket both dialogs, and the finally makes onResume run even if a
         // dialog throws.
         onPause();
         try {
            if (notice != null) {
               Messages.showMessageDialog(JOptionPane.getRootFrame(), notice.message,
                  getStore().getTitle(descriptor.getAccount(), true), Messages.getErrorIcon());
            }
            if (account != null) {
               String message = notice == null ? null : notice.message;
               // The prompt gets a source built for the account with the current progress and the
               // notice's text, which is null when there is no notice.
               LicenseDialogKt.showLicensePrompt(createChildTask(account, progress, message), 0L);
            }
         } finally {
            onResume();
         }
      }, ModalityState.nonModal());
   }

   /** Ends the task: a deferred that is not done yet is cancelled. */
   protected void disposeAll() {
      // Has no effect if the deferred has already completed, for example after Progress.DONE.
      deferred.completeExceptionally(new CancellationException());
   }

   @Override
   public void dispose() {
      // Disposal only cancels the deferred; whether isEnabled turns false is left to the subclass.
      disposeAll();
   }
}
