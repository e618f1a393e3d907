/*
 * Same styling as SmallGrayLabel: after each look-and-feel update, an 11-point font and a fixed
 * foreground color.
 */
package solvato;

import java.awt.Color;

final class SmallGrayLabelAlt
  extends WrappingLabel
{
  SmallGrayLabelAlt(MainPanel owner, String text)
  {
    super(text);
  }
  
  @Override
  public final void updateUI()
  {
    super.updateUI();
    setFont(getFont().deriveFont(11.0F));
    setForeground(new Color(7105644));
  }
}
