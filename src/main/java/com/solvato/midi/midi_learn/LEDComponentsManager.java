package com.solvato.midi.midi_learn;

import java.util.HashMap;

/**
 * Holds one LEDComponentMap per player: -1 for the mixer-wide controls and 1 and 2 for the decks.
 * They are made when the manager is first used, so the LEDs follow the controls from then on.
 */
public class LEDComponentsManager {

	private static LEDComponentsManager instance;

	private HashMap ledComponentMaps = new HashMap();

	private LEDComponentsManager() {
		getLedComponentMap(-1);
		getLedComponentMap(1);
		getLedComponentMap(2);
	}

	public static synchronized LEDComponentsManager getInstance() {
		if (instance == null) {
			instance = new LEDComponentsManager();
		}
		return instance;
	}

	/**
	 * Returns the map of the player, making it on first use.
	 */
	public synchronized LEDComponentMap getLedComponentMap(int playerID) {
		LEDComponentMap map = (LEDComponentMap) ledComponentMaps.get(playerID);
		if (map == null) {
			map = new LEDComponentMap(playerID);
			ledComponentMaps.put(playerID, map);
		}
		return map;
	}
}
