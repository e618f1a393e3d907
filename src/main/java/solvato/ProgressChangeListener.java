/*
 * Repaints the waveform progress bar only when the played width, counted in whole pixels, changes.
 */
package solvato;

import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ProgressChangeListener
  implements ChangeListener
{
  private WaveformProgressBarUI bar;
  
  ProgressChangeListener(WaveformProgressBarUI enclosing)
  {
    bar = enclosing;
  }
  
  @Override
  public final void stateChanged(ChangeEvent e)
  {
    int i;
    // lastPixel holds the width at the last repaint, so a value change smaller than one pixel
    // skips the repaint.
    if ((i = bar.progressPixels()) != bar.lastPixel)
    {
      bar.lastPixel = i;
      if (e.getSource() != null) {
        ((JProgressBar) e.getSource()).repaint();
      }
    }
  }
}
