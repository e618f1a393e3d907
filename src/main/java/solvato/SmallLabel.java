/*
 * A label that always uses the look-and-feel's label font, resized to 10 points.
 */
package solvato;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

final class SmallLabel extends JLabel {

  SmallLabel(SummaryPanel summaryPanel, String text) {
    super(text);
  }

  /**
   * Runs on each look-and-feel change, so a 13-point Label.font becomes 10 points.
   */
  public final void updateUI() {
    super.updateUI();
    Font labelFont = UIManager.getFont("Label.font");
    Font smallFont = labelFont.deriveFont(10.0F);
    this.setFont(smallFont);
  }
}
