/* Stand-in for the host IDE's SVGLoader, which draws an SVG image. The stand-in host has no SVG renderer: it
   reads the image with ImageIO, which gives null for SVG, and its callers take null as no image. */
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import javax.imageio.ImageIO;

public final class SVGLoader {

   private SVGLoader() {
   }

   public static Image load(InputStream stream, float scale) throws IOException {
      return ImageIO.read(stream);
   }

   public static Image load(URL url, float scale) throws IOException {
      return ImageIO.read(url);
   }
}
