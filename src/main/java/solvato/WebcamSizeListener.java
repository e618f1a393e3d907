package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class WebcamSizeListener implements ChangeListener {
  private JSlider slider;

  private WebcamSettingsPanel owner;

  WebcamSizeListener( WebcamSettingsPanel panel, JSlider slider ) {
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
    // Stored as a fraction of the maximum: 50 with maximum 200 gives 0.25. Without the float cast
    // this would be 0.
    owner.prefs.setWebcamSize( ( float )slider.getValue() / slider.getMaximum() );
  }
}
