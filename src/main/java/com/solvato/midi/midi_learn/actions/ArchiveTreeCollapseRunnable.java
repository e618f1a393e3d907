/*
 * When run, collapses the selection of the stored component. The component must be an ArchiveTree,
 * or the cast throws ClassCastException.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.ArchiveTree;

final class ArchiveTreeCollapseRunnable
implements Runnable {
  ArchiveTreeCollapseRunnable(Component foregroundComponent) {this.focusedComponent = foregroundComponent;
  }
  final Component focusedComponent;

  @Override
  public final void run() {
    ((ArchiveTree)focusedComponent).collapseSelected(true);
  }
}
