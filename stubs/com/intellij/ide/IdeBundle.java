/* Stand-in for the host IDE's IdeBundle: the host's messages. The stand-in has not their texts, so a message's
   key is its pattern. */
package com.intellij.ide;

import java.text.MessageFormat;

public final class IdeBundle {

   private IdeBundle() {
   }

   public static String message(String key, Object... params) {
      return params.length == 0 ? key : MessageFormat.format(key, params);
   }
}
