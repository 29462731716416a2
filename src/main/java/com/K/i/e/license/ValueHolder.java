/*
 * A WalkHandler that keeps the first non-null value the listener binds from a matching scalar,
 * then stops the walk.
 */
package com.K.i.e.license;

/**
 * Walks to the first scalar of the field {@code name} (of any field where the name is null) that the
 * listener binds, holds that value in {@link #value} and ends the walk.
 */
class ValueHolder implements WalkHandler {

   private final String name;

   private final AppExitListener listener;

   Object value;

   ValueHolder(String name, AppExitListener listener) {
      this.name = name;
      this.listener = listener;
   }

   @Override
   public boolean value(String name, String text) {
      // A null name matches every field.
      if (this.name == null || this.name.equals(name)) {
         value = listener.bind(name, text);
      }
      // Returns false once a value is held, which ends the walk. A bind that returns null keeps
      // the walk going, so the first non-null result wins.
      return value == null;
   }
}
