/*
 * Registered as a timer's listener, each tick asks UMActionMap_New_V2 to select the previous row
 * in the focused component; the event itself is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectPreviousRowTimerListener
implements ActionListener {
  SelectPreviousRowTimerListener() {
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    UMActionMap_New_V2.selectPreviousRowInFocusedComponent();
  }
}
