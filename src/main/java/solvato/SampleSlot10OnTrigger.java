/*
 * Maps a MIDI stroke to the shared slot 10 on action of the sample player.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot10OnTrigger extends MidiAction {

	SampleSlot10OnTrigger(@SuppressWarnings("unused") final AbstractConsoleController mixer){

	}

	public final void actionPerformed(final MidiStroke stroke, final int samplerid) {
		// Runs on every stroke, press or release alike; the event passed on is null.
		final Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
		action.actionPerformed(null);
	}

}
