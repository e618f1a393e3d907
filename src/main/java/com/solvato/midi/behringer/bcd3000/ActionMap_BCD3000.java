/*
 * Adapts the inherited BCD2000 action map to the BCD3000. The constructor retunes the jog wheel
 * and rotary settings. initListeners points the output strokes at BCD3000 controller numbers
 * before the inherited setup runs. The pitch/time switch action is replaced with one that flips
 * both players together and drives one shared LED. Player state change events get an empty body.
 */
package com.solvato.midi.behringer.bcd3000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.behringer.bcd2000.ActionMap_BCD2000;

import javax.sound.midi.Receiver;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;
import solvato.Listener;
import solvato.LoopButton;
import solvato.MidiAction;
import solvato.MuteButton;
import solvato.PitchSwitchButton;
import solvato.TalkOverButton;

public class ActionMap_BCD3000 extends ActionMap_BCD2000 {

    //pitch switch pitch/time
    public final static MidiStroke mo_key_decka_b = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 25);

    
    private TalkOverButton b_tov;

    private MuteButton b_mute1;
    private MuteButton b_mute2;

    private LoopButton b_loop1;
    private LoopButton b_loop2;


    /**
     * Creates a new instance of ActionMap_BCD3000
     */
    public ActionMap_BCD3000(Receiver receiver, int channel) {
        super(receiver, channel);

        calcJogwheelPitchingSpeedOffsetByTime = true; // taktgetreu durch Zeit statt Ticks

        jogwheelPitchingSpeedOffset = 20;

        rotaryMaxValue = 100.0;

        setJogwheelTouchable(false);
        setScratchSensitivityValue(0.5);
        joghwheelTouchDelay = 100;
    }


    @Override
    protected void initListeners() {

        // buttons
        mo_p1_play = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x12);
        mo_p1_cue = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x11);
        mo_p2_play = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x0A);
        mo_p2_cue = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x09);
        mo_p1_loop_out = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x15);
        mo_p2_loop_out = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x0D);
        mo_p1_sync = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x14);
        mo_p2_sync = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x0C);

        mo_p1_isVinyl = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x13);
        mo_p2_isVinyl = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 0x0B);

        mo_talkover = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 7);
        mo_next = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 8);

        // Lights each player's vinyl LED only when that player's jog wheel mode is 2; any other
        // mode sends false.
        sendMidiOut(mo_p1_isVinyl, getJogwheelMode(1) == 2);
        sendMidiOut(mo_p2_isVinyl, getJogwheelMode(2) == 2);

        // Called last, so any use of the output strokes in the inherited listener setup sees the
        // BCD3000 controller numbers assigned above.
        super.initListeners();
    }


    @Override
    protected void _switchPitchTimeBothPlayers () {
        am.put(ActionNames.ACTION_SP_SWITCH_PITCH_TIME, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int state) {

                int i;
                // Acts only on values above 64. A stroke sending 127 flips both players, and a
                // later 0 is ignored, so that pair toggles once.
                if ((i = midiStroke.getData2()) > 64) {

                    PitchSwitchButton button1 = getSoundPlayerPanel1().getPitchSwitchButton();
                    button1.doClick();

                    PitchSwitchButton button2 = getSoundPlayerPanel2().getPitchSwitchButton();
                    button2.doClick();

                    // The one LED follows player one only. It is lit when player one's pitch mode
                    // is 1 after the click, whatever mode player two ends up in.
                    sendMidiOut(mo_key_decka_b, button1.getPitchMode() == 1);
                }
            }
        });

    }

    /**
     * The empty body replaces the inherited handling, so this map does nothing on player state
     * change events.
     */
    @Override
    public void playerStateChangedNew (Listener event) {
    }
}
