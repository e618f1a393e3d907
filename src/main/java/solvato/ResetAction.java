/*
 * Key action that resets the queue model of the FileArchivePanel singleton; it touches no deck and
 * does not use the controller it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetAction extends AbstractAction {
  /*
   * Constructor
   */
  ResetAction( PlayerKeyBindings controller ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    FileArchivePanel.getInstance( ).getQueueModel( ).reset( );
  }
}
