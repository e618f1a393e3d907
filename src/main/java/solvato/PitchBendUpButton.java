/*
 * Changes a player's pitch while the button is held and puts it back on release. A plain press
 * starts rampTimer, whose listener adjusts the pitch step by step and shares bendSteps and
 * lastBendAmount with this class. A right-click or shift-press adjusts the pitch by 10.0 at once
 * instead. Both paths save the current pitch before the first change. stopPitchBend restores that
 * pitch and deselects the button. Selection changes are reported to observable-button listeners as
 * on or off.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class PitchBendUpButton extends ObservableButton implements ItemListener, MouseListener {

    /**
     * Set by markPressed and cleared in stopPitchBend. While it is true, another press does not
     * overwrite savedPitch.
     */
    private boolean            bendActive          = false;
    /**
     * The pitch to restore on release, captured once at the start of each bend.
     */
    private double             savedPitch;
    /**
     * Package-visible, like bendSteps and lastBendAmount, because PitchBendTimerListener reads and
     * changes them on every tick.
     */
    Timer                      rampTimer           = new Timer(30, new PitchBendTimerListener(this));
    double                     bendSteps;
    double                     lastBendAmount;

    public PitchBendUpButton(SoundPlayerPanel soundPlayerPanel) {
        super(soundPlayerPanel, "soundplayer,b_pitchbend_up", "pitchBendUp_pressed");
        addMouseListener(this);
        addItemListener(this);
        skinIt("dualsoundplayer,soundplayer,pitchpanel,button", "pitchbendup");
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) || e.isShiftDown()) {
            // right click or shift: hold a fixed pitch offset until release
            SyncButtonsUpdater.getInstance().updateButtons(false, true);
            // A repeated shift or right press during a bend keeps the first saved pitch but
            // adjusts the pitch by 10.0 again.
            if (!bendActive) {
                savedPitch = playerDevice.getPitch();
                markPressed();
            }
            playerDevice.adjustPitch(10.0);
        } else {
            startPitchBend();
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        stopPitchBend();
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    @Override
    public final void mouseExited(MouseEvent e) {
    }

    public final void startPitchBend() {
        SyncButtonsUpdater.getInstance().updateButtons(false, true);
        if (!bendActive) {
            savedPitch = playerDevice.getPitch();
            // Reset so that each bend starts again from the beginning of the square-root curve.
            bendSteps = 0;
            lastBendAmount = 0;
            // The first tick comes 30 ms after the press. The 120 ms delay is replaced by the
            // listener on that first tick.
            rampTimer.setInitialDelay(30);
            rampTimer.setDelay(120);
            rampTimer.start();
            markPressed();
        }
    }

    private void markPressed() {
        bendActive = true;
        setSelected(true);
    }

    public final void stopPitchBend() {
        bendActive = false;
        // The timer stops before the pitch is restored, so no later tick changes it again.
        rampTimer.stop();
        playerDevice.setPitch(savedPitch);
        setSelected(false);
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // setSelected in markPressed and stopPitchBend triggers this, so listeners see on when a
        // bend starts and off on release.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            notifyObservableButtonListeners(ButtonState.STATE_ON);
        } else {
            notifyObservableButtonListeners(ButtonState.STATE_OFF);
        }
    }

    @Override
    public final String getControlKey() {
        return ControlId.SP_BUTTON_PITCHBEND_UP.getId() + "_" + playerDevice.getDeviceId();
    }

    @Override
    public final String getQualifiedControlId() {
        return ControlId.SP_BUTTON_PITCHBEND_UP.getQualifiedId();
    }

    @Override
    public final String getComponentState() {
        return getObservableButtonState().getLabel();
    }
}
