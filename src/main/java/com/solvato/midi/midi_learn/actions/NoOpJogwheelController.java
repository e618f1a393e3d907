/*
 * A JogwheelController whose CD-mode and vinyl-mode move handlers both have empty bodies.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.JogwheelController;

final class NoOpJogwheelController
extends JogwheelController
{

  @Override
  protected final void jogwheelMovedCDMode()
  {
  }


  @Override
  protected final void jogwheelMovedVinylMode()
  {
  }
}
