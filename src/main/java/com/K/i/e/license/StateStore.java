/*
 * Creates a SessionContext for the account under the plug-in id. The mode argument is taken but
 * not stored.
 */
package com.K.i.e.license;

import com.plugin.ide.core.Account;
import com.vendor.plugin.core.SessionContext;

/**
 * The license check task's session context: the session of the account's license for the plug-in, by the
 * plug-in's id. The mode is the caller's.
 */
final class StateStore extends SessionContext {

   StateStore(Account account, String pluginId, int mode) {
      super(account, pluginId);
   }
}
