/*
 * Resets the deck's pitch when clicked and reports a click to observable-button listeners.
 * PitchResetMouseAdapter sets rightClicked before a right-button press fires the click, so the
 * reset knows whether the right button was used. The flag is cleared after each reset.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class PitchResetButton extends ObservableButton {

    /**
     * Public so that the mouse adapter can set it. It is read once per action and then set back to
     * false.
     */
    public boolean rightClicked = false;

    public PitchResetButton(SoundPlayerPanel soundPlayerPanel) {
        super(soundPlayerPanel, "soundplayer,b_pitch_reset", "pitchReset_pressed");
        skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchreset");
        addMouseListener(new PitchResetMouseAdapter(this));
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        soundPlayer.getDeck().resetPitch(false, rightClicked);
        notifyObservableButtonListeners(ButtonState.STATE_CLICKED);
        rightClicked = false;
    }

    @Override
    public final String getControlKey() {
        return ControlId.SP_BUTTON_PITCHRESET.getId() + "_" + playerDevice.getDeviceId();
    }

    @Override
    public final String getQualifiedControlId() {
        return ControlId.SP_BUTTON_PITCHRESET.getQualifiedId();
    }

    @Override
    public final String getComponentState() {
        return getObservableButtonState().getLabel();
    }
}
