/*
 * Marks what a license-check task holds and must give back when the task ends.
 */
package com.vendor.plugin.core;

/**
 * What a license check holds until its task ends, such as a license state it has reached: the task releases
 * it then.
 */
public interface Component2 {

   /**
    * Called by the task when it ends.
    */
   void release();

   /** The same as {@link #release()}. */
   default void dispose() {
      release();
   }
}
