/* Stand-in for the host IDE's ActionLink: a button drawn as a link, which runs its listener when clicked. */
package com.intellij.ui.components;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import javax.swing.JButton;

public class ActionLink extends JButton {

   public ActionLink(String text, ActionListener listener) {
      super(text);
      addActionListener(listener);
      setBorderPainted(false);
      setContentAreaFilled(false);
      setForeground(JBColor.namedColor("Component.linkColor", Color.BLUE));
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   }
}
