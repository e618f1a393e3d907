/*
 * Maps a two-deck MIDI DJ controller onto the application's mixer, sound players and sample
 * player, and lights the controller's LEDs to match. The constructor tunes jogwheel settings
 * inherited from AbstractConsoleController. It then builds the outgoing LED strokes and listeners
 * in initListeners and clears the controller's display. Incoming messages reach the MidiAction
 * objects that createDefaultActions and the overridden hooks register under action names.
 * Deck-specific state is kept per player id (1 or 2): the selected effect, the 14-bit jog position
 * pieces, and the selected sample slot. The selectors and listeners rewrite one shared outgoing
 * stroke, mo_numbers, just before each send.
 */
package com.solvato.midi.americanAudio.vms4;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.americanAudio.vms4.MidiInputMap_VMS4.AmericanAudioVMS4_MidiActions;
import com.solvato.preferences.SystemPreferences;

import java.util.Arrays;
import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.BaseFader;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.CutoffButton;
import solvato.FlangerButton;
import solvato.Listener;
import solvato.MidiAction;
import solvato.AbstractMidiKeymap;
import solvato.MixerChannel;
import solvato.MuteButton;
import solvato.ObservableButtonDevice;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.ResonanceToggleButton;
import solvato.SampleSlot;
import solvato.SoundPlayerPanel;

public class ActionMap_VMS4 extends AbstractConsoleController
{

    private MidiStroke mo_p2_vinyl;

    //Mixer
    MidiStroke mo_p1_effect_on_off;
    /**
     * Outgoing LED stroke for deck 2's effect on/off button; it shows whether the effect currently
     * selected for deck 2 is on.
     */
    MidiStroke mo_p2_effect_on_off;
    /**
     * Shared outgoing stroke for the number LEDs. Its data1 is rewritten immediately before every
     * send, so each setData1/sendMidiOut pair must stay together.
     */
    MidiStroke mo_numbers;

    /**
     * Effect buttons of both mixer channels, cached so refreshEffectLED can read their selection.
     * They are null until initListeners has run.
     */
    private FlangerButton b_flanger1;
    private FlangerButton b_flanger2;
    private CutoffButton b_cutOff1;
    private CutoffButton b_cutOff2;
    private ResonanceToggleButton b_resonance1;
    private ResonanceToggleButton b_resonance2;

    /**
     * Indexed by player id (slot 0 is unused by decks 1 and 2). The -1 fill in the constructor
     * marks "no high byte yet" and "no previous position yet".
     */
    int[] jogwheelHighByte = new int[3];
    int[] jogwheelPosition = new int[3];

    /**
     * Deck id (1 or 2) to selected effect number: 0 flanger, 1 cutoff, 2 resonance. Values are
     * unboxed without null checks, so both keys must exist before any listener or refreshEffectLED
     * runs.
     */
    HashMap selectedEffect = new HashMap(2);
    /**
     * Sample slot picked by the sample selector, 1-based (1..16). It is used to build the name of
     * the slot action fired by the sample on/off button.
     */
    int selectedSample = 1;

    public ActionMap_VMS4(Receiver outputReceiver, int consoleNumber)
    {
        // Field initializers of this class run only after super(...) returns, so everything below
        // that reads the jog arrays or selectedEffect comes after it.
        super(outputReceiver, consoleNumber);

        calcJogwheelPitchingSpeedOffsetByTime = false;
        jogwheelPitchingOffset = 0;

        jogwheelSensityFrameSearching = 14;
        jogwheelPitchingSpeedOffset = 10;
        // Press threshold used by the button actions: a message counts as a press only when data2
        // >= 127.
        data2PressedValue = 127;
        jogwheelPitchingSpeedOffsetMaxDuration = 127;
        rotaryMaxValue = 600;

        setScratchSensitivityValue(8);
        setJogwheelTouchable(true);
        // A -1 sentinel makes the jog handler ignore low bytes until a high byte arrives. It also
        // makes the first full position only set a baseline instead of producing a jump.
        Arrays.fill(jogwheelHighByte, -1);
        Arrays.fill(jogwheelPosition, -1);

        for (int chID : new int[]
                {
                    1, 2
                })
        {
            // Both decks start on effect 0 (flanger). This must happen before initListeners and
            // cleanupDisplay, which unbox these entries.
            selectedEffect.put(chID, 0);
        }
        // Listeners and LED strokes are created first, because cleanupDisplay reads the cached
        // effect buttons and strokes.
        initListeners();

        initConsoleButtons();
        cleanupDisplay();
    }

    @Override
    protected void initListeners()
    {
        // The outgoing strokes are all assigned before super.initListeners() runs, so that call
        // already sees them.
        mo_p1_isVinyl = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 39);

        mo_p2_vinyl = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 73);

        mo_p1_cue = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 12);
        mo_p2_cue = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 46);
        mo_p1_play = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 13);
        mo_p2_play = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 47);
        mo_p1_pause = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 14);
        mo_p2_pause = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 48);

        mo_p1_pitchbend_up = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 16);
        mo_p2_pitchbend_up = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 50);
        mo_p1_pitchbend_down = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 15);
        mo_p2_pitchbend_down = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 49);

        mo_p1_sync = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 22);
        mo_p2_sync = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 56);

        mo_p1_loop_beat = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 34);
        mo_p2_loop_beat = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 68);

        mo_p1_loop_in = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 31);
        mo_p2_loop_in = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 65);
        mo_p1_loop_out = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 32);
        mo_p2_loop_out = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 66);

        mo_p1_mon = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 43);
        mo_p2_mon = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 45);
        
        mo_p1_effect_on_off = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 27);
        mo_p2_effect_on_off = new MidiStroke(2, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 61);

        // Only data1 of this stroke matters. Callers overwrite it per LED, so 18 is just a
        // starting value.
        mo_numbers = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 18);

        super.initListeners();

        MixerChannel ch = MixerContext.getInstance().getChannel1();
        MixerChannel ch2 = MixerContext.getInstance().getChannel2();

        b_flanger1 = ch.getFlangerButton();
        // Each effect button drives its deck's effect LED only when its effect is the selected one
        // for that deck. Otherwise the listener leaves the LED alone.
        b_flanger1.addObservableButtonListener(new ButtonModeListener()
        {
            @Override
            public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
            {
                // The number compared here (0 flanger, 1 cutoff, 2 resonance) uses the same
                // mapping as the effect selector's switch in effect().
                if (((Integer) selectedEffect.get(1)) == 0)
                    sendMidiOut(mo_p1_effect_on_off, state.equals(ButtonState.STATE_ON));
            }
        });
        b_flanger2 = ch2.getFlangerButton();
        b_flanger2.addObservableButtonListener(new ButtonModeListener()
        {
            @Override
            public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
            {
                if (((Integer) selectedEffect.get(2)) == 0)
                    sendMidiOut(mo_p2_effect_on_off, state.equals(ButtonState.STATE_ON));
            }
        });
        b_cutOff1 = ch.getCutoffButton();
        b_cutOff1.addObservableButtonListener(new ButtonModeListener()
        {
            @Override
            public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
            {
                if (((Integer) selectedEffect.get(1)) == 1)
                    sendMidiOut(mo_p1_effect_on_off, state.equals(ButtonState.STATE_ON));
            }
        });
        b_cutOff2 = ch2.getCutoffButton();
        b_cutOff2.addObservableButtonListener(new ButtonModeListener()
        {
            @Override
            public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
            {
                if (((Integer) selectedEffect.get(2)) == 1)
                    sendMidiOut(mo_p2_effect_on_off, state.equals(ButtonState.STATE_ON));
            }
        });
        b_resonance1 = ch.getResonanceButton();
        b_resonance1.addObservableButtonListener(new ButtonModeListener()
        {
            @Override
            public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
            {
                if (((Integer) selectedEffect.get(1)) == 2)
                    sendMidiOut(mo_p1_effect_on_off, state.equals(ButtonState.STATE_ON));
            }
        });
        b_resonance2 = ch2.getResonanceButton();
        b_resonance2.addObservableButtonListener(new ButtonModeListener()
        {
            @Override
            public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
            {
                if (((Integer) selectedEffect.get(2)) == 2)
                    sendMidiOut(mo_p2_effect_on_off, state.equals(ButtonState.STATE_ON));
            }
        });
        
        // Mirrors the first eight sample slots on pad LEDs. Slots 0-3 use notes 18-21 and slots
        // 4-7 use notes 52-55; for example, i = 5 gives data2 = 53.
        SampleSlot[] samples = AppContext.getInstance().getMixerWidget().getSamplePlayer().getSlots();
        for(int i = 0; i < 8 && i < samples.length; i++)
        {
            final int data2 = (i<4) ? i + 18 : i + 48;
            samples[i].addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    // The LED is lit only when the change comes from an AbstractButton that is
                    // selected. Any other source turns the LED off.
                    boolean pressed = (e.getSource() instanceof AbstractButton) ? ((AbstractButton)e.getSource()).isSelected() : false;
                    mo_numbers.setData1(data2);
                    sendMidiOut(mo_numbers, pressed);
                }
            });
        
        }
    }

    @Override
    protected void createDefaultActions()
    {
        // The base actions are registered first; the controller-specific ones follow.
        super.createDefaultActions();

        _master();
        _pflMix();
        _useNextPitchRange();
        effect();
        _sampler();
    }
    
    public void _master()
    {
        put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // The fader value is data2 passed through unchanged, 0..127.
                AudioEngine.getInstance().getMasterSection().getMasterVolume().setFromMidi(midiStroke.getData2());
            }
        });
    }
    
    @Override
    protected void _panning()
    {
        put(ActionNames.ACTION_MIXER_PAN, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // Player id 1 moves channel 1 and id 2 moves channel 2. Ids of 0 or below fall
                // into both branches and move both pans.
                if(playerId <= 1)
                    MixerContext.getInstance().getChannel1().getPanFader().setFromMidi(midiStroke.getData2());
                if(playerId >= 2 || playerId <= 0)
                    MixerContext.getInstance().getChannel2().getPanFader().setFromMidi(midiStroke.getData2());
            }
        });
    }

    @Override
    protected void _crossfader()
    {
        put(ActionNames.ACTION_MIXER_CROSSFADER, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // Inverted so the physical direction matches the on-screen crossfader: data2 0
                // becomes 127 and 127 becomes 0.
                MixerContext.getInstance().getMixerSection().getCrossfader().setFromMidi(127 - midiStroke.getData2());
            }
        });
    }

    @Override
    protected void _jogwheel()
    {
        put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerID)
            {

                // While disabled, neither the high byte nor the position is stored.
                if (!jogwheelEnable )
                {
                    return;
                }

                // die 7 statt 8 Bit-Beschränkung muss umgerechnet werden
                if (midiStroke.getData1() % 2 == 1)
                {
                    jogwheelHighByte[playerID] = midiStroke.getData2() << 7;
                    return;
                } 
                // A low byte with no high byte seen yet is dropped, since the position would be
                // incomplete.
                if (jogwheelHighByte[playerID] < 0)
                {
                    return;
                }
                // A 14-bit position in 0..16383. For example, high data2 3 and low data2 10 give
                // 3*128 + 10 = 394.
                int currentJogPos = jogwheelHighByte[playerID] + midiStroke.getData2();

                
                if (jogwheelPosition[playerID] >= 0)
                {

                    int delta = currentJogPos - jogwheelPosition[playerID];
                    // Unwraps the rollover of the 14-bit counter into the shortest move. For
                    // example, going from 16380 to 5 gives -16375, plus 16384 gives +9.
                    while (delta > 8192)
                    {
                        delta -= 0x4000;
                    }
                    while (delta < -8192)
                        delta += 0x4000;

                    // The direction helper receives the delta shifted by data2CenterValue, so a
                    // delta of 0 maps onto that center value.
                    calcJogwheelDirection(delta + data2CenterValue);
                    
                    if (consoleMode == 0)
                    {
                        SoundPlayerPanel spPanel = getSoundPlayerPanel(playerID);
                        PlayButton playButton = null;
                        if (spPanel != null)
                        {
                            playButton = spPanel.getPlayButton();
                        }
                        if (SystemPreferences.getInstance().isVinylMode())
                        {   //Vinyl
                            // In vinyl mode, the wheel scratches when it is touched, when there is
                            // no play button, or when the play button's state is 0 or 2. Otherwise
                            // it nudges pitch.
                            if (jogwheelPressed.get(playerID) || playButton == null || playButton.getState() == 2 || playButton.getState() == 0)
                            {
                                jogwheelForScratching(playerID, delta);
                            } else
                            {
                                // Scales the pitch nudge down by ten with integer division, which
                                // rounds small forward moves up and backward moves toward zero.
                                // For example, 25 gives 3, 1 gives 1, -25 gives -1 and -5 gives 0.
                                jogwheelForPitching(playerID, (delta + 9) / 10);
                            }
                        } else
                        {   //CD
                            // In CD mode, the wheel searches frames when the deck is empty or its
                            // player is ready. A missing panel, or a loaded deck that is not
                            // ready, falls through to pitching.
                            if (spPanel != null
                                    && (!spPanel.isLoaded() || spPanel.getPlayerDevice().isReady()))
                            {
                                jogwheelForFrameSearching(playerID, delta);
                            } else
                            {
                                jogwheelForPitching(playerID, delta);
                            }
                        }
                    } else if (consoleMode == 1)
                    {
                        jogwheelForFAMode(playerID, delta);
                    } else if (consoleMode == 2)
                    {
                        jogwheelForPlaylistMode(playerID, delta);
                    }
                }
                // Stored even when nothing was moved, so the first full reading only sets the
                // baseline for the next delta. Other consoleMode values also just update it.
                jogwheelPosition[playerID] = currentJogPos;
            }
        });
    }
    @Override
    protected void _switchVinylCDMode(){
        put(ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerID) {
                // Acts only on the press message, so a release does not toggle the mode back.
                if (midiStroke.getData2()>= data2PressedValue) {
                    boolean switchedToVinylMode = !SystemPreferences.getInstance().isVinylMode();
                    SystemPreferences.getInstance().setVinylMode(switchedToVinylMode);
                    // The mode is global, so both decks' vinyl LEDs are repainted with the same
                    // state.
                    refreshVinylLED();
                }
            }
        });
    }

    /**
     * Three mixer actions share selectedEffect per deck. The selector stores which effect is
     * active, and the knob and on/off button act on that effect's fader or button on the matching
     * channel.
     */
    protected void effect()
    {
        put(AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_SELECT, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // The selector is reduced modulo 3. For example, data2 4 selects 1 (cutoff) and 5
                // selects 2 (resonance).
                int selectedNumber = midiStroke.getData2() % 3;
                
                // The value is stored under whatever player id arrives. refreshEffectLED only
                // reads keys 1 and 2.
                selectedEffect.put(playerId, selectedNumber);
                refreshEffectLED(playerId);

                // Deck 1 uses notes 23-26 and any other deck uses notes 57-60. Only the LED at the
                // selected index is lit; since the index is at most 2, the fourth LED is always
                // switched off.
                for(int i = 0; i < 4; i++)
                {
                    mo_numbers.setData1((playerId == 1 ? i + 23 : i + 57));
                    sendMidiOut(mo_numbers, i == selectedNumber);
                }
            }
        });
        put(AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_CONTROL, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // Player id 1 selects channel 1. Every other id selects channel 2.
                MixerChannel channel = playerId == 1 ? MixerContext.getInstance().getChannel1() : MixerContext.getInstance().getChannel2();
                BaseFader fader;
                int currentNumber;
                // An unknown deck falls back to effect 0, the flanger.
                if(selectedEffect.containsKey(playerId))
                    currentNumber = (int) selectedEffect.get(playerId);
                else
                    currentNumber = 0;
                
                switch(currentNumber)
                {
                    case 0 : fader = channel.getFlangerFader(); break;
                    case 1 : fader = channel.getCutoffFader(); break;
                    // Any number other than 0 or 1 lands on resonance.
                    default : fader = channel.getResonanceFader(); break;
                }
                
                fader.setFromMidi(midiStroke.getData2());
            }
        });
        put(AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_ONOFF, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // Only a press toggles the effect; releases are ignored. The LED is not set here
                // but by the effect button listeners and refreshEffectLED.
                if(midiStroke.getData2()>= data2PressedValue)
                {                
                    MixerChannel channel = playerId == 1 ? MixerContext.getInstance().getChannel1() : MixerContext.getInstance().getChannel2();
                    PlayerComponent button;
                    int currentNumber;
                    if(selectedEffect.containsKey(playerId))
                        currentNumber = (int) selectedEffect.get(playerId);
                    else
                        currentNumber = 0;
                    
                    switch(currentNumber)
                    {
                        case 0 : button = channel.getFlangerButton(); break;
                        case 1 : button = channel.getCutoffButton(); break;
                        default : button = channel.getResonanceButton(); break;
                    }
                    
                    // Flips the current state, so each press alternates on and off.
                    button.setSelected(!button.isSelected());
                }
            }
        });
    }
    
    @Override
    public void _sampler()
    {
        super._sampler();
        
        put(AmericanAudioVMS4_MidiActions.ACTION_SAMPLEPLAYER_SELECT, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // The selector is reduced modulo 16, giving indexes 0..15 and selectedSample
                // 1..16.
                int selectedNumber = midiStroke.getData2() % 16;
                
                selectedSample = selectedNumber+1;

                // Eight LEDs use notes 23-26 and 57-60. These are the same notes the effect
                // selector writes, so whichever selector ran last decides what they show.
                // Selections 8..15 light none of them.
                for(int i = 0; i < 8; i++)
                {
                    mo_numbers.setData1( (i < 4) ? i + 23 : i + 53);
                    sendMidiOut(mo_numbers, i == selectedNumber);
                }
            }
        });
        
        put(AmericanAudioVMS4_MidiActions.ACTION_SAMPLEPLAYER_ONOFF, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // The slot action name is built from the slot-1 key: the text before its last '1',
                // then selectedSample, then "_on" or "_off". For example, with selectedSample 3,
                // the "...3_on" action fires on press.
                String actionNameOn = ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey;
                String actionNameOnWithoutUnderscore = actionNameOn.substring(0, actionNameOn.lastIndexOf('1'));
                String actionNameSLOTSelectedOnWithoutSlot = actionNameOnWithoutUnderscore + selectedSample;
                String actionNameSLOTSelectedOn;
                // A press fires the slot's _on action and a release fires its _off action, so the
                // pad follows the button while it is held.
                if(midiStroke.getData2()>= data2PressedValue)
                    actionNameSLOTSelectedOn = actionNameSLOTSelectedOnWithoutSlot + "_on";
                else
                    actionNameSLOTSelectedOn = actionNameSLOTSelectedOnWithoutSlot + "_off";
                    
                Action action = ActionManager.getInstance().getActions().get( actionNameSLOTSelectedOn );
                
                action.actionPerformed(null); 
            }
        });
    }
    
    @Override
    protected void _pitch()
    {
        MidiAction pitchAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                // Inverted, so data2 0 becomes 127 and 127 becomes 0 before reaching the pitch
                // fader.
                int pitch = 127 - midiStroke.getData2();

                getSoundPlayerPanel(playerId).getPitchFader().setPitchFromMidi(pitch);
            }
        };

        put(ActionNames.ACTION_SP_PITCH_FADER, pitchAction);
    }

    @Override
    protected void _pitchValueFineUp()
    {
        put(ActionNames.ACTION_SP_PITCH_VALUE_UP, new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                getSoundPlayerPanel(playerId).stepUp();
            }
        });
    }

    @Override
    protected void _pitchValueFineDown()
    {
        MidiAction pitchDownAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                getSoundPlayerPanel(playerId).stepDown();
            }
        };
        put(ActionNames.ACTION_SP_PITCH_VALUE_DOWN, pitchDownAction);
    }

    @Override
    protected void _mute()
    {
        MidiAction muteAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                MuteButton button = null;
                if (playerId == 1)
                {
                    button = MixerContext.getInstance().getMixerSection().getMuteButton1();
                } else if (playerId == 2)
                {
                    button = MixerContext.getInstance().getMixerSection().getMuteButton2();
                }
                // The mute follows the message type rather than data2: note-on mutes and any other
                // command unmutes.
                button.setSelected(midiStroke.getShortMessage().getCommand() == AbstractMidiKeymap.MIDI_NOTE_ON);
            }
        };

        put(ActionNames.ACTION_MIXER_MUTE, muteAction);
    }

    @Override
    protected void _gain()
    {
        MidiAction gainAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                int value = midiStroke.getData2();
                BaseFader gainFader;

                // Player id 1 selects channel 1 and every other id selects channel 2. The same
                // rule holds for all three EQ bands below.
                if (playerId == 1)
                {
                    gainFader = MixerContext.getInstance().getChannel1().getGainFader();
                } else
                {
                    gainFader = MixerContext.getInstance().getChannel2().getGainFader();
                }
                gainFader.setFromMidi(value);
            }
        };

        actionMap.put(ActionNames.ACTION_MIXER_GAIN, gainAction);
    }

    @Override
    protected void _eq()
    {
        MidiAction eqHighAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                int value = midiStroke.getData2();
                BaseFader eqHighFader;

                if (playerId == 1)
                {
                    eqHighFader = MixerContext.getInstance().getChannel1().getEqHighFader();
                } else
                {
                    eqHighFader = MixerContext.getInstance().getChannel2().getEqHighFader();
                }
                eqHighFader.setFromMidi(value);
            }
        };

        actionMap.put(ActionNames.ACTION_MIXER_EQ_HIGH, eqHighAction);

        MidiAction eqMidAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                int value = midiStroke.getData2();
                BaseFader eqMidFader;

                if (playerId == 1)
                {
                    eqMidFader = MixerContext.getInstance().getChannel1().getEqMidFader();
                } else
                {
                    eqMidFader = MixerContext.getInstance().getChannel2().getEqMidFader();
                }
                eqMidFader.setFromMidi(value);
            }
        };

        actionMap.put(ActionNames.ACTION_MIXER_EQ_MID, eqMidAction);

        MidiAction eqLowAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                int value = midiStroke.getData2();
                BaseFader eqLowFader;

                if (playerId == 1)
                {
                    eqLowFader = MixerContext.getInstance().getChannel1().getEqLowFader();
                } else
                {
                    eqLowFader = MixerContext.getInstance().getChannel2().getEqLowFader();
                }
                eqLowFader.setFromMidi(value);
            }
        };

        actionMap.put(ActionNames.ACTION_MIXER_EQ_LOW, eqLowAction);
    }

    /**
     * Each kill action flips its band's kill button on every message it gets, whatever data2 is.
     * Player ids other than 1 and 2 leave the button null, and nothing happens.
     */
    private void _eqKill()
    {

        MidiAction eqHighKillAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                int value = midiStroke.getData2();
                PlayerComponent eqHighKillButton = null;

                if (playerId == 1)
                {
                    eqHighKillButton = MixerContext.getInstance().getChannel1().getEqHighKill();
                } else if (playerId == 2)
                {
                    eqHighKillButton = MixerContext.getInstance().getChannel2().getEqHighKill();
                }
                if(eqHighKillButton != null)
                    eqHighKillButton.setSelected(!eqHighKillButton.isSelected());
            }
        };

        put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, eqHighKillAction);

        MidiAction eqMidKillAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                int value = midiStroke.getData2();
                PlayerComponent eqMidKillButton = null;

                if (playerId == 1)
                {
                    eqMidKillButton = MixerContext.getInstance().getChannel1().getEqMidKill();
                } else if (playerId == 2)
                {
                    eqMidKillButton = MixerContext.getInstance().getChannel2().getEqMidKill();
                }
                if(eqMidKillButton != null)
                    eqMidKillButton.setSelected(!eqMidKillButton.isSelected());
            }
        };

        put(ActionNames.ACTION_MIXER_EQ_MID_KILL, eqMidKillAction);

        MidiAction eqLowKillAction = new MidiAction()
        {
            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId)
            {
                int value = midiStroke.getData2();
                PlayerComponent eqLowKillButton = null;

                if (playerId == 1)
                {
                    eqLowKillButton = MixerContext.getInstance().getChannel1().getEqLowKill();
                } else if (playerId == 2)
                {
                    eqLowKillButton = MixerContext.getInstance().getChannel2().getEqLowKill();
                }
                if(eqLowKillButton != null)
                    eqLowKillButton.setSelected(!eqLowKillButton.isSelected());
            }
        };

        put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, eqLowKillAction);
    }

    /**
     * Player state changes are not mirrored on the controller by this class.
     */
    @Override
    public void playerStateChangedNew(Listener l)
    {
    }
        
    
    // ----------------------------------------------------------------------------------------------------------------------------------------------
    // Hilfsfunktionen
    
    final void refreshEffectLED(int playerID)
    {
        // The player id routing matches _panning: 1 refreshes deck 1, 2 refreshes deck 2, and 0 or
        // below refreshes both. cleanupDisplay passes -1 for that reason.
        if(playerID <= 1)
        {
            int currentNumber = (int) selectedEffect.get(1);
            // The LED is on only when the selected effect's own button is on. For example, if
            // cutoff is selected and only the flanger is on, the LED stays off.
            sendMidiOut(mo_p1_effect_on_off, (currentNumber == 0 && b_flanger1.isSelected() ||currentNumber == 1 && b_cutOff1.isSelected() ||currentNumber == 2 && b_resonance1.isSelected()) );
        }
        if(playerID >= 2 || playerID <= 0)
        {
            int currentNumber = (int) selectedEffect.get(2);
            sendMidiOut(mo_p2_effect_on_off, (currentNumber == 0 && b_flanger2.isSelected() ||currentNumber == 1 && b_cutOff2.isSelected() ||currentNumber == 2 && b_resonance2.isSelected()) );
        }
    }

    @Override
    public void refreshVinylLED()
    {
        boolean state = SystemPreferences.getInstance().isVinylMode();

        sendMidiOut(mo_p1_isVinyl, state);
        sendMidiOut(mo_p2_vinyl, state);
    }

    private void refreshMonitorLEDs()
    {
        // The monitor buttons come from the base class and may be null, so each LED is sent only
        // when its button exists.
        if (b_mon1 != null)
        {
            sendMidiOut(mo_p1_mon, b_mon1.isSelected());
        }
        if (b_mon2 != null)
        {
            sendMidiOut(mo_p2_mon, b_mon2.isSelected());
        }
    }

    private void cleanupDisplay()
    {
        MidiStroke outmsg = new MidiStroke();
        // Sends note-on with velocity 0 to every note from 0x0C to 0x4D (12..77, 66 notes),
        // darkening each LED in that range.
        for (int i = 0x0C; i <= 0x4D; i++)
        {
            outmsg.setMidiValues(0, AbstractMidiKeymap.MIDI_NOTE_ON, i, 0);
            sendMidiOut(outmsg);
        }

        // After the blank-out, these LEDs are painted again from the current effect, vinyl and
        // monitor state.
        refreshEffectLED(-1);
        refreshVinylLED();
        refreshMonitorLEDs();
    }
}
