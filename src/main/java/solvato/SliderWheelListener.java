package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class SliderWheelListener implements MouseWheelListener
{
  private MixerPanel mixerPanel;

  SliderWheelListener(MixerPanel s)
  {
    this.mixerPanel = s;
  }

  /**
   * Rotation is negated, so rolling up raises the value: spacing 10 and rotation -2 add 20.
   */
  @Override
  public final void mouseWheelMoved(MouseWheelEvent e) {
    // one wheel step moves the slider by one major tick
    this.mixerPanel.slider.setValue(this.mixerPanel.slider.getValue() + -(this.mixerPanel.slider.getMajorTickSpacing() * e.getWheelRotation()));
  }
}
