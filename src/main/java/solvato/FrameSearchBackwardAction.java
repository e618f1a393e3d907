/*
 * Key-bound action that steps the deck one frame backward each time it fires; the deck is fetched
 * from the key bindings at that moment, not when the action is built.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the deck one frame backward.
 */
final class FrameSearchBackwardAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FrameSearchBackwardAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).frameBackward( );
  }
}
