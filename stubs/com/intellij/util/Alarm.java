/* Stand-in for the host IDE's Alarm: runs requests on the Swing event thread after a delay. The stand-in host
   never disposes the parent, so requests are not cancelled with it. */
package com.intellij.util;

import com.intellij.openapi.Disposable;

import javax.swing.Timer;

public class Alarm {

   public Alarm(Disposable parent) {
   }

   public void addRequest(Runnable request, int delayMillis) {
      Timer timer = new Timer(delayMillis, e -> request.run());
      timer.setRepeats(false);
      timer.start();
   }
}
