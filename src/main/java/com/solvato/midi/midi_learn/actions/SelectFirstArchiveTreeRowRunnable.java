/*
 * Selects the first row of an archive tree, but only when no node is selected yet.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.ArchiveTree;

final class SelectFirstArchiveTreeRowRunnable
implements Runnable {
  SelectFirstArchiveTreeRowRunnable(Component foregroundComponent) {this.focusedComponent = foregroundComponent;
  }
  final Component focusedComponent;

  @Override
  public final void run() {
    // The component must be an ArchiveTree, or the cast throws ClassCastException.
    if (((ArchiveTree)focusedComponent).getSelectedNode() == null)
    {
      ((ArchiveTree)focusedComponent).selectFirstRow();
    }
  }
}
