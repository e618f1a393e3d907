package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Loads a fixed loop slot, deferred onto the Swing event thread.
 */
final class UMActionMap_New_V2$249
extends SimpleAction
{
  UMActionMap_New_V2$249(String paramString, int paramInt) {
    super(paramString);this.loopNumber = paramInt;
  }
  final int loopNumber;

  @Override
  public final void actionPerformed(int paramInt) {
    // Returns at once; the load happens later on the event thread.
    SwingUtilities.invokeLater(new UMActionMap_New_V2$249$1(this, paramInt));
  }
}
