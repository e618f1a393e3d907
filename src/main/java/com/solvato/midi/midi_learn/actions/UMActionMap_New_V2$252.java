package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Jumps to a fixed cue point, deferred onto the Swing event thread.
 */
final class UMActionMap_New_V2$252
extends SimpleAction
{
  UMActionMap_New_V2$252(String paramString, int paramInt) {
    super(paramString);this.cueNo = paramInt;
  }
  final int cueNo;

  @Override
  public final void actionPerformed(int paramInt) {
    // Returns at once; the jump happens later on the event thread.
    SwingUtilities.invokeLater(new UMActionMap_New_V2$252$1(this, paramInt));
  }
}
