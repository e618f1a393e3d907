package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.FileTable;

/**
 * Moves the file table selection down one row.
 */
final class UMActionMap_New_V2$261
implements Runnable {
  UMActionMap_New_V2$261(Component paramComponent) {this.focusedComponent = paramComponent;
  }
  final Component focusedComponent;

  /**
   * The component must be a FileTable, or the cast throws ClassCastException.
   */
  @Override
  public final void run() {
    ((FileTable)focusedComponent).selectNextRow(true);
  }
}
