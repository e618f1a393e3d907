/*
 * Each tick of a next-row timer selects one more row down in whichever component has focus at that
 * moment.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectNextRowTimerListener
implements ActionListener {
  SelectNextRowTimerListener() {
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    UMActionMap_New_V2.selectNextRowInFocusedComponent();
  }
}
