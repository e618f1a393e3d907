/*
 * Starts this player's forward search timer, held per id in UMActionMap_New_V2; the Off action
 * stops the same instance.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class PreviewPlayerSearchForwardOnAction extends SimpleAction {
	PreviewPlayerSearchForwardOnAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		// A missing entry is filled on first use, so the get calls below find a timer.
		if (!UMActionMap_New_V2.searchForwardTimer_PPHashmap.containsKey(i)) {
			UMActionMap_New_V2.searchForwardTimer_PPHashmap.put(i, UMActionMap_New_V2.createSearchForwardTimer_PP());
		}
		if (!((Timer) UMActionMap_New_V2.searchForwardTimer_PPHashmap.get(i)).isRunning()) {
			((Timer) UMActionMap_New_V2.searchForwardTimer_PPHashmap.get(i)).start();
		}
	}
}
