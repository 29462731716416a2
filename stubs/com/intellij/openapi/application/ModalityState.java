/* Stand-in for the host IDE's ModalityState: the stand-in application runs all later work on the Swing event
   thread, so the states only name the caller's intent. */
package com.intellij.openapi.application;

public final class ModalityState {

   private static final ModalityState ANY = new ModalityState();

   private static final ModalityState NON_MODAL = new ModalityState();

   private ModalityState() {
   }

   public static ModalityState any() {
      return ANY;
   }

   public static ModalityState nonModal() {
      return NON_MODAL;
   }

   public static ModalityState current() {
      return NON_MODAL;
   }

   /** Whether this state blocks work that waits for the other: any state but non-modal dominates non-modal. */
   public boolean dominates(ModalityState other) {
      return this != NON_MODAL && other == NON_MODAL;
   }
}
