package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that moves the focused component's selection one row down per event.
 */
final class UMActionMap_New_V2$266
implements ActionListener {
  UMActionMap_New_V2$266() {
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent) {
    UMActionMap_New_V2.selectNextRowInFocusedComponent();
  }
}
