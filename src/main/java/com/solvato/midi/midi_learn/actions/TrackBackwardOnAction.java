/*
 * Switches track backward on: the previous button is clicked with zero press time only while not
 * selected, so repeated calls keep it on.
 */
package com.solvato.midi.midi_learn.actions;

final class TrackBackwardOnAction
  extends SimpleAction
{
	TrackBackwardOnAction(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    if (!getSoundPlayerPanel(playerId).getPreviousButton().isSelected()) {
      getSoundPlayerPanel(playerId).getPreviousButton().doClick(0);
    }
  }
}
