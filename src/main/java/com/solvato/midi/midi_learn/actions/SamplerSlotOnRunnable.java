/*
 * Makes a sampler slot button act as if the primary mouse button were pressed over it, using a
 * synthetic press event.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.MouseEvent;

import solvato.SkinnableButton;

final class SamplerSlotOnRunnable
implements Runnable {
  SamplerSlotOnRunnable(SkinnableButton skinnableButton) {this.button = skinnableButton;
  }
  final SkinnableButton button;

  @Override
  public final void run() {
    // One click at (1,1), no modifiers, primary button.
    MouseEvent pressEvent = new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1);

    // The event goes straight to the button's processMouseEvent rather than through the AWT event
    // queue.
    button.processMouseEvent(pressEvent);
  }
}
