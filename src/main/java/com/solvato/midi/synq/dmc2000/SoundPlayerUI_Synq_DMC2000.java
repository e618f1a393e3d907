package com.solvato.midi.synq.dmc2000;

/**
 * Deck state the DMC-2000 mapping shares between its actions.
 */
final class SoundPlayerUI_Synq_DMC2000 {

	/** Set while a cue point was removed in local (cue-scratch) mode. */
	static boolean cueRemovedInLocalMode;

	private SoundPlayerUI_Synq_DMC2000() {
	}
}
