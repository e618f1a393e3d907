/*
 * Switches track forward on: the next button is clicked with zero press time only while not
 * selected, so repeated calls keep it on.
 */
package com.solvato.midi.midi_learn.actions;

final class TrackForwardOnAction
  extends SimpleAction
{
	TrackForwardOnAction(String name) {
	  super(name);
	}
  
  public final void actionPerformed(int playerId)
  {
    if (!getSoundPlayerPanel(playerId).getNextButton().isSelected()) {
      getSoundPlayerPanel(playerId).getNextButton().doClick(0);
    }
  }
}
