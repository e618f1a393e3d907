package solvato;

import java.awt.Point;

import com.solvato.preferences.SystemPreferences;

/**
 * Reaches a deck for the MIDI actions that cue, play or set its pitch range, steps the pitch
 * range of the playing deck, and opens the controller settings for trying out a controller
 * panel.
 */
public final class DialogLauncher {

    /** The pitch ranges, in percent, that the steps go through. */
    static final int[] PITCH_RANGES = {6, 8, 16, 32, 64, 100};

    private static DialogLauncher instance;

    private DialogLauncher() {
    }

    public static synchronized DialogLauncher getInstance() {
        if (instance == null) {
            instance = new DialogLauncher();
        }
        return instance;
    }

    /** The deck of player 1 or 2. */
    public static SoundPlayerPanel getInstance(int playerId) {
        return DeckManager.getInstance().getDeck(playerId);
    }

    public static PitchRange forPlayer(int playerId) {
        return new PitchRange(getInstance(playerId));
    }

    public static PitchRange forDevice(int deviceNo) {
        return forPlayer(deviceNo);
    }

    /** The pitch range of a deck, as the controllers' pitch range keys step it. */
    public static final class PitchRange {
        private final SoundPlayerPanel deck;

        PitchRange(SoundPlayerPanel deck) {
            this.deck = deck;
        }

        public void setPitchRange(int range, boolean store) {
            deck.setPitchRange(range, store);
        }

        /** The next range; toggled (next false), from the largest back to the smallest. */
        public void cue(boolean pressed, boolean next) {
            int range = SystemPreferences.getInstance().getPitchRange(deck.getPlayerId());
            deck.incrementPitchRange();
            if (!next && range == SystemPreferences.getInstance().getPitchRange(deck.getPlayerId())) {
                deck.setPitchRange(PITCH_RANGES[0], true);
            }
        }

        /** The previous range. */
        public void play(boolean pressed, boolean previous) {
            deck.decrementPitchRange();
        }

        /** The next range. */
        public void launch(boolean pressed, boolean wrap) {
            deck.incrementPitchRange();
        }
    }

    /**
     * Sets the pitch range of the playing deck.
     */
    public void select(int range, boolean store) {
        AppContext.getInstance().getActivePlayer().setPitchRange(range, store);
    }

    /**
     * Sets the next smaller pitch range of the playing deck.
     */
    public void show(boolean store, boolean wrap) {
        AppContext.getInstance().getActivePlayer().decrementPitchRange();
    }

    /**
     * Opens the controller settings at the given place on the screen.
     */
    public void show(boolean visible, Point location) {
        SetupDialog dialog = SetupDialog.getInstance();
        dialog.openAt("control", null);
        dialog.getFrame().setLocation(location);
        dialog.getFrame().setVisible(visible);
    }

    public void launch(boolean visible, Point location) {
        show(visible, location);
    }

    public void open(boolean visible, Point location) {
        show(visible, location);
    }

    public void showDialog(boolean visible, Point location) {
        show(visible, location);
    }
}
