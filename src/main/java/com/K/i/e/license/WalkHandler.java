/*
 * Callbacks for a JSON walk, in which each boolean answer decides whether the walker goes on.
 */
package com.K.i.e.license;

/**
 * Receives the events of a {@link JsonWalker} walk. An {@code enter} method that answers false has the
 * walker skip that object or array; any other method that answers false ends the walk. By default the
 * walker goes into every object and array.
 */
interface WalkHandler {

   default boolean enterObject(String name) {
      return true;
   }

   default boolean endObject(String name) {
      return true;
   }

   default boolean enterArray(String name) {
      return true;
   }

   default boolean endArray(String name) {
      return true;
   }

   /**
    * Has no default, so every handler decides for itself when a scalar ends the walk.
    */
   boolean value(String name, String text);
}
