package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Vertical pitch fader for one deck. Its value is an offset around 0 that the engine receives
 * shifted by 100.
 */
public final class PitchSlider
        extends ControlSlider
        implements PreferenceChangeListener, ChangeListener, PlayerListener {

    /** SoundPlayerPanel to which this pitch slider is attached. */
    private SoundPlayerPanel player;

    /** Location of tooltip within slider component. */
    private Point tooltipLocation = new Point(30, 9);

    float pressValue;

    long pressTime;

    double pressPitch;

    /** Reference to associated TempoSettings panel. */
    private TempoSettings panel;

    private int sliderMode = 1;

    private SwingWorker fadeWorker;

    /**
     * Create PitchSlider for specified SoundPlayerPanel.
     *
     * @param player SoundPlayerPanel instance for which to create pitch slider.
     */
    public PitchSlider(SoundPlayerPanel player) {

        // These bounds hold only until the constructor replaces them with the per-player range
        // from preferences.
        super(player == null ? null : player.getDeck(), -32.0, 32.0, "pitch_up", "pitch_down");

        setControlType(7);

        this.player = player;
        this.panel = (player == null ? null : player.getTempoSettings());

        // player must not be null, because panel here and player.getPlayerIndex() below are
        // dereferenced.
        this.panel.updatePitch(0.0);

        preferences.addPreferencesChangeListener(this);
        applySliderMode(preferences.getPitchSliderMode());

        this.setOrientation(SwingConstants.VERTICAL);

        applyPitchIncrement(preferences.getPitchMajorIncrement());
        applySliderMode(preferences.getPitchSliderMode());

        this.addMouseListener(new PitchSliderMouseAdapter(this));

        // Starts at 0 immediately, with no fade.
        this.setPitch(true, false);

        // register control descriptor

        registerControl("dualsoundplayer,soundplayer,pitchpanel,slider", "pitch");

        // The range is symmetric around 0, which setPitchFromFraction relies on to place its
        // centre.
        setMinimum(-preferences.getPitchRange(player.getPlayerIndex()));
        setMaximum(preferences.getPitchRange(player.getPlayerIndex()));
        // Attached only after the range is set, so the setup above fires no stateChanged through
        // the model.
        this.addChangeListener(this);

        try {
            PlayerEventDispatcher.getInstance().addListener(this, 0, false);
        } catch (PrioException e) {
            e.printStackTrace();
        }
    }

    /**
     * Process pitch fader value change.
     *
     * @param e ChangeEvent instance.
     */
    @Override
    public final void stateChanged(ChangeEvent e) {

        if (!isSilent()) {
            SyncButtonsUpdater.getInstance().updateButtons(false, true);
        }

        double pitchValue = getDoubleValue();

        // 100 is the neutral engine value (see applyPitchIncrement), so a pitch of +2.5 sends
        // 102.5.
        double sliderValue = pitchValue + 100;

        int playbackMode = player.getPlaybackSettings().getMode();

        // Mode 0 drives speed, mode 1 tempo, and mode 2 sync tempo. Mode 2 updates neither the
        // panel tempo nor the waveform rate.
        if (playbackMode == 0) {
            engine.setSpeed(sliderValue);
            panel.updateTempo(pitchValue);
        } else if (playbackMode == 1) {
            engine.setTempo(sliderValue);
            panel.updateTempo(pitchValue);
        } else if (playbackMode == 2) {
            engine.setSyncTempo(sliderValue);
        }

        if (playbackMode != 2) {
            WaveformPanel
                    .getInstance()
                    .getWaveform()
                    .getRateController()
                    .forDeck(engine.getDeckNumber())
                    .setRate(sliderValue);
        }

        panel.updatePitch(pitchValue);

        updateDisplay();

        // cancel fade if slider is being dragged

        if (getValueIsAdjusting()) {
            cancelFade();
        }
    }

    //**************************************************************************
    // ControlSlider overrides
    //**************************************************************************

    @Override
    public final String getStateKey() {
        // The key includes the deck number, so each deck's fader has its own state entry.
        return ControlId.SP_FADER_PITCH.getId() + "_" + engine.getDeckNumber();
    }

    @Override
    public final String getLabelKey() {
        return ControlId.SP_FADER_PITCH.getQualifiedId();
    }

    /**
     * Override. Do nothing.
     */
    @Override
    public final void saveState() {
    }

    /**
     * Override. Do nothing.
     */
    @Override
    public final void readState() {
    }

    //**************************************************************************
    // PreferenceChangeListener
    //**************************************************************************

    @Override
    public final void preferenceChange(PreferenceChangeEvent e) {
        String key = e.getKey();

        if (key.contains("audio.pitch_range")) {
            setMinimum(-preferences.getPitchRange(player.getPlayerIndex()));
            setMaximum(preferences.getPitchRange(player.getPlayerIndex()));
        } else if (key.contains("audio.pitch_minorincrement")) {
            applyPitchIncrement(preferences.getPitchMajorIncrement());
            applySliderMode(preferences.getPitchSliderMode());
        } else if (key.contains("gui.pitchslidermode")) {
            applySliderMode(preferences.getPitchSliderMode());
        }
    }

    /**
     * Mode 0 resets engine tempo to 100 and mode 1 resets speed. The current slider value is then
     * re-sent through stateChanged.
     */
    public final void applyPitchIncrement(int pitchIncrement) {

        if (pitchIncrement == 0) {
            engine.setTempo(100.0d);
        } else if (pitchIncrement == 1) {
            engine.setSpeed(100.0d);
        }

        getDoubleValue();
        stateChanged(null);
    }

    public final double getPitch() {
        return getDoubleValue();
    }

    public final double getPitchValue() {
        return getDoubleValue();
    }

    public final double getDisplayPitch() {
        return getPitch();
    }

    /** True while the pitch fades back to 0 (the slider drops to its centre). */
    public final boolean isDropping() {
        return fadeWorker != null && !fadeWorker.isDone();
    }

    /** Sets the pitch from the engine value, 100 being no change. */
    public final void setPitchValue(double engineValue) {
        setDoubleValue(engineValue - 100, false);
    }

    public final void setPitchFraction(double engineValue) {
        setPitchValue(engineValue);
    }

    /** Sets the pitch offset in percent; silent sets it without telling the listeners. */
    public final void setPitchValue(double pitch, boolean silent) {
        setDoubleValue(pitch, silent);
    }

    public final void setPitch(double pitch) {
        setDoubleValue(pitch, false);
    }

    public final void setPitchFine(double engineValue) {
        setPitchValue(engineValue);
    }

    public final void setPitchDirect(double engineValue) {
        setPitchValue(engineValue);
    }

    public final void setPitchAbsolute(double engineValue) {
        setPitchValue(engineValue);
    }

    /** Start of the deck's loop in ms, -1 if none. */
    public final long getCurrentLoopStart() {
        return player.getLoopStart();
    }

    public final long getCurrentLoopEnd() {
        return player.getLoopEnd();
    }

    /** The deck's position in ms, where a vinyl drag starts from. */
    public final long getVinylPosition() {
        return player.getPosition();
    }

    /** Scratches the deck's player by the jog wheel's ticks at the given speed. */
    public final void scratch(int ticks, double speed) throws ModelException {
        player.getPlayer().scratch(ticks, Math.round(speed));
    }

    /** Re-apply the current pitch value. */
    public final void applyPitch() {
        stateChanged(null);
    }

    /**
     * Get tooltip location.
     * <p>
     * Override method in JComponent.
     *
     * @param event MouseEvent to determine tooltip's location.
     * @return tooltip location.
     */
    @Override
    public final Point getToolTipLocation(MouseEvent event) {

        // set location of tooltip

        tooltipLocation.y = (int) (this.getHeight() - 50 - getDoubleValue());
        tooltipLocation.x = 35;

        return tooltipLocation;
    }

    @Override
    public final String getValueString() {
        String value;
        double pitchValue = getDoubleValue();

        // Only positive values get an explicit "+", so 1.5 prints "+1.5" and 0 prints "0.0".
        if (pitchValue > 0 && pitchValue != 0) {
            value = "+" + pitchValue;
        } else {
            value = String.valueOf(pitchValue);
        }

        return value;
    }

    @Override
    public final String getToolTipText() {
        String shortcut = getShortcutString();
        if (shortcut == null)
            return getValueString();
        return getValueString() + " (" + shortcut + ")";
    }

    /**
     * Set bpm from MIDI value.
     *
     * @param midiValue 0..127 MIDI value.
     */
    public final void setPitchFromMidi(int midiValue) {
        setPitchFromMidiRange(midiValue, 64);
    }

    /**
     * Set bpm from MIDI range.
     *
     * @param midi MIDI value.
     * @param mid  MIDI value that represents center position of fader.
     */
    public final void setPitchFromMidiRange(int midi, int mid) {
        // Each side is scaled on its own. With a range of ±8 and mid 64, MIDI 127 gives 8, 0 gives
        // -8, and 96 gives about 4.06. Slider mode 0 flips the sign to match the inverted fader.
        double pitchValue = 0.0;

        if (midi > mid) {
            pitchValue = ((midi - mid) * getDoubleMaximum())
                    /
                    (127 - mid);
        } else if (midi < mid) {
            pitchValue = ((mid - midi) * getDoubleMinimum())
                    / mid;
        }

        if (preferences.getPitchSliderMode() == 0) {
            pitchValue = -pitchValue;
        }

        setDoubleValue(pitchValue, false);
    }

    /**
     * Set pitch from two-byte fraction of range.
     *
     * @param twoByteValue 0<50<10000, relative to value of 5000 (50%).
     */
    public final void setPitchFromFraction(int twoByteValue) {
        // With a range of ±8 the span is 16, so 5000 maps to 0, 10000 to 8, and 0 to -8.
        double value = (twoByteValue * (getDoubleMaximum() - getDoubleMinimum())) / 10000.0
                - (getDoubleMaximum() - getDoubleMinimum()) / 2.0;

        if (preferences.getPitchSliderMode() == 0) {
            value = -value;
        }

        setDoubleValue(value, false);
    }

    /**
     * Cancels a running pitch fade when event type 5 concerns this slider's player.
     *
     * @param e PlayerEvent instance.
     */
    @Override
    public final void playerStateChanged(PlayerEvent e) {

        // Event type 5 for this slider's own player stops a running fade.
        if (e.eventType == 5 && AppContext.getInstance()
                .getPlayer(e.playlist) == player) {
            // Cancel pitch fader fade

            cancelFade();
        }
    }

    /**
     * Not used.
     *
     * @see PlayerListener#playerStateChangedNew(Listener)
     */
    @Override
    public final void playerStateChangedNew(Listener e) {
    }

    /**
     * Reset pitch fader to 0, either at once or by fading.
     */
    public final void setPitch(boolean immediate, boolean fade) {

        if (fade) {
            cancelFade();

            fadeWorker = new PitchFadeWorker(this, immediate);

            // Cleared before starting, because stateChanged cancels the fade while the value is
            // adjusting, and the worker's own steps would otherwise stop it.
            setValueIsAdjusting(false);
            fadeWorker.execute();
        } else {
            cancelFade();
            setDoubleValue(0, immediate);
        }
    }

    private void cancelFade() {
        // Does not interrupt the worker. It stops queuing further steps once cancelled.
        if (fadeWorker != null && !fadeWorker.isDone()) {
            fadeWorker.cancel(false);
        }
    }

    @Override
    public final void resetValue() {
        setPitch(false, false);
    }

    public final void reset(boolean fade) {
        setPitch(true, fade);
    }

    /**
     * Mode 0 inverts the fader direction. Any other mode shows it upright.
     */
    private void applySliderMode(int newSliderMode) {

        if (newSliderMode != sliderMode) {
            sliderMode = newSliderMode;

            if (sliderMode == 0) {
                setInverted(true);
            } else {
                setInverted(false);
            }
        }

        sliderMode = newSliderMode;
    }

}
