/*
 * Drives the shared mixer widget from a MIDI controller value; playerid is not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

// scales the MIDI value to the widget's range
final class PitchScaleHandler extends MidiAction {

	private AbstractConsoleController mixer;

	PitchScaleHandler(final AbstractConsoleController mixer){
		this.mixer = mixer;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {
		final WidgetRegistry widgetRegistry = WidgetRegistry.getInstance();
		// For example, a maximum of 100, data2 of 127 and data2MaxValue of 127 give 100, and data2
		// of 0 gives 0.
		double percent = (widgetRegistry.mixerWidget.getMaximum()*stroke.getData2())/mixer.data2MaxValue;
		WidgetRegistry.getInstance().mixerWidget.setValue(percent, false);
	}

}
