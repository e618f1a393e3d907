/*
 * Keeps one shared registry of UserConditionsListeners_AC listeners and passes each outgoing
 * message and player ID to every registered listener, in the order they were added; adding an
 * already registered listener and removing an absent one both do nothing.
 */
package com.solvato.midi.midi_learn;

import java.util.ArrayList;
import java.util.Iterator;

public class LEDComponentsListenersManager {
	public ArrayList messageOutListenersArrayList = new ArrayList();
	public static LEDComponentsListenersManager instance =null;
	
	/**
	 * Creates the single instance on the first call; synchronized so two threads cannot both see
	 * null and build separate registries.
	 */
	public static synchronized LEDComponentsListenersManager getInstance() {
		if (instance == null) {
			instance = new LEDComponentsListenersManager();
		}
		return instance;
	}
	
	public void addUMActionMessageOutListener(UserConditionsListeners_AC umAction) {
		if (!messageOutListenersArrayList.contains(umAction)) {
			messageOutListenersArrayList.add(umAction);
		}
	}
	
	public void removeUMActionMessageOutListener(UserConditionsListeners_AC umAction) {
		if (messageOutListenersArrayList.contains(umAction)) {
			messageOutListenersArrayList.remove(umAction);
		}
	}
	
	public void sendMessageOut(String message, int playerID) {
		for (Iterator iterator = messageOutListenersArrayList.iterator(); iterator
			.hasNext();) {
			UserConditionsListeners_AC umaction = (UserConditionsListeners_AC) iterator
				.next();
			umaction.sendMessageOut(message, playerID);
		}
	}
	
}
