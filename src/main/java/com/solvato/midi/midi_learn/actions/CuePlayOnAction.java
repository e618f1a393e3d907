/*
 * Sets the player's cue play button selected directly with setSelected rather than a click.
 */
package com.solvato.midi.midi_learn.actions;

final class CuePlayOnAction
  extends SimpleAction
{
	CuePlayOnAction(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    getSoundPlayerPanel(playerId).getCuePlayButton().setSelected(true);
  }
}
