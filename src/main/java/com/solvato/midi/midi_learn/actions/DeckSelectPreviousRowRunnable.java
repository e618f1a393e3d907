/*
 * When run, selects the previous row in the stored component. The component must be a
 * DeckContents, or the cast throws ClassCastException.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.DeckContents;

final class DeckSelectPreviousRowRunnable
implements Runnable {
  DeckSelectPreviousRowRunnable(Component foregroundComponent) {this.focusedComponent = foregroundComponent;
  }
  final Component focusedComponent;

  @Override
  public final void run() {
    ((DeckContents)focusedComponent).selectPreviousRow(true);
  }
}
