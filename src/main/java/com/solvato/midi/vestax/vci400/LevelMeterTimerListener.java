/*
 * On each timer tick, reads the first entry of each player's spectrum buffer and the first two
 * master meter levels, subtracts 1000, scales positive results to 0-127 and sends only changed
 * ones to the action map.
 */
package com.solvato.midi.vestax.vci400;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

import solvato.FeatureFlags;
import solvato.Player;

class LevelMeterTimerListener implements ActionListener {
	int oldLevel1;
	int oldLevel2;

	public int oldLevelMaster_l;
	public int oldLevelMaster_r;
	final Player player1;
	final Player player2;
	final ActionMap_VestaxVCI_400 actionMap;

	LevelMeterTimerListener(ActionMap_VestaxVCI_400 actionMap, Player player1, Player player2) {
		this.actionMap = actionMap;
		this.player1 = player1;
		this.player2 = player2;

		oldLevel1 = -1;
		oldLevel2 = -1;

		oldLevelMaster_l = -1;
		oldLevelMaster_r = -1;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		IntBuffer b1 = player1.getSpectrumBuffer();
		IntBuffer b2 = player2.getSpectrumBuffer();
		IntBuffer b3 = FeatureFlags.getMeterLevels();
		int i1 = b1.get(0) - 1000;
		int i2 = b2.get(0) - 1000;
		int val_l = b3.get(0) - 1000;
		int val_r = b3.get(1) - 1000;

		if (i1 > 0 && i1 != oldLevel1) {
			// Integer scaling where 13125 gives 127, e.g. 6562 * 127 / 13125 = 63; larger inputs
			// clamp to 127.
			int level = Math.min(127, Math.max(0, i1 * 127 / 13125));
			// Player 1's level goes out with index 2; the next block uses 3 for player 2.
			actionMap.setLevelPlayer(2, level);
		}

		if (i2 > 0 && i2 != oldLevel2) {
			int level = Math.min(127, Math.max(0, i2 * 127 / 13125));
			actionMap.setLevelPlayer(3, level);
		}

		if (val_l > 0 && val_l != oldLevelMaster_l) {
			int level = Math.min(127, Math.max(0, val_l * 127 / 13125));
			actionMap.setLevelMaster(true, level);
		}
		if (val_r > 0 && val_r != oldLevelMaster_r) {
			int level = Math.min(127, Math.max(0, val_r * 127 / 13125));
			actionMap.setLevelMaster(false, level);
		}

		// These are stored even when a value was skipped, so after a tick at or below 0 the same
		// level is sent again.
		oldLevel1 = i1;
		oldLevel2 = i2;
		oldLevelMaster_l = val_l;
		oldLevelMaster_r = val_r;
	}

}
