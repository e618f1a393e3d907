/*
 * Moves a file table's selection to its next row when run. The component handed in must be a
 * FileTable, or the cast in run throws ClassCastException.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.FileTable;

final class FileTableSelectNextRowRunnable
implements Runnable {
  FileTableSelectNextRowRunnable(Component foregroundComponent) {this.focusedComponent = foregroundComponent;
  }
  final Component focusedComponent;

  @Override
  public final void run() {
    ((FileTable)focusedComponent).selectNextRow(true);
  }
}
