package com.solvato.midi.denon.sc2000;

import solvato.DeckManager;
import solvato.MixerChannel;
import solvato.Player;

/**
 * Sets the filter and equalizer of a deck's player (deck 1 or 2) and toggles the EQ kills of its
 * mixer strip, for the controls of the DN-SC2000.
 */
public class OutputControlCenter {

	/** EQ bands for setOEQ. */
	public static final int HIGH = 0;
	public static final int MID = 1;
	public static final int LOW = 2;

	/** Neutral EQ values, in the -24..30 range the knobs send. */
	public static final int DEFAULT_VALUE_HIGH = 0;
	public static final int DEFAULT_VALUE_MID = 0;
	public static final int DEFAULT_VALUE_LOW = 0;

	private static OutputControlCenter instance;

	private OutputControlCenter() {
	}

	public static synchronized OutputControlCenter getInstance() {
		if (instance == null) {
			instance = new OutputControlCenter();
		}
		return instance;
	}

	private Player getPlayer(int deckId) {
		return DeckManager.getInstance().getDeck(deckId).getPlayer();
	}

	/**
	 * Filter value 10..1000 of the deck; 512 is the neutral position.
	 */
	public void setDJFilterValue(int value, int deckId) {
		getPlayer(deckId).setFilter(value);
	}

	public void setHigh(int value, int deckId) {
		getPlayer(deckId).setTreble(value);
	}

	public void setMid(int value, int deckId) {
		getPlayer(deckId).setMidrange(value);
	}

	public void setLow(int value, int deckId) {
		getPlayer(deckId).setBass(value);
	}

	/**
	 * Toggles the kill of one band (HIGH, MID or LOW) on the deck's mixer strip.
	 */
	public void setOEQ(int band, int deckId) {
		MixerChannel channel = DeckManager.getInstance().getMixerChannel(deckId);
		switch (band) {
		case HIGH:
			channel.getHighKillButton().doClick(0);
			break;
		case MID:
			channel.getMidKillButton().doClick(0);
			break;
		case LOW:
			channel.getLowKillButton().doClick(0);
			break;
		}
	}
}
