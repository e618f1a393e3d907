package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class WebcamMarginListener implements ChangeListener {
  private JSlider slider;

  private WebcamSettingsPanel owner;

  WebcamMarginListener( WebcamSettingsPanel panel, JSlider slider ) {
    owner = panel;
    this.slider = slider;
  }

  /**
   * Invoked when the target of the listener has changed its state.
   * 
   * @param evt
   *            a ChangeEvent object
   */
  public final void stateChanged( final ChangeEvent evt ) {
    // The margin is stored relative to the slider maximum; the cast keeps fractional results like
    // 0.1.
    owner.prefs.setWebcamMargin( ( float )slider.getValue() / slider.getMaximum() );
  }
}
