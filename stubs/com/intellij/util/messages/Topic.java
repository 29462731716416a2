/* Stand-in for the host IDE's message bus Topic: names a kind of listener on the bus. */
package com.intellij.util.messages;

public final class Topic<L> {

   public Topic(Class<L> listenerClass) {
   }
}
