package com.K.i.e.license;

/**
 * Receives the events of a {@link JsonWalker} walk. An {@code enter} method that answers false has the
 * walker skip that object or array; any other method that answers false ends the walk.
 */
interface WalkHandler {

   boolean enterObject(String name);

   boolean endObject(String name);

   boolean enterArray(String name);

   boolean endArray(String name);

   boolean value(String name, String text);
}
