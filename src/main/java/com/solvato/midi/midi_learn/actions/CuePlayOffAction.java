/*
 * Sets the player's cue play button unselected directly with setSelected rather than a click.
 */
package com.solvato.midi.midi_learn.actions;

final class CuePlayOffAction
  extends SimpleAction
{
	CuePlayOffAction(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    getSoundPlayerPanel(playerId).getCuePlayButton().setSelected(false);
  }
}
