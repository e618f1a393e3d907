/*
 * Key action that delegates to the main frame singleton's preventScreenSaver; the controller it is
 * built with plays no part.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PreventScreenSaverAction extends AbstractAction {
  /*
   * Constructor
   */
  PreventScreenSaverAction( PlayerKeyBindings controller ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    MainFrame.getInstance( ).preventScreenSaver( );
  }
}
