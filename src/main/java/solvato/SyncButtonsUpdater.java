/*
 * Singleton that stops any pending refresh timer on each update. When asked to sync state, it
 * switches the AutoMix settings button off while the AutoMix button is not selected. As a timer
 * listener it picks a sync master when both decks play: the deck whose track ends earlier gets its
 * sync button clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Keeps the AutoMix and sync buttons in step and picks the sync master deck.
 */
public final class SyncButtonsUpdater implements ActionListener {

    private static SyncButtonsUpdater instance = null;
    /**
     * Guards only the timer stop; the button lookups below run outside it.
     */
    private final Object lock = new Object();
    private AutoMixButton autoMixButton;
    private SyncButton syncButton;
    private Timer refreshTimer;

    /**
     * This is Singeleton
     */
    public static synchronized SyncButtonsUpdater getInstance() {
        if (instance == null) {
            instance = new SyncButtonsUpdater();
        }
        return instance;
    }

    private SyncButtonsUpdater() {
    }

    public final void refresh() {
        // With syncState false, only the pending timer, if any, is stopped.
        updateButtons(false, false);
    }

    public final void updateButtons(boolean forceUpdate, boolean syncState) {
        synchronized (lock) {
            if (refreshTimer != null) {
                refreshTimer.stop();
            }
        }
        if (syncState) {
            boolean newState = false;
            // Buttons are looked up lazily and cached once found; before FadingPanel exists
            // they stay null and nothing changes.
            if (autoMixButton == null && FadingPanel.mainInstance != null) {
                autoMixButton = FadingPanel.mainInstance.getAutoMixButton();
            }
            if ((autoMixButton == null) || !autoMixButton.isSelected()) {
                if (syncButton == null && FadingPanel.mainInstance != null) {
                    syncButton = FadingPanel.getMainInstance().getAutoMixSettings();
                }
                if (syncButton != null && syncButton.isSelected() != newState) {
                    // newState is always false here, so setState is called only while the button
                    // is still selected.
                    syncButton.setState(newState, true);
                }
            }
        }
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MixerManager mixerManager = MixerManager.getInstance();
        Player leftDeckPlayer = mixerManager.getLeftDeck().getPlayer();
        Player rightDeckPlayer = mixerManager.getRightDeck().getPlayer();

        // Both players must be playing, not ended and reporting a BPM above zero, and both decks
        // must hold a track.
        if (leftDeckPlayer.isPlayingNow() && !leftDeckPlayer.isEnded() && leftDeckPlayer.getBpm() > 0 && //
                rightDeckPlayer.isPlayingNow() && !rightDeckPlayer.isEnded() && rightDeckPlayer.getBpm() > 0) {

            CuePointSource currentLeftPlayingFile = mixerManager.getLeftDeck().getCurrentTrack();
            CuePointSource currentRightPlayingFile = mixerManager.getRightDeck().getCurrentTrack();
            if (currentLeftPlayingFile == null || currentRightPlayingFile == null) {
                return;
            }

            // Deck 1 is chosen when the left end position is smaller, else deck 2; e.g. left 90000
            // and right 120000 give 1, and equal values give 2.
            int masterNr = 2;
            if (leftDeckPlayer.getEndPosition() < rightDeckPlayer.getEndPosition()) {
                masterNr = 1;
            }
            mixerManager.getDeck(masterNr).getSyncButton().doClick();
        }
    }
}
