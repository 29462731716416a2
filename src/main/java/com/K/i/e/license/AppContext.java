/*
 * Creates a SessionContext for the owner under the given key and registers the listener at
 * construction. The task, id, message and file arguments are taken but not stored.
 */
package com.K.i.e.license;

import com.app.common.state.StateListener;
import com.plugin.ide.core.Account;
import com.vendor.plugin.core.SessionContext;

import java.io.File;

/**
 * The feedback task's session context: the session of the owner's license, by its key, which tells the
 * listener of each new license state.
 */
final class AppContext extends SessionContext {

   AppContext(LicenseTask task, Account owner, int id, String key, String message, StateListener listener, File file) {
      super(owner, key);
      setListener(listener);
   }
}
