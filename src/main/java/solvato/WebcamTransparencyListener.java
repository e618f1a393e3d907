package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class WebcamTransparencyListener implements ChangeListener {
  private JSlider slider;

  private WebcamSettingsPanel owner;

  WebcamTransparencyListener( WebcamSettingsPanel panel, JSlider slider ) {
    owner = panel;
    this.slider = slider;
  }

  /**
   * Invoked when the target of the listener has changed its state.
   * 
   * @param evt
   *          a ChangeEvent object
   */
  public final void stateChanged( final ChangeEvent evt ) {
    // Transparency is the slider value divided by its maximum, in floating point, so the full
    // slider gives 1.0.
    owner.prefs.setWebcamTransparency( ( float )slider.getValue() / slider.getMaximum() );
  }
}
