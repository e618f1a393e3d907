/*
 * Turns the selected alignment toggle into a numeric code and stores it in the webcam panel's
 * preferences on each action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebcamAlignmentListener implements ActionListener {
  private IconToggleButton topButton;

  private IconToggleButton bottomButton;

  private IconToggleButton leftButton;

  private WebcamSettingsPanel owner;

  WebcamAlignmentListener( WebcamSettingsPanel panel, IconToggleButton top, IconToggleButton bottom, IconToggleButton left ) {
    owner = panel;
    this.topButton = top;
    this.bottomButton = bottom;
    this.leftButton = left;
  }

  /**
   * Handles an action event.
   * 
   * @param evt
   *          the event object
   */
  public final void actionPerformed( final ActionEvent evt ) {
    // The buttons are tested in order top, bottom, left, so the first selected one wins. With none
    // of them selected, code 4 is stored.
    if ( this.topButton.isSelected() ) {
      owner.prefs.setWebcamAlignment( 8 );
    } else if ( this.bottomButton.isSelected() ) {
      owner.prefs.setWebcamAlignment( 2 );
    } else if ( this.leftButton.isSelected() ) {
      owner.prefs.setWebcamAlignment( 6 );
    } else {
      owner.prefs.setWebcamAlignment( 4 );
    }
  }
}
