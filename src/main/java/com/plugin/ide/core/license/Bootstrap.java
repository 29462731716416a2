/*
 * Forces the application-wide context into existence, so AppContext.isActive reports true from
 * then on.
 */
package com.plugin.ide.core.license;

import com.plugin.ide.core.AppContext;

/**
 * Sets up what a sign-in needs before it starts.
 */
final class Bootstrap {

   private Bootstrap() {
   }

   /** Makes sure the plug-in's application-wide context exists. */
   static void ensureInitialized() {
      AppContext.getInstance();
   }
}
