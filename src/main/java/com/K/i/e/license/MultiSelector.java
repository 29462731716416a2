/*
 * A WalkHandler that hands each scalar to several AppExitListeners and ends the walk, by returning
 * false, once each listener has bound a value.
 */
package com.K.i.e.license;

/**
 * Binds several values in one walk: each listener keeps the first value it binds, and the walk ends
 * once every listener has one. {@link #result()} lists them, the first listener's value first.
 */
class MultiSelector implements WalkHandler {

   private final AppExitListener[] listeners;

   private final Object[] values;

   private int missing;

   MultiSelector(AppExitListener[] others, AppExitListener first) {
      listeners = new AppExitListener[others.length + 1];
      listeners[0] = first;
      // first takes slot 0 and the others follow in order, so values lines up with that order.
      System.arraycopy(others, 0, listeners, 1, others.length);
      values = new Object[listeners.length];
      missing = listeners.length;
   }

   Object[] result() {
      return values;
   }

   @Override
   public boolean value(String name, String text) {
      for (int i = 0; i < listeners.length; i++) {
         // A filled slot is never asked again, and a listener returning null stays open. With two
         // listeners, missing goes from 2 to 1 to 0, and value then returns false.
         if (values[i] == null && (values[i] = listeners[i].bind(name, text)) != null) {
            missing--;
         }
      }
      return missing > 0;
   }
}
