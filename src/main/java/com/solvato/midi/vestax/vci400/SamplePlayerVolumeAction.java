/*
 * Sets the mixer widget's value from a controller fader message by scaling the data2 byte linearly
 * onto the widget's own range.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.SamplePlayerPanel;
import solvato.WidgetRegistry;

class SamplePlayerVolumeAction extends MidiAction {
	final ActionMap_VestaxVCI_400 actionMap;

	SamplePlayerVolumeAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		WidgetRegistry registry = WidgetRegistry.getInstance();
		SamplePlayerPanel volume = registry.mixerWidget;
		// A data2 of 0 gives 0, and a data2 equal to data2MaxValue gives getMaximum(). The
		// multiplication comes before the division, so the ratio is not truncated first.
		volume.setValue(midiStroke.getData2() * volume.getMaximum() / actionMap.data2MaxValue, false);
	}

}
