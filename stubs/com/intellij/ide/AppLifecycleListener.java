/* Stand-in for the host IDE's AppLifecycleListener: hears that the application is about to close. */
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface AppLifecycleListener {

   Topic<AppLifecycleListener> TOPIC = new Topic<>(AppLifecycleListener.class);

   default void appWillBeClosed(boolean isRestart) {
   }
}
