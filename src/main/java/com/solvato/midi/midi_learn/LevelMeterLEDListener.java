/*
 * Drives a player's level meter LEDs from its spectrum buffer. On each action event it reads the
 * buffer's first entry and scales it to a level from 0 to 10. It sends that level's LED message
 * only when the level differs from the last one sent.
 */
package com.solvato.midi.midi_learn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

import solvato.Player;

	class LevelMeterLEDListener implements ActionListener {
		
		/**
		 * Holds the level from the previous event. It starts at -1, which no computed level can
		 * equal, so the first event always sends a message.
		 */
		int oldLevel;
		final LEDComponentMap ledComponentMap;
		final Player player;
		
		LevelMeterLEDListener (LEDComponentMap map, Player p) {
			ledComponentMap = map;
			player = p;
			oldLevel = -1;
		}
		
		@Override
		public void actionPerformed (ActionEvent event) {
			IntBuffer spectrum = player.getSpectrumBuffer ();
			int spZero = spectrum.get (0);
			spZero -= 1000;
			int level = 0;
			if (spZero > 0) {
				// Above the 1000 offset, each 13125 counts add one step. A first entry of 7562
				// gives 6562*10/13125 = 4, and 14125 gives exactly 10. Any larger value is cut
				// back to 10 by the min.
				level = spZero * 10;
				level /= 13125;
				level = Math.max (0, level);
				level = Math.min (10, level);
			}
			// Sending only on a change keeps a steady meter from repeating the same message on
			// every event.
			if (level != oldLevel) {
				switch (level) {
					case 0:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_0.id, ledComponentMap.playerID);
						break;
					case 1:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_10.id, ledComponentMap.playerID);
						break;
					case 2:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_20.id, ledComponentMap.playerID);
						break;
					case 3:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_30.id, ledComponentMap.playerID);
						break;
					case 4:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_40.id, ledComponentMap.playerID);
						break;
					case 5:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_50.id, ledComponentMap.playerID);
						break;
					case 6:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_60.id, ledComponentMap.playerID);
						break;
					case 7:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_70.id, ledComponentMap.playerID);
						break;
					case 8:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_80.id, ledComponentMap.playerID);
						break;
					case 9:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_90.id, ledComponentMap.playerID);
						break;
					case 10:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_100.id, ledComponentMap.playerID);
						break;
					// The level is already clamped to 0..10, so this branch only repeats what case
					// 0 sends.
					default:
						ledComponentMap.sendMessageOut (LEDComponentsEnum.OUT_SP_LEVEL_0.id, ledComponentMap.playerID);
						break;
				}

			}
			oldLevel = level;
		}
		
	}
