/* Stand-in for the host IDE's FusInputEvent: the input event a usage-statistics event came from. */
package com.intellij.internal.statistic.eventLog.events;

import java.awt.AWTEvent;

public final class FusInputEvent {

   private final AWTEvent event;

   private FusInputEvent(AWTEvent event) {
      this.event = event;
   }

   public static FusInputEvent from(AWTEvent event) {
      return new FusInputEvent(event);
   }

   @Override
   public String toString() {
      return event.paramString();
   }
}
