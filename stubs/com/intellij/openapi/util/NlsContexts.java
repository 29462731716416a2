/* Stand-in for the host IDE's NlsContexts: marks where a text is shown; the annotations only. */
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface NlsContexts {

   @Retention(RetentionPolicy.CLASS)
   @interface Label {
   }

   @Retention(RetentionPolicy.CLASS)
   @interface NotificationTitle {
   }

   @Retention(RetentionPolicy.CLASS)
   @interface NotificationContent {
   }
}
