/*
 * Holds a task's account and a mutable prompts flag, and asks the running IDE build whether
 * feedback may be requested. The name argument is not kept.
 */
package com.K.i.e.license;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.plugin.ide.core.Account;

/**
 * What a license task is for, and its settings: the account, whether the task's prompts are on, and whether
 * it may ask the user for feedback.
 */
public final class TaskDescriptor {

   private final Account account;

   /**
    * volatile, so a change made on one thread, such as through TaskLicenseSource.setEnabled, is
    * seen by canNotify on another.
    */
   private volatile boolean enabled = true;

   /** The task of the given name, for the account. */
   public TaskDescriptor(String name, Account account) {
      this.account = account;
   }

   public Account getAccount() {
      return account;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /** Whether the task may ask for feedback: only in a pre-release (EAP) build, which the feedback consent is for. */
   public boolean isFeedbackAllowed() {
      // Read on every call, so the answer always follows the running build.
      return ApplicationInfoImpl.getShadowInstance().isEAP();
   }
}
