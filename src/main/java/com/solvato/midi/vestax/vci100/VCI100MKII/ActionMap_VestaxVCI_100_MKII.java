/*
 * Maps controller actions to player behaviour for a two-deck MIDI controller and drives its LEDs.
 * The constructor sets inherited tuning fields, then registers the actions, assigns the outgoing
 * note strokes, sets up the console buttons and finally sends the initial LED states. initLED
 * sends strokes that initListeners assigns, so that order has to hold. Jogwheel input becomes a
 * signed offset around 64 and is routed to scratching, pitching or frame searching depending on
 * vinyl mode, touch and play state. Pitch fader and cue-mode changes are applied on the Swing
 * event thread.
 */
package com.solvato.midi.vestax.vci100.VCI100MKII;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.Vestax_MidiActions;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.ActionNames;
import solvato.AbstractConsoleController;
import solvato.AppContext;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

public class ActionMap_VestaxVCI_100_MKII extends AbstractConsoleController
{
    public ActionMap_VestaxVCI_100_MKII(Receiver receiver, int midiOutChannelId)
    {
        super(receiver, midiOutChannelId);

        //data2 des control-change-befehle, bei dem der fader/regler nicht veraendert wurde
        data2CenterValue = 64;

        rotaryMaxValue = 1400.0;

        setScratchSensitivityValue(1.0);

        // With touch enabled, vinyl-mode jogwheel input pitches during playback and scratches
        // while the wheel is pressed.
        setJogwheelTouchable(true);

        jogwheelPitchingOffset = 0.0;

        createDefaultActions();
        initListeners();
        initConsoleButtons();
        initLED();
    }

    @Override
    protected void createDefaultActions()
    {
        // Runs after the inherited defaults, so the cue-mode action and this class's jogwheel
        // action are registered after them.
        super.createDefaultActions();
        changeCuePointSaveLoadMode();
        _jogwheel();
    }

    private void initLED()
    {
        this.refreshVinylLED();
        this.refreshEffectsLED();
    }

    /**
     * Aktualisiert die LED Anzeigen auf der Controllereinheit
     */
    private void refreshEffectsLED()
    {
        // Each effect LED is sent only when its button field exists; deck 2's flanger uses note 40
        // while deck 1's uses 44.
        if (b_flangerOnOff1 != null)
            sendMidiOut(mo_p1_flanger_onoff);

        if (b_flangerOnOff2 != null)
            sendMidiOut(mo_p2_flanger_onoff);

        if (b_cutoffOnOff1 != null)
            sendMidiOut(mo_p1_cutoff_onoff);

        if (b_cutoffOnOff2 != null)
            sendMidiOut(mo_p2_cutoff_onoff);

        if (b_resonanceOnOff1 != null)
            sendMidiOut(mo_p1_resonance_onoff);

        if (b_resonanceOnOff2 != null)
            sendMidiOut(mo_p2_resonance_onoff);
    }

    @Override
    protected void initListeners()
    {
        // Status 144 is a MIDI note-on; deck 1 strokes go out on channel 0 and deck 2 strokes on
        // channel 1, with the note number telling the controls apart.
        mo_p1_play = new MidiStroke(0, 144, 34);
        mo_p2_play = new MidiStroke(1, 144, 34);

        mo_p1_cue = new MidiStroke(0, 144, 35);
        mo_p2_cue = new MidiStroke(1, 144, 35);

        mo_p1_sync = new MidiStroke(0, 144, 36);
        mo_p2_sync = new MidiStroke(1, 144, 36);

        mo_p1_key = new MidiStroke(0, 144, 45);
        mo_p2_key = new MidiStroke(1, 144, 45);

        // The loop notes are arranged differently per deck: deck 1 uses 38 for beat, 51 for in and
        // 41 for out, and deck 2 uses 51, 41 and 38.
        mo_p1_loop_beat = new MidiStroke(0, 144, 38);
        mo_p2_loop_beat = new MidiStroke(1, 144, 51);

        mo_p1_loop_in = new MidiStroke(0, 144, 51);
        mo_p1_loop_out = new MidiStroke(0, 144, 41);

        mo_p2_loop_in = new MidiStroke(1, 144, 41);
        mo_p2_loop_out = new MidiStroke(1, 144, 38);

        mo_p1_mon = new MidiStroke(0, 144, 54);
        mo_p2_mon = new MidiStroke(1, 144, 54);

        mo_p1_flanger_onoff = new MidiStroke(0, 144, 44);
        mo_p2_flanger_onoff = new MidiStroke(1, 144, 40);

        mo_p1_cutoff_onoff = new MidiStroke(0, 144, 37);
        mo_p2_cutoff_onoff = new MidiStroke(1, 144, 37);

        mo_p1_resonance_onoff = new MidiStroke(0, 144, 39);
        mo_p2_resonance_onoff = new MidiStroke(1, 144, 39);

        mo_autoDJ = new MidiStroke(0, 144, 58);
        mo_next = new MidiStroke(0, 144, 56);

        mo_p1_isVinyl = new MidiStroke(1, 144, 58);

        // The pitch-bend strokes reuse the key note (45) and the sync note (36) on both decks.
        mo_p1_pitchbend_up = new MidiStroke(0, 144, 45);
        mo_p2_pitchbend_up = new MidiStroke(1, 144, 45);
        mo_p1_pitchbend_down = new MidiStroke(0, 144, 36);
        mo_p2_pitchbend_down = new MidiStroke(1, 144, 36);

        // Called only after every stroke field above has been assigned.
        super.initListeners();
    }

    /**
     * Gibt fuer das Jogwheel den Wert (data2) aus dem Midi-Befehl relativ zum Centerwert 64 zurueck.
     * Bei 64 wird 0 zurueckgegeben, darunter ist der Wert negativ, darueber positiv.
     *
     * @param mSt der MidiBefehl
     * @return int mit dem Wert
     */
    final int getValueFromMidiStrokeForJogwheel(MidiStroke mSt)
    {
        // Subtracts the centre 64 from data2: 70 gives 6, 58 gives -6 and 64 gives 0, so the range
        // 0..127 maps to -64..63.
        int value = 0;
        int valueData2;
        if ((valueData2 = mSt.getData2()) != 64)
            value = valueData2 - 64;

        return value;
    }

    /**
     * motion
     *
     * ACTION_SP_JOGWHEEL
     */
    @Override
    protected void _jogwheel()
    {
        put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke inputStroke, int deckId)
            {
                int value = getValueFromMidiStrokeForJogwheel(inputStroke);

                SoundPlayerPanel player = getSoundPlayerPanel(deckId);
                PlayButton playButton = null;

                if (player != null)
                    playButton = player.getPlayButton();

                // In vinyl mode with touch enabled, the wheel scratches when pressed, when the
                // deck has no panel or play button, or when the button state is 0 or 2, and
                // pitches otherwise; without touch it always scratches. Outside vinyl mode it
                // frame-searches when a panel exists and is stopped, paused or pressed, and
                // pitches otherwise, including when there is no panel.
                if (SystemPreferences.getInstance().isVinylMode())
                {
                    // vinyl mode active? Let's manipulate the jogwheel accordingly.
                    if (isJogwheelTouchable())
                    {
                        if (jogwheelPressed.get(deckId) || playButton == null || playButton.getState() == 2 || playButton.getState() == 0)
                            jogwheelForScratching(deckId, value);
                        else
                            jogwheelForPitching(deckId, value);
                    }
                    else
                        jogwheelForScratching(deckId, value);
                }
                else
                {
                    // no vinyl mode and playing / paused? Let's manipulate the jogwheel accordingly.
                    if (player != null && (!player.isPlaying() || player.getPlayer().isPaused() || (isJogwheelTouchable() && jogwheelPressed.get(deckId))))
                        jogwheelForFrameSearching(deckId, value);
                    else
                        jogwheelForPitching(deckId, value);
                }
                // Runs after whichever handler was chosen, so the next message compares against
                // this message's direction.
                jogwheelLastDirection = currentJogwheelDirection;
            }
        });
    }

    /**
     * motion
     *
     * ACTION_SP_PITCH_FADER
     */
    @Override
    protected void _pitch()
    {
        put(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction()
        {
            @Override
            public void actionPerformed(final MidiStroke inputStroke, final int deckId)
            {
                // The panel update is deferred to the Swing event thread, which is why the stroke
                // and deck id are final.
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Inverts and clamps data2 to 0..127: data2 0 gives 127, 127 gives 0, 100
                        // gives 27, and 64 gives 63.
                        int value = Math.abs(Math.min(127, Math.max(0, 127 - inputStroke.getData2())));

                        // Only data2 of exactly 64 resets the pitch to centre; every other value
                        // goes to the slider along with the centre value 64.
                        if (value == 63)
                            //center ?
                            getSoundPlayerPanel(deckId).getPitchControl().resetToCenter();
                        else
                            //normal
                            getSoundPlayerPanel(deckId).getPitchSlider().setPitchFromMidiRange(value, data2CenterValue);
                    }
                });
            }
        });
    }

    /**
     * changeCuePointSaveLoadMode()
     *
     * ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE
     */
    private void changeCuePointSaveLoadMode()
    {
        put(Vestax_MidiActions.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE, new MidiAction()
        {
            @Override
            public void actionPerformed(final MidiStroke inputStroke, final int deckId)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // data2 above 64 enables cue save mode for the deck: 127 gives true, while
                        // 64 or 0 gives false.
                        boolean state = inputStroke.getData2() > data2CenterValue;
                        AppContext.getInstance().getDeck(deckId).repaint();
                        SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckId, state);
                    }
                });
            }
        });
    }

    @Override
    public void playerStateChangedNew(Listener listener)
    {
        // nothing do
    }
}
