/*
 * A PitchValueUpButton subclass that starts a continuous pitch change on the deck when pressed,
 * which releasePitchChange ends. A normal press uses the coarse repeat timer, and a right-click or
 * shift-press uses the fine one. The slider-mode preference decides between the slow and the fast
 * deck calls. Both timers are created here with this button's listeners and the inherited repeat
 * interval and initial delay.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class PitchValueDownButton extends PitchValueUpButton implements MouseListener {

    public PitchValueDownButton(SoundPlayerPanel soundPlayerPanel) {
        super(soundPlayerPanel, "soundplayer,b_pitchvalue_down", "_pitch_down");
        skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchvaluedown");
        // Each timer fires at repeatInterval after an initial wait of initialDelay.
        fineRepeatTimer = new Timer(repeatInterval, new PitchValueFineRepeatListener(this));
        fineRepeatTimer.setInitialDelay(initialDelay);
        repeatTimer = new Timer(repeatInterval, new PitchValueRepeatListener(this));
        repeatTimer.setInitialDelay(initialDelay);
    }

    @Override
    protected final void initButton() {
        setName("PitchValueDown-Button");
        super.initButton();
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // The right button or shift selects the fine path.
        startPitchChange(SwingUtilities.isRightMouseButton(e) || e.isShiftDown());
    }

    public final void startPitchChange(boolean fineClick) {
        if (fineClick) {
            activeTimer = fineRepeatTimer;
            // Mode 0 in the slider-mode preference selects the slow deck calls, and any other
            // value selects the fast ones.
            if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
                soundPlayer.getDeck().startPitchUpSlow();
            } else {
                soundPlayer.getDeck().startPitchUpFast();
            }
        } else {
            activeTimer = repeatTimer;
            if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
                soundPlayer.getDeck().startPitchDownSlow();
            } else {
                soundPlayer.getDeck().startPitchDownFast();
            }
        }
        // Starts the chosen timer, then shows the button as pressed and reports on to listeners.
        activeTimer.start();
        setSelected(true);
        notifyObservableButtonListeners(ButtonState.STATE_ON);
    }

    /**
     * A programmatic click fires the inherited click with no press delay, then starts the deck's
     * downward pitch change in the current slider mode. No repeat timer is started.
     */
    @Override
    public final void doClick() {
        SyncButtonsUpdater.getInstance().updateButtons(false, true);
        super.doClick(0);

        if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
            soundPlayer.getDeck().startPitchDownSlow();
        } else {
            soundPlayer.getDeck().startPitchDownFast();
        }
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    @Override
    public final void mouseExited(MouseEvent e) {
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }

    public final void releasePitchChange() {
        // Ending the change goes through the inherited stopRepeat.
        stopRepeat();
    }

    @Override
    public final String getControlKey() {
        return ControlId.SP_BUTTON_PITCHVALUE_DOWN.getId() + "_" + playerDevice.getDeviceId();
    }

    @Override
    public final String getQualifiedControlId() {
        return ControlId.SP_BUTTON_PITCHVALUE_DOWN.getQualifiedId();
    }
}
