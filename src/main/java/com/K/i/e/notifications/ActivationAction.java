/*
 * Lets the license flow open activation, enable or disable its confirm control, and set its
 * message.
 */
package com.K.i.e.notifications;

/**
 * What activates the chosen licenses: the license prompt calls it once the user is done. The {@code long}
 * arguments are the obfuscator's keys.
 */
public interface ActivationAction {

   /**
    * Starts activation; ActivationFrame shows its window here.
    */
   void activate(long key);

   /**
    * Turns the control that confirms activation on or off.
    */
   void setEnabled(boolean enabled, long key);

   void setMessage(String message);
}
