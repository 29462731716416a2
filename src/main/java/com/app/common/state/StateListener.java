/*
 * A callback for each new license state a session reaches.
 */
package com.app.common.state;

/**
 * What is told of each new license state a session reaches.
 */
public interface StateListener {

   void stateChanged(LicenseState state);
}
