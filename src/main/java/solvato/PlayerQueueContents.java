package solvato;

/**
 * The queue of tracks waiting to be played on a deck.
 */
public class PlayerQueueContents extends DeckContents {

	public PlayerQueueContents(SoundPlayerPanel deck) {
		super(deck);
	}
}
