package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JSlider;

/**
 * Moves a fader (volume, EQ band or crossfader) one step up or down per key press. A step is a
 * tenth of the fader's range, the block increment Swing's own sliders use.
 */
final class AdjustValueAction extends AbstractAction {
  private JSlider slider;
  private boolean up;

  AdjustValueAction( JSlider slider, boolean up ) {
    super( );
    this.slider = slider;
    this.up = up;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    int step = Math.max( 1, ( this.slider.getMaximum( ) - this.slider.getMinimum( ) ) / 10 );
    // setValue keeps the value within the fader's range.
    this.slider.setValue( this.slider.getValue( ) + ( this.up ? step : -step ) );
  }
}
