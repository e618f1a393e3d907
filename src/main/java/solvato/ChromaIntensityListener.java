package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChromaIntensityListener implements ChangeListener {
  private JSlider slider;
  private WebcamSettingsPanel owner;

  ChromaIntensityListener( WebcamSettingsPanel panel, JSlider slider ) {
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
    // Stored as a fraction of the slider maximum: 30 on a slider with maximum 100 gives 0.3. The
    // float cast avoids integer division.
    owner.prefs.setChromaIntensity( ( float )slider.getValue() / slider.getMaximum() );
  }
}
