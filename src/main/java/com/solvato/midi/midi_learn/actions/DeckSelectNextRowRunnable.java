/*
 * When run, selects the next row in the stored component. The component must be a DeckContents, or
 * the cast throws ClassCastException.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.DeckContents;

final class DeckSelectNextRowRunnable
implements Runnable {
  DeckSelectNextRowRunnable(Component foregroundComponent) {this.focusedComponent = foregroundComponent;
  }
  final Component focusedComponent;

  @Override
  public final void run() {
    ((DeckContents)focusedComponent).selectNextRow(true);
  }
}
