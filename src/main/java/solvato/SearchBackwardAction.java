/*
 * Key action that runs the backward-search Runnable of the controller's deck each time it fires.
 * The event itself is not read.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Searches backward in the track of this player's deck.
 */
final class SearchBackwardAction extends AbstractAction {
  private PlayerKeyBindings controller;

  SearchBackwardAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getBackwardSearch( ).run( );
  }
}
