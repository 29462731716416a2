/* Stand-in for the host IDE's MessageBus: keeps the listeners subscribed to each topic; the stand-in host
   publishes nothing to them. */
package com.intellij.util.messages;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {

   private final Map<Topic<?>, List<Object>> listeners = new ConcurrentHashMap<>();

   public SimpleMessageBusConnection simpleConnect() {
      return new SimpleMessageBusConnection(this);
   }

   <L> void subscribe(Topic<L> topic, L handler) {
      listeners.computeIfAbsent(topic, key -> new CopyOnWriteArrayList<>()).add(handler);
   }
}
