/* Stand-in for the host IDE's LicensingFacade: what the IDE tells plug-ins of their licences once a licence is
   confirmed. Nothing in the plug-in is handed one: no licence passes its check. */
package com.intellij.ui;

public class LicensingFacade {
}
