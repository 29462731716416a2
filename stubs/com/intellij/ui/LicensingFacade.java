/* Stand-in for the host IDE's LicensingFacade: what the IDE tells plug-ins of their licenses once a license is
   confirmed. Nothing in the plug-in is handed one: no license passes its check. */
package com.intellij.ui;

public class LicensingFacade {
}
