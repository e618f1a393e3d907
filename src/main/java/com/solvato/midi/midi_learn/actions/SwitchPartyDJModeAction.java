/*
 * Clicks the left deck widget's action button through doClick on each call, whatever player number
 * it is given.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.WidgetRegistry;

final class SwitchPartyDJModeAction extends SimpleAction {
	SwitchPartyDJModeAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		WidgetRegistry widgetRegistry;
		(widgetRegistry = WidgetRegistry.getInstance()).leftDeckWidget.getActionButton().doClick();
	}
}
