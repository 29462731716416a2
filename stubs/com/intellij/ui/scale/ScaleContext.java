/* Stand-in for the host IDE's ScaleContext: the scale an image is drawn at; the stand-in's screen scale is 1. */
package com.intellij.ui.scale;

public final class ScaleContext {

   private ScaleContext() {
   }

   public static ScaleContext create() {
      return new ScaleContext();
   }
}
