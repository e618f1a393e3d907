package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.SamplePlayerPanel;
import solvato.WidgetRegistry;

class ActionMap_VestaxVCI_400$61 extends MidiAction {
	final /* synthetic */ ActionMap_VestaxVCI_400	this$0;

	ActionMap_VestaxVCI_400$61(ActionMap_VestaxVCI_400 actionMap_VestaxVCI_400) {
		super();
		this$0 = actionMap_VestaxVCI_400;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		WidgetRegistry registry = WidgetRegistry.getInstance();
		SamplePlayerPanel volume = registry.mixerWidget;
		// Integer scaling onto the mixer volume slider. For example, with maximum 100 and
		// data2MaxValue 127, a data2 of 64 gives 50.
		volume.setValue(midiStroke.getData2() * volume.getMaximum() / this$0.data2MaxValue, false);
	}

}
