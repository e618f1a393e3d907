package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

final class UMActionMap_New_V2$199 extends SimpleAction {
	UMActionMap_New_V2$199(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		WidgetRegistry widgetRegistry;
		(widgetRegistry = WidgetRegistry.getInstance()).leftDeckWidget.getActionButton().doClick();
	}
}
