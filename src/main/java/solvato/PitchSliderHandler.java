package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchSliderHandler extends MidiAction {

	final AbstractConsoleController mixer;

	final double offset;

	PitchSliderHandler(final AbstractConsoleController mixer, final double offset){
		this.mixer = mixer;
		this.offset = offset;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {
		// Values above the center search forward by offset. The center value itself and
		// anything below search backward.
		if (stroke.getData2() > mixer.data2CenterValue) {
			SwingUtilities.invokeLater(new PitchSliderUpTask(this, playerid));
		} else {
			SwingUtilities.invokeLater(new PitchSliderDownTask(this, playerid));
		}
	}

}
