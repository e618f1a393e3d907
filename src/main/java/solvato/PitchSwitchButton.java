/*
 * Toggles a deck's pitch mode between 0 and 1 and keeps the toggle's selection, its button state,
 * the deck and the stored per-deck preference in step. A click moves to the next mode and
 * readState loads the stored one. Both then go through setPitchMode, which updates the button,
 * passes the mode to the deck and saves it. Limited, free and demo editions are held at mode 0,
 * and the label is drawn with antialiased text.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

public final class PitchSwitchButton extends PlayerComponent implements ActionListener {

    /**
     * With 0 the toggle is unselected and with 1 it is selected. A click always leaves the value
     * at 0 or 1.
     */
    private int pitchMode = 0;

    private RenderingHints hints;

    public PitchSwitchButton(SoundPlayerPanel soundPlayerPanel) {
        super(soundPlayerPanel.getPlayerDevice());
        owner = soundPlayerPanel;

        setSkinPath("dualsoundplayer/soundplayer/pitchpanel/togglebutton[@id='pitch_switch']");

        addActionListener(this);

        hints = new RenderingHints(null);
        hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public final int getPitchMode() {
        return pitchMode;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // In these editions a click only deselects the toggle and sets mode 0. It does not tell
        // the deck or save anything.
        if (FeatureFlags.isLimitedEdition() || FeatureFlags.isFreeEdition() || FeatureFlags.isDemoEdition()) {
            pitchMode = 0;
            setSelected(false);
            return;
        }

        // Alternates between the two modes: 0 becomes 1 and 1 becomes 0.
        pitchMode = (++pitchMode) % 2;
        setPitchMode(pitchMode);
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        ButtonState buttonState = ButtonState.STATE_OFF;
        if (e.getStateChange() == ItemEvent.SELECTED) {
            buttonState = ButtonState.STATE_ON;
        }
        setButtonState(buttonState);
    }

    @Override
    public final void readState() {

        if (FeatureFlags.isLimitedEdition() || FeatureFlags.isFreeEdition() || FeatureFlags.isDemoEdition()) {
            setPitchMode(0);
            return;
        }

        // A stored value other than 0 or 1 still reaches the deck and is saved, but it leaves the
        // toggle's selection and state unchanged.
        int pitchMode = SystemPreferences.getInstance().sp_getPitchSliderMode(owner.getDeckId());
        setPitchMode(pitchMode);
    }

    @Override
    protected final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The hints are added before the superclass paints, so the label text is antialiased.
        g2.addRenderingHints(hints);

        super.paintComponent(g2);
    }

    // ---------------- private methods ----------------------- //

    private void setPitchMode(int pitchMode) {
        this.pitchMode = pitchMode;

        if (pitchMode == 0) {
            setSelected(false);
            setButtonState(ButtonState.STATE_OFF);
        } else if (pitchMode == 1) {
            setSelected(true);
            setButtonState(ButtonState.STATE_ON);
        }

        owner.getDeck().setPitchMode(pitchMode);

        // Every mode change, including one from readState, is written back to the preferences.
        saveState();
    }

    @Override
    public final void saveState() {
        SystemPreferences.getInstance().sp_setPitchSliderMode(owner.getDeckId(), pitchMode);
    }

    @Override
    public final String getControlKey() {
        return ControlId.SP_BUTTON_SWITCH_PITCH_TIME.getId() + "_" + owner.getDeviceId();
    }

    @Override
    public final String getQualifiedControlId() {
        return ControlId.SP_BUTTON_SWITCH_PITCH_TIME.getQualifiedId();
    }
}
