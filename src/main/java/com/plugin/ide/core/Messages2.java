/*
 * Formats message patterns with MessageFormat and joins address paths.
 */
package com.plugin.ide.core;

import java.text.MessageFormat;

/**
 * The plug-in's messages. Their texts are withheld with the string tables, so a message's key is its
 * pattern.
 */
public class Messages2 {

   public static String message(String key, Object... params) {
      return format(key, params);
   }

   public static String format(String pattern, Object... params) {
      // With no params the pattern comes back raw, so its quotes and braces are not processed.
      // With params, format("{0} left", 3) gives "3 left".
      return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
   }

   /** The address {@code path} under {@code base}, with one '/' between them. */
   public static String join(String base, String path) {
      // Strips trailing slashes from base and leading slashes from path, so join("a//", "/b")
      // gives "a/b".
      return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
   }
}
