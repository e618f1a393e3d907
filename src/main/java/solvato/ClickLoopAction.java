/*
 * Lets a key binding press the loop activate button of the controller's deck by clicking it in
 * code with a press time of zero, so the button's listeners run.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClickLoopAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  ClickLoopAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getLoopActivateButton( ).doClick( 0 );
  }
}
