/*
 * Adds isActive to LicenseState. StateMachine.isPending reads it to treat an inactive state as
 * holding no license.
 */
package com.K.i.e.license;

import com.app.common.state.LicenseState;

/**
 * A license state that says whether the license is in force.
 */
public interface ExtendedState extends LicenseState {

   boolean isActive();
}
