package solvato;

/**
 * Holds the two decks of the main window and their mixer channels, created on first use: deck 1
 * is the left one, deck 2 the right one.
 */
public final class DeckManager {

	private static DeckManager instance;

	private SoundPlayerPanel leftDeck;
	private SoundPlayerPanel rightDeck;
	private MixerChannel leftChannel;
	private MixerChannel rightChannel;

	private DeckManager() {
	}

	public static synchronized DeckManager getInstance() {
		if (instance == null) {
			instance = new DeckManager();
		}
		return instance;
	}

	/** The pair of decks; the manager itself. */
	public DeckManager getDeckPair() {
		return this;
	}

	public synchronized SoundPlayerPanel getLeftDeck() {
		createDecks();
		return leftDeck;
	}

	public synchronized SoundPlayerPanel getRightDeck() {
		createDecks();
		return rightDeck;
	}

	/**
	 * Makes both decks with their players before either builds its controls, since the controls
	 * reach the waveform view of both decks.
	 */
	private void createDecks() {
		if (leftDeck == null) {
			leftDeck = new SoundPlayerPanel(1, false);
			rightDeck = new SoundPlayerPanel(2, false);
			leftDeck.buildControls();
			rightDeck.buildControls();
		}
	}

	public SoundPlayerPanel getPlayer1Panel() {
		return getLeftDeck();
	}

	public SoundPlayerPanel getPlayer2Panel() {
		return getRightDeck();
	}

	/** Deck 1 or 2; null for any other id. */
	public SoundPlayerPanel getDeck(int playerId) {
		if (playerId == 1) {
			return getLeftDeck();
		}
		if (playerId == 2) {
			return getRightDeck();
		}
		return null;
	}

	public SoundPlayerPanel getOtherDeck(SoundPlayerPanel deck) {
		return deck == null ? null : getDeck(deck.getPlayerId() == 1 ? 2 : 1);
	}

	/** The deck the track is loaded on, null if none. */
	public SoundPlayerPanel findDeckWithTrack(AudioTrack track) {
		if (leftDeck != null && leftDeck.isCurrentTrack(track)) {
			return leftDeck;
		}
		if (rightDeck != null && rightDeck.isCurrentTrack(track)) {
			return rightDeck;
		}
		return null;
	}

	/**
	 * Stops both decks on a new thread and returns it; with brake set each playing deck first
	 * slows down to a halt over a second.
	 */
	public Thread stopPlayers(final boolean brake) {
		Thread stopper = new Thread(new Runnable() {
			@Override
			public void run() {
				for (SoundPlayerPanel deck : new SoundPlayerPanel[] { leftDeck, rightDeck }) {
					if (deck == null) {
						continue;
					}
					if (brake && deck.isPlaying()) {
						double pitch = deck.getPitch();
						for (int step = 1; step <= 10; step++) {
							deck.setSpeed((pitch + 100.0) * (10 - step) / 10.0);
							try {
								Thread.sleep(100L);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								break;
							}
						}
					}
					deck.stop();
				}
			}
		}, "stop players");
		stopper.start();
		return stopper;
	}

	/** Empties both decks. */
	public void closePlayers() {
		if (leftDeck != null) {
			leftDeck.unload();
		}
		if (rightDeck != null) {
			rightDeck.unload();
		}
	}

	public synchronized MixerChannel getLeftChannel() {
		if (leftChannel == null) {
			leftChannel = new MixerChannel(1);
		}
		return leftChannel;
	}

	public synchronized MixerChannel getRightChannel() {
		if (rightChannel == null) {
			rightChannel = new MixerChannel(2);
		}
		return rightChannel;
	}

	/** Mixer channel 1 or 2; null for any other id. */
	public MixerChannel getMixerChannel(int playerId) {
		if (playerId == 1) {
			return getLeftChannel();
		}
		if (playerId == 2) {
			return getRightChannel();
		}
		return null;
	}
}
