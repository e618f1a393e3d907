package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.ArchiveTree;

/**
 * Expands the selected node of the archive tree.
 */
final class UMActionMap_New_V2$262
implements Runnable {
  UMActionMap_New_V2$262(Component paramComponent) {this.focusedComponent = paramComponent;
  }
  final Component focusedComponent;

  /**
   * The component must be an ArchiveTree, or the cast throws ClassCastException.
   */
  @Override
  public final void run() {
    ((ArchiveTree)focusedComponent).expandSelected(true);
  }
}
