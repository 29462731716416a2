/* Stand-in for the host IDE's GridBag: GridBagConstraints filled by chained calls, cell by cell. Each cell
   starts from the defaults set for the grid (or for its column). */
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

public class GridBag extends GridBagConstraints {

   private int defaultAnchor = CENTER;

   private int defaultFill = NONE;

   private double defaultWeightX;

   private final Map<Integer, Double> columnWeightX = new HashMap<>();

   private double defaultWeightY;

   private int defaultPaddingX;

   private Insets defaultInsets = new Insets(0, 0, 0, 0);

   public GridBag setDefaultAnchor(int anchor) {
      defaultAnchor = anchor;
      return this;
   }

   public GridBag setDefaultFill(int fill) {
      defaultFill = fill;
      return this;
   }

   public GridBag setDefaultWeightX(double weight) {
      defaultWeightX = weight;
      return this;
   }

   public GridBag setDefaultWeightX(int column, double weight) {
      columnWeightX.put(column, weight);
      return this;
   }

   public GridBag setDefaultWeightY(double weight) {
      defaultWeightY = weight;
      return this;
   }

   public GridBag setDefaultPaddingX(int padding) {
      defaultPaddingX = padding;
      return this;
   }

   public GridBag setDefaultInsets(Insets insets) {
      defaultInsets = insets;
      return this;
   }

   /** Goes to the start of the next row; {@link #next()} then gives its first cell. */
   public GridBag nextLine() {
      gridy++;
      gridx = -1;
      gridwidth = 1;
      return this;
   }

   /** Goes to the next cell of the row, with the defaults. */
   public GridBag next() {
      gridx = gridx < 0 ? 0 : gridx + gridwidth;
      gridwidth = 1;
      anchor = defaultAnchor;
      fill = defaultFill;
      weightx = columnWeightX.getOrDefault(gridx, defaultWeightX);
      weighty = defaultWeightY;
      ipadx = defaultPaddingX;
      insets = (Insets) defaultInsets.clone();
      return this;
   }

   public GridBag coverLine(int cells) {
      gridwidth = cells;
      return this;
   }

   public GridBag fillCellNone() {
      fill = NONE;
      return this;
   }

   public GridBag weightx(double weight) {
      weightx = weight;
      return this;
   }

   public GridBag weighty(double weight) {
      weighty = weight;
      return this;
   }

   public GridBag insets(Insets insets) {
      this.insets = insets;
      return this;
   }

   public GridBag insets(int top, int left, int bottom, int right) {
      return insets(new JBInsets(top, left, bottom, right));
   }

   public GridBag insetTop(int top) {
      insets.top = JBUI.scale(top);
      return this;
   }

   public GridBag insetBottom(int bottom) {
      insets.bottom = JBUI.scale(bottom);
      return this;
   }
}
