/*
 * Quits the application through quitApplication(false) unless the quit binding registered in
 * ActionManager is meta Q.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

final class QuitAction extends AbstractAction {
  /*
   * Constructor
   */
  QuitAction( PlayerKeyBindings controller ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {

    KeyStroke registeredQuitAction = ActionManager.getInstance( ).getKeyStroke( ActionBinding.ACTION_GENERAL_QUIT.actionKey );
    KeyStroke unregisteredQuitAction = KeyStroke.getKeyStroke( "meta Q" );

    // If no quit keystroke is registered, equals receives null and returns false, so the action
    // still quits.
    if ( !unregisteredQuitAction.equals( registeredQuitAction ) ) {
      MainFrame.getInstance( ).quitApplication( false );
    }
  }
}
