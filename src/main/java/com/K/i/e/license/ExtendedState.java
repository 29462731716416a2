package com.K.i.e.license;

import com.app.common.state.LicenseState;

/**
 * A licence state that says whether the licence is in force.
 */
public interface ExtendedState extends LicenseState {

   boolean isActive();
}
