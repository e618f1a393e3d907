/*
 * Toggle button that starts and stops AutoDJ. On select it picks a first deck and enables it, then
 * either fades the crossfader to that deck or clears the just-start flag, and sets the manager
 * state to 2. On deselect it stops AutoDJ with userStopped false. Only the main-window instance
 * acts on item events.
 */
package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public final class AutoMixButton extends PlayerComponent {

    private AutoDjManager autoDj;
    private boolean fromWidget;
    /**
     * Static, so every instance shares one toggle model and the widget and main-window buttons
     * show the same selection.
     */
    private static DefaultButtonModel buttonModel = new JToggleButton.ToggleButtonModel();

    /** Creates a new instance of AutoMixButton */
    public AutoMixButton(boolean fromWidget) {
        super("mixer,b_automix", "autoMix");
        this.fromWidget = fromWidget;
        // Swing ignores further presses that come within 400 ms of the last one.
        setMultiClickThreshhold(400);
        setModel(buttonModel);
        autoDj = AutoDjManager.getInstance();

        if (fromWidget) {
            applySkin("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='autodj']");
        } else {
            applySkin("mixer/switchable_panel/fadingpanel/togglebutton[@id='autodj']");
            DeviceRegistry.getInstance().register(this);
        }
    }

    @Override
    public final String getName3() {
        return ControlId.MIXER_BUTTON_AUTODJ.getId();
    }

    @Override
    public final String getDisplayName() {
        return ControlId.MIXER_BUTTON_AUTODJ.getQualifiedId();
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        //Main Window Stuff
        if (!fromWidget) {
            // reset the crossfader first
            AutoDjContext.getInstance().getMixer().getCrossfader().resetPosition();
            SoundPlayerPanel fp = null;
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (autoDj.preferences.isPlayOrder_DJ_Mode()) {
                    MixerManager.getInstance().stopAllDecks();
                }

                // Deck choice: if exactly one deck is enabled, that deck is taken. If both are
                // enabled, the current player is taken, except in waitlist mode with a centered
                // crossfader, where the waitlist player is taken. If none is enabled, the deck for
                // queue track 0 is taken, or the left deck when the queue is empty.
                if (MixerManager.getInstance().getLeftDeck().isEnabled() && !MixerManager.getInstance().getRightDeck().isEnabled()) {
                    fp = MixerManager.getInstance().getLeftDeck();
                } else if (!MixerManager.getInstance().getLeftDeck().isEnabled() && MixerManager.getInstance().getRightDeck().isEnabled()) {
                    fp = MixerManager.getInstance().getRightDeck();
                } else if (MixerManager.getInstance().getLeftDeck().isEnabled() && MixerManager.getInstance().getRightDeck().isEnabled()) {
                    // both decks enabled
                    if (autoDj.preferences.isWaitlistMode()) {
                        if (AutoDjContext.getInstance().getMixer().getCrossfader().isCentered()) {
                            fp = WidgetRegistry.getInstance().leftDeckWidget.getDeckContents().getWaitlist().getWaitlistPlayer();
                        } else {
                            fp = MixerManager.getInstance().getCurrentPlayer();
                        }
                    } else {
                        fp = MixerManager.getInstance().getCurrentPlayer();
                    }
                } else {
                    // no deck enabled: take the deck of the first queued track
                    CuePointSource file = PlayQueue.getInstance().getTrack(0);
                    if (file != null) {
                        fp = MixerManager.getInstance().getDeckForTrack(file);
                    } else {
                        fp = MixerManager.getInstance().getLeftDeck();
                    }
                }

                // If fp is null, only a warning is logged; the state stays unchanged and the
                // button still reports STATE_ON.
                if (fp == null) {
                    autoDj.logger.warning("ADJ: no first Soundplayer! ");
                } else {
                    autoDj.logger.info("ADJ: calcFirstSoundPlayerPanel:" + fp.getName());
                    AutoDjJustStartResetTask autoDjCallback = new AutoDjJustStartResetTask(this.autoDj);

                    if (!fp.isEnabled()) {
                        fp.setEnabled(true);
                    }

                    // With the move-crossfader preference, the fade's JustStartReset task clears
                    // the just-start flag when the fade is done; without it the flag is cleared at
                    // once.
                    if (autoDj.preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
                        AutoDjContext.getInstance().getMixer().startFade(true, fp, autoDjCallback);
                    } else {
                        autoDj.preferences.setAUTO_DJ_JustStart(false);
                    }
                    // isActive checks state 2 together with the AutoMix selection, so player
                    // events are handled from here on.
                    autoDj.setState(2);
                }
                this.setObservableButtonState(ButtonState.STATE_ON);
            } else {
                // With false, stopAutoDj fades the crossfader away with AutoDjCrossfaderTask when
                // the move preference is on, instead of centering it.
                autoDj.stopAutoDj(false);
                FadingPanel.getMainInstance().getAutoMixSettings().setSelected(false);
                this.setObservableButtonState(ButtonState.STATE_OFF);
            }
        } else {
            return;
        }
    }
}
