/*
 * Lets a key binding press the deck's pitch down button; it uses the no-argument doClick, unlike
 * the cue, loop and sync actions, which pass zero.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClickPitchDownAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  ClickPitchDownAction( PlayerKeyBindings controller ) {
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
    this.controller.getDeck( ).getPitchDownButton( ).doClick( );
  }
}
