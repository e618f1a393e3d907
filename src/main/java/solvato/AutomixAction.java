/*
 * Key binding action that toggles automix by clicking the main fading panel's automix button, so
 * the button's own listeners handle the change.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches automix on or off.
 */
final class AutomixAction extends AbstractAction {

  AutomixAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    FadingPanel.getMainInstance( ).getAutoMixButton( ).doClick( );
  }
}
