/*
 * Button that fades to the next track. When AutoDJ is active it defers to
 * AutoDjManager.startNextFile. Otherwise it picks a track and its deck and enables that deck; in
 * sync mode it may switch to mode X when BPM sync fails. It then starts a fade with a
 * NextSongFadeTask. Only the main-window instance reacts to clicks.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;

public final class NextSongButton extends ObservableButton {

    private boolean fromFadingPanel;
    /**
     * Static, so all instances share one button model.
     */
    private static DefaultButtonModel buttonModel = new DefaultButtonModel();
    AbstractButton restoredSyncButton;

    public NextSongButton(FeatureFlags pc, boolean fromFadingPanel) {

        super("mixer,b_next", "playNextSong");
        this.fromFadingPanel = fromFadingPanel;

        setModel(buttonModel);

        if (fromFadingPanel) {
            skinItNew("widgets/widget[@id='fading']/fadingpanel/button[@id='next']");
        } else {
            skinItNew("mixer/switchable_panel/fadingpanel/button[@id='next']");
            DeviceRegistry.getInstance().register(this);
        }
    }

    @Override
    public final String getName3() {
        return ControlId.MIXER_BUTTON_FADE_NEXT_BUTTON.getId();
    }

    @Override
    public final String getDisplayName() {
        return ControlId.MIXER_BUTTON_FADE_NEXT_BUTTON.getQualifiedId();
    }

    @Override
    public final String getComponentState() {
        return this.getObservableButtonState().getLabel();
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The fading-panel instance ignores actions.
        if (this.fromFadingPanel) {
        } else {

            if (AutoDjManager.getInstance().isActive()) {
                AutoDjManager.getInstance().startNextFile();
            } else {
                // false when falling back to the first queued track
                boolean primaryTrack = true;

                SoundPlayerPanel left = MixerManager.getInstance().getLeftDeck();
                SoundPlayerPanel right = MixerManager.getInstance().getRightDeck();

                CuePointSource nextTrack = null;
                // If both decks or neither are enabled, queue index 1 is taken. With exactly one
                // enabled, the disabled deck's current track is the one faded to.
                if (left.isEnabled() && right.isEnabled()) {
                    nextTrack = PlayQueue.getInstance().getTrack(1);
                } else if (!left.isEnabled() && !right.isEnabled()) {
                    nextTrack = PlayQueue.getInstance().getTrack(1);
                } //wenn einer von beiden nix hat, dann nimmt er den Titel vom anderen.
                else
                {
                    if (left.isEnabled()) {
                        nextTrack = right.getCurrentTrack();
                    } else if (right.isEnabled()) {
                        nextTrack = left.getCurrentTrack();
                    }
                }

                // Falls back to queue index 0 and marks this with primaryTrack false, which
                // NextSongFadeTask carries on.
                if (nextTrack == null) {
                    nextTrack = PlayQueue.getInstance().getTrack(0);
                    primaryTrack = false;
                }

                final CuePointSource currentSongFile = nextTrack;

                if (currentSongFile == null) {
                    // no next file here...                    
                } else {
                    SoundPlayerPanel nextPlayer = MixerManager.getInstance().getDeckForTrack(nextTrack);
                    // A track with no deck falls back to the right deck; the deck faded from is
                    // always the other deck.
                    if (nextPlayer == null) {
                        System.out.println(" Next Soundplayer ist NUll  (ButtonNext) ");
                        nextPlayer = MixerManager.getInstance().getRightDeck();
                    }
                    SoundPlayerPanel fromPlayer = MixerManager.getInstance().getOtherDeck(nextPlayer);
                    NextSongFadeTask qq = new NextSongFadeTask(this, fromPlayer, primaryTrack);

                    if (!nextPlayer.isEnabled()) {
                        nextPlayer.setEnabled(true);
                    }

                    // syncBpm is called only in sync mode. Mode X is forced only when syncBpm
                    // returns false and fading lasts over 1000 ms; e.g. 800 ms of fading keeps the
                    // selected mode.
                    if ((SystemPreferences.getInstance().mixer_isSyncMode()) && //
                            !nextPlayer.syncBpm(true)//
                            && (SystemPreferences.getInstance().mixer_getFadingDurationAsMS() > 1000L)) {
                        // Only the first saved mode button is kept; later presses do not replace
                        // it.
                        if (restoredSyncButton == null) {
                            restoredSyncButton = FadingPanel.getMainInstance().getSelectedModeButton();
                        }
                        FadingPanel.getMainInstance().getModeXButton().setSelected(true);
                    }

                    AutoDjContext.getInstance().getMixer().startFade(true, nextPlayer, qq);
                }
            }
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Listeners get STATE_OFF when the button is enabled and STATE_ON when it is disabled,
        // before Swing's own state changes.
        notifyObservableButtonListeners(enabled ? ButtonState.STATE_OFF : ButtonState.STATE_ON);
        super.setEnabled(enabled);

    }
}
