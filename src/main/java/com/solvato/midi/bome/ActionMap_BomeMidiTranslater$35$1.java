package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

class ActionMap_BomeMidiTranslater$35$1 implements Runnable {
	final ActionMap_BomeMidiTranslater$35 outer;
	final SoundPlayerPanel soundPlayerPanel;

	ActionMap_BomeMidiTranslater$35$1(final ActionMap_BomeMidiTranslater$35 parent, final SoundPlayerPanel panel) {
		outer = parent;
		soundPlayerPanel = panel;
	}

	@Override
	public void run() {
		// The selection is read before the refresh so the row after it can be selected once the
		// table is refreshed.
		final int row = soundPlayerPanel.getPlaylistPanel().getPlaylistTable().getSelectedRow();
		soundPlayerPanel.getPlaylistPanel().getPlaylistTable().refresh();
		soundPlayerPanel.getPlaylistPanel().getPlaylistTable().selectRow(row + 1);
	}
}
