package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WebcamChromaListener implements ItemListener {
  private WebcamSettingsPanel owner;

  WebcamChromaListener( WebcamSettingsPanel panel ) {
    owner = panel;
  }

  /**
   * Invoked when an item has been selected or deselected. The code written for this method performs the operations that
   * need to occur when an item is selected (or deselected).
   */
  public final void itemStateChanged( final ItemEvent evt ) {
    // Copies the checkbox state into the preferences on every toggle, in either direction.
    owner.prefs.setWebcamChroma( owner.chromaCheck.isSelected() );
  }
}
