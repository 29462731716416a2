/* Stand-in for the host IDE's JBUI: sizes scaled for the screen. The stand-in scales by 1, as on a
   standard-resolution screen. */
package com.intellij.util.ui;

import com.intellij.util.ui.components.BorderLayoutPanel;

import java.awt.Color;
import java.awt.Insets;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public final class JBUI {

   private JBUI() {
   }

   public static int scale(int size) {
      return size;
   }

   public static JBInsets insets(int top, int left, int bottom, int right) {
      return new JBInsets(top, left, bottom, right);
   }

   public static JBInsets insets(int topBottom, int leftRight) {
      return new JBInsets(topBottom, leftRight, topBottom, leftRight);
   }

   public static JBInsets insetsTop(int top) {
      return new JBInsets(top, 0, 0, 0);
   }

   public static JBInsets insetsBottom(int bottom) {
      return new JBInsets(0, 0, bottom, 0);
   }

   /** Scaled borders, as plain Swing borders. */
   public static final class Borders {

      private Borders() {
      }

      public static Border empty() {
         return empty(0);
      }

      public static Border empty(int offset) {
         return empty(offset, offset);
      }

      public static Border empty(int topBottom, int leftRight) {
         return empty(topBottom, leftRight, topBottom, leftRight);
      }

      public static Border empty(int top, int left, int bottom, int right) {
         return empty(new JBInsets(top, left, bottom, right));
      }

      /** An empty border of the given insets, which are scaled already. */
      public static Border empty(Insets insets) {
         return new EmptyBorder(insets);
      }

      public static Border emptyRight(int right) {
         return empty(0, 0, 0, right);
      }

      public static Border customLine(Color color) {
         return customLine(color, 1, 1, 1, 1);
      }

      public static Border customLine(Color color, int top, int left, int bottom, int right) {
         return new MatteBorder(new JBInsets(top, left, bottom, right), color);
      }
   }

   /** Panels filled by chained calls. */
   public static final class Panels {

      private Panels() {
      }

      public static BorderLayoutPanel simplePanel() {
         return new BorderLayoutPanel();
      }
   }

   /** Sizes of the current theme. */
   public static final class CurrentTheme {

      private CurrentTheme() {
      }

      public static final class Popup {

         private Popup() {
         }

         /** The rounded selection of a popup list's item: its corner arc and its inset from the list's sides. */
         public static final class Selection {

            public static final JBValue ARC = new JBValue(8);

            public static final JBValue LEFT_RIGHT_INSET = new JBValue(12);

            private Selection() {
            }
         }
      }
   }
}
