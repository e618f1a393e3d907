package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.FileTable;

/**
 * Moves the file table selection up one row.
 */
final class UMActionMap_New_V2$264
implements Runnable {
  UMActionMap_New_V2$264(Component paramComponent) {this.focusedComponent = paramComponent;
  }
  final Component focusedComponent;

  /**
   * The component must be a FileTable, or the cast throws ClassCastException.
   */
  @Override
  public final void run() {
    ((FileTable)focusedComponent).selectPreviousRow(true);
  }
}
