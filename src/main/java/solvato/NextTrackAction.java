/*
 * Key binding action that starts a fade to the next track by clicking the main fading panel's
 * trigger button.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Fades over to the next track.
 */
final class NextTrackAction extends AbstractAction {

  NextTrackAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    FadingPanel.getMainInstance( ).getFadeTriggerButton( ).doClick( );
  }
}
