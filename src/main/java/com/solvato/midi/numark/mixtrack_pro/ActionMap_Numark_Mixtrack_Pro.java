/*
 * Binds the MIDI messages of a two-deck controller to player, mixer and browser actions, and
 * drives the controller's LEDs back through the MIDI receiver. The constructor registers each
 * handler under an action name with putAction or am.put, assigns the output note numbers and
 * button listeners, and then lights the LEDs from the current state. Handlers compare data2 with
 * the center value 64 to tell press from release, or one turning direction from the other, and
 * several defer their work to the Swing event thread. Per-deck flags for cue deletion and manual
 * looping, plus one effects flag, are held in fields here and read both by handlers and by the LED
 * refresh methods.
 */
package com.solvato.midi.numark.mixtrack_pro;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.numark.Numark_MidiActions;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.AudioTrack;
import solvato.BaseFader;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.CueRegistry;
import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.LoopActivateButton;
import solvato.LoopInButton;
import solvato.LoopOutButton;
import solvato.MidiAction;
import solvato.ObservableButtonDevice;
import solvato.PlayButton;
import solvato.PlayListTable;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PlayerQueueContents;
import solvato.SequenceEnd;
import solvato.SoundPlayerPanel;

/**
 * Implementation for Numark MixTrack Pro.
 */
public class ActionMap_Numark_Mixtrack_Pro extends AbstractConsoleController
{	
	/**
	 * Delete mode per deck: while set, the cue point buttons clear their slot instead of loading
	 * or saving it.
	 */
	boolean			p1_deleteCuePoint 			= false;
	boolean			p2_deleteCuePoint			= false;
	/**
	 * Strokes for the LEDs that mirror each deck's delete mode, on channel 0 as note-on.
	 */
	MidiStroke		mo_p1_deleteCuePoint 		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x59);
	MidiStroke		mo_p2_deleteCuePoint 		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x5D);
	private MidiStroke mo_p1_cuePoint1			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x5A); // cue point 1
	private MidiStroke mo_p1_cuePoint2			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x5B); // cue point 2
	private MidiStroke mo_p1_cuePoint3			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x5C); // cue point 3
	private MidiStroke mo_p2_cuePoint1			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x5E); // cue point 1
	private MidiStroke mo_p2_cuePoint2			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x5F); // cue point 2
	private MidiStroke mo_p2_cuePoint3			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x60); // cue point 3
	MidiStroke mo_p1_effects					= new MidiStroke(0, ShortMessage.NOTE_ON, 0x63); // 99 effects
	MidiStroke mo_p2_effects					= new MidiStroke(0, ShortMessage.NOTE_ON, 0x64); // 100 effects
	/**
	 * Assigned in initListeners, so refreshLoopLED must not run before it.
	 */
	private MidiStroke		mo_p1_manualLoop	;
	private MidiStroke		mo_p2_manualLoop	;
	/**
	 * true means manual loop mode (loop in, loop out, activate) and false means auto mode (range
	 * decrease, activate, range increase); both decks start in manual mode.
	 */
	boolean					p1_manualLoop				= true;
	boolean					p2_manualLoop				= true;
	/**
	 * Loop button LED strokes, also assigned in initListeners.
	 */
	private MidiStroke		mo_p1_loop_1;
	private MidiStroke		mo_p2_loop_1;
	private MidiStroke		mo_p1_loop_2;
	private MidiStroke		mo_p2_loop_2;
	private MidiStroke		mo_p1_loop_3;
	private MidiStroke		mo_p2_loop_3;
	/**
	 * One flag shared by both decks; see _turnOnOffEffects.
	 */
	boolean effectsON = false;
	
	public ActionMap_Numark_Mixtrack_Pro(Receiver receiver, int requiredChannel)
	{
		super(receiver, requiredChannel);

		// Setting Numark properties
		data2CenterValue = 64;
		// Base class parameters set before any action is created.
		rotaryMaxValue = 600;
		setScratchSensitivityValue(1);
		setJogwheelTouchable(true);
		jogwheelPitchingOffset=0;
		calcJogwheelPitchingSpeedOffsetByTime=false;

		// The order matters: initListeners assigns the loop and manual loop strokes that initLED
		// reads through refreshLoopLED, so initLED runs last.
		createDefaultActions();
		initListeners();
		initConsoleButtons();

		// Init LEDs.
		initLED();
	}

	/**
	 * Registers this controller's extra actions after the base class defaults.
	 */
	@Override
	protected void createDefaultActions() {
		super.createDefaultActions();
		_master();
		_switchLoadOrDeleteCuePoint();
		_switchManualAutoLoop();
		_cuePoint();
		_changeFocus();
		loop();
		_turnOnOffEffects();
	}
	
	/**
	 * Sets the vinyl, loop and browser LEDs from the current state at start-up; false keeps each
	 * loop stroke's stored data2.
	 */
	private void initLED() {
		refreshVinylLED();
		refreshLoopLED(false);
		refreshLEDFocusedComponent(FocusOrder.getInstance().getCurrentComponent());
	}
	
	/**
	 * Sends the loop LEDs of both decks. With excludeCurrentState true the strokes' stored data2
	 * is first reset, to 127 in manual mode and to 1 in auto mode, as after a mode switch; with
	 * false they are sent with the data2 they hold. Returns at once when there is no receiver.
	 */
	final void refreshLoopLED(boolean excludeCurrentState) {
		if ( receiver == null) return;
		
		// PLAYER 1
		if (p1_manualLoop) {
			if (excludeCurrentState) {
				mo_p1_loop_1.setData2(127);
				mo_p1_loop_2.setData2(127);
				mo_p1_loop_3.setData2(127);
				mo_p1_manualLoop.setData2(127);
			}
			// In manual mode the first two LEDs follow the loop out button, the third follows the
			// loop beat button, and the manual loop LED is always sent with true.
			sendMidiOut(mo_p1_loop_1, b_loopOut1.isSelected());
			sendMidiOut(mo_p1_loop_2, b_loopOut1.isSelected());
			sendMidiOut(mo_p1_loop_3, b_loopBeat1.isSelected());
			sendMidiOut(mo_p1_manualLoop, true);
		}else {
			if (excludeCurrentState) {
				mo_p1_loop_1.setData2(1);
				mo_p1_loop_3.setData2(1);
				mo_p1_manualLoop.setData2(1);
			}
			// In auto mode the messages go straight to the receiver: LED 2 carries 1 when the loop
			// beat button is selected and 0 otherwise, and the other LEDs keep the data2 they
			// hold.
			receiver.send(mo_p1_loop_1.getShortMessage(), getNextTimeStamp());
			receiver.send(mo_p1_loop_3.getShortMessage(), getNextTimeStamp());
			if (b_loopBeat1.isSelected()) {
				mo_p1_loop_2.setData2(1);
				receiver.send(mo_p1_loop_2.getShortMessage(), getNextTimeStamp());
			}else {
				mo_p1_loop_2.setData2(0);
				receiver.send(mo_p1_loop_2.getShortMessage(), getNextTimeStamp());
			}
			receiver.send(mo_p1_manualLoop.getShortMessage(), getNextTimeStamp());
		}

		// PLAYER 2
		if (p2_manualLoop) {
			if (excludeCurrentState) {
				mo_p2_loop_1.setData2(127);
				mo_p2_loop_3.setData2(127);
				mo_p2_manualLoop.setData2(127);
			}
			sendMidiOut(mo_p2_loop_1, b_loopOut2.isSelected());
			sendMidiOut(mo_p2_loop_2, b_loopOut2.isSelected());
			sendMidiOut(mo_p2_loop_3, b_loopBeat2.isSelected());
			sendMidiOut(mo_p2_manualLoop, true);
		}else {
			if (excludeCurrentState) {
				mo_p2_loop_1.setData2(1);
				mo_p2_loop_3.setData2(1);
				mo_p2_manualLoop.setData2(1);
			}
			receiver.send(mo_p2_loop_1.getShortMessage(), getNextTimeStamp());
			receiver.send(mo_p2_loop_3.getShortMessage(), getNextTimeStamp());
			if (b_loopBeat2.isSelected()) {
				mo_p2_loop_2.setData2(1);
				receiver.send(mo_p2_loop_2.getShortMessage(), getNextTimeStamp());
			}else {
				mo_p2_loop_2.setData2(0);
				receiver.send(mo_p2_loop_2.getShortMessage(), getNextTimeStamp());
			}
			receiver.send(mo_p2_manualLoop.getShortMessage(), getNextTimeStamp());
		}
		
	}
	
	/**
	 * Passes true for the files LED when a FileTable has focus and for the folders LED when an
	 * ArchiveTree has it; any other component gives false for both.
	 */
	final void refreshLEDFocusedComponent(Component comp) {
		sendMidiOut(mo_files, comp instanceof FileTable);
		sendMidiOut(mo_folders, comp instanceof ArchiveTree);
	}

	/**
	 * Maps slot 0 to 2 of deck 1 or 2 onto its cue point LED; any other slot or deck sends
	 * nothing.
	 */
	private void refreshCuePointLED(int cuePointNumber, int playerId, boolean param)
	{
		switch (cuePointNumber)
		  {
		    case 0 :
		    			if (playerId==1)
		    				sendMidiOut(mo_p1_cuePoint1, param);
		    			else if (playerId==2)
		    				sendMidiOut(mo_p2_cuePoint1, param);
		    			break;
		    case 1 :	
			    		if (playerId==1)
		    				sendMidiOut(mo_p1_cuePoint2, param);
		    			else if (playerId==2)
		    				sendMidiOut(mo_p2_cuePoint2, param);
			    		break;
		    case 2 :
		    			if (playerId==1)
		    				sendMidiOut(mo_p1_cuePoint3, param);
		    			else if (playerId==2)
		    				sendMidiOut(mo_p2_cuePoint3, param);
		    			break;
		  }
	}

	@Override
	protected void initListeners() { // Set values of note attributes (data1 field).
		mo_p1_play 			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x3b); // 59
		mo_p2_play 			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x42); // 66
		mo_p1_cue_start 	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x4A); // 74
		mo_p2_cue_start 	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x4C); // 76
		mo_p1_cue			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x33); // 51
		mo_p2_cue			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x3c); // 60
		mo_p1_sync			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x40); // 64
		mo_p2_sync			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x47); // 71
		mo_p1_key			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x51); // 81
		mo_p2_key			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x52); // 82
		mo_p1_loop_1		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x53); // 83
		mo_p2_loop_1		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x56); // 86
		mo_p1_loop_2		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x54); // 84
		mo_p2_loop_2		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x57); // 87
		mo_p1_loop_3		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x55); // 85
		mo_p2_loop_3		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x58); // 88
		mo_p1_mon			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x65); // 101
		mo_p2_mon			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x66); // 102
		mo_p1_isVinyl		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x48); // 72
		mo_p2_isVinyl		= new MidiStroke(0, ShortMessage.NOTE_ON, 0x50); // 80
		mo_p1_pitchbend_up	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x44); // 68
		mo_p2_pitchbend_up	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x46); // 70
		mo_p1_pitchbend_down	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x43); // 67
		mo_p2_pitchbend_down	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x45); // 69
		mo_p1_pitch_reset	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x70); // 112
		mo_p2_pitch_reset	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x71); // 113
		mo_files			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x72); // 114
		mo_folders			= new MidiStroke(0, ShortMessage.NOTE_ON, 0x73); // 115
		mo_p1_manualLoop	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x61); // 97
		mo_p2_manualLoop	= new MidiStroke(0, ShortMessage.NOTE_ON, 0x62); // 98
		
		// add Observers
		SoundPlayerPanel pp1 = AppContext.getInstance().getSoundPlayerPanel1();
		SoundPlayerPanel pp2 = AppContext.getInstance().getSoundPlayerPanel2();
		
		// Every loop button of both decks triggers a full refresh of all loop LEDs, so the LEDs
		// follow a button change whatever its source.
		LoopActivateButton lab = pp1.getLoopActivateButton();
		lab.addObservableButtonListener(new ButtonModeListener() {	
			@Override
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState event) {
				refreshLoopLED(false);
			}
		});
		
		lab = pp2.getLoopActivateButton();
		lab.addObservableButtonListener(new ButtonModeListener() {	
			@Override
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState event) {
				refreshLoopLED(false);
			}
		});
		
		LoopInButton lib = pp1.getLoopInButton();
		lib.addChangeListener(new ChangeListener() {	
			@Override
			public void stateChanged(ChangeEvent e) {
				refreshLoopLED(false);
			}
		});
		
		lib = pp2.getLoopInButton();
		lib.addChangeListener(new ChangeListener() {	
			@Override
			public void stateChanged(ChangeEvent e) {
				refreshLoopLED(false);
			}
		});
		
		LoopOutButton lob = pp1.getLoopOutButton();
		lob.addObservableButtonListener(new ButtonModeListener() {	
			@Override
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState event) {
				refreshLoopLED(false);
			}
		});
		
		lob = pp2.getLoopOutButton();
		lob.addObservableButtonListener(new ButtonModeListener() {	
			@Override
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState event) {
				refreshLoopLED(false);
			}
		});
				
		// The base listeners are added only after this controller's strokes are assigned.
		super.initListeners();
	}
	
	private void _master() {
		MidiAction srv = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// Passes data2 to the master fader unchanged.
				AudioEngine.getInstance().getMixerPanel().getMasterFader().setFromMidi(midiStroke.getData2());
			}
		};
		am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, srv);
	}
	
	@Override
	protected void _crossfader() {
		MidiAction srv = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// Numark crossfader data is inverted
				int invertedData2 = 127-midiStroke.getData2();
				// 127 minus data2, kept within 0 to 127: 0 gives 127, 100 gives 27, and any value
				// above 127 ends at 0.
				invertedData2=Math.max(0, invertedData2);
				invertedData2=Math.min(127, invertedData2);
				int data2 = Math.abs(invertedData2);
				MixerContext.getInstance().getMixer().getCrossfader().setFromMidi(data2);
			}
		};
        putAction(ActionNames.ACTION_MIXER_CROSSFADER, srv);
	}
	
	/**
	 * Delete mode follows the last value: above 64 turns it on and 64 or less turns it off, so 127
	 * followed by 0 leaves it off; the deck's LED shows the new mode.
	 */
	private void _switchLoadOrDeleteCuePoint() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				int value=midiStroke.getData2();
				boolean deleteCP = value > data2CenterValue;
				if (playerId==1) {
					p1_deleteCuePoint = deleteCP;
					sendMidiOut(mo_p1_deleteCuePoint, deleteCP);
				}else if (playerId==2){
					p2_deleteCuePoint = deleteCP;
					sendMidiOut(mo_p2_deleteCuePoint, deleteCP);
				}
			}
		};
		putAction(Numark_MidiActions.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT, action);
	}
	
	/**
	 * Only values above 64 flip the deck's loop mode, so a value at or below 64 changes nothing;
	 * afterwards the LEDs are resent with the default data2 for the new mode.
	 */
	private void _switchManualAutoLoop() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				int value=midiStroke.getData2();
				if (value > data2CenterValue) {
					if (playerId==1) {
						p1_manualLoop = !p1_manualLoop;
					}else if (playerId==2){
						p2_manualLoop = !p2_manualLoop;
					}
					
					refreshLoopLED(true);
				}
			}
		};
		putAction(Numark_MidiActions.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP, action);
	}

	/**
	 * Each of the three loop buttons runs one of two base actions on the Swing event thread,
	 * chosen at run time by the deck's loop mode: button 1 sets loop in or shrinks the range,
	 * button 2 sets loop out or activates the loop, and button 3 activates the loop or widens the
	 * range.
	 */
	private void loop() { 
		
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (isManualLoop(playerId)) {
							// The target is looked up in the action map when the runnable
							// executes, so whichever action is registered under that name at that
							// moment is the one invoked.
							MidiAction a = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_IN);
							a.actionPerformed(midiStroke, playerId);
						}else {
							MidiAction a = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
							a.actionPerformed(midiStroke, playerId);
						}
					}
				});
			}
		};
		
		putAction(Numark_MidiActions.ACTION_SP_LOOPBUTTON_1, action);
		
		action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (isManualLoop(playerId)) {
							MidiAction a = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_OUT);
							a.actionPerformed(midiStroke, playerId);
						}else {
							MidiAction a = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
							a.actionPerformed(midiStroke, playerId);
						}
					}
				});
			}
		};
		
		putAction(Numark_MidiActions.ACTION_SP_LOOPBUTTON_2, action);
		
		action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (isManualLoop(playerId)) {
							MidiAction a = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
							a.actionPerformed(midiStroke, playerId);
						}else {
							MidiAction a = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
							a.actionPerformed(midiStroke, playerId);
						}
					}
				});
			}
		};
		
		putAction(Numark_MidiActions.ACTION_SP_LOOPBUTTON_3, action);
	}
	
	/**
	 * Any id other than 1 reads deck 2.
	 */
	final boolean isDeleteCuePoint(int playerId) {
		if (playerId == 1) {
			return p1_deleteCuePoint;
		}
		return p2_deleteCuePoint;
	}
	
	/**
	 * Any id other than 1 reads deck 2.
	 */
	final boolean isManualLoop(int playerId) {
		if (playerId == 1) {
			return p1_manualLoop;
		}
		return p2_manualLoop;
	}

	/**
	 * Decodes a relative jog value: 0 to 63 are forward steps, and 64 to 127 are backward steps
	 * equal to data2 minus 128; for example 1 gives 1, 127 gives -1 and 64 gives -64.
	 */
	final int getValueFromMidiStrokeForJogwheel(MidiStroke midiStroke) {
		int data2 = midiStroke.getData2();

		if(data2<64)
			return data2;
		else
			return -1 * (128-data2);
	}

	@Override
	protected void _jogwheel() { // Jogwheel surface (scratch)
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// Value for scratching or jogging (goes back further in time when negative).
				int data2 = getValueFromMidiStrokeForJogwheel(midiStroke);

				SoundPlayerPanel spp = getSoundPlayerPanel(playerId);
				PlayButton playb=null;
				if (spp!=null) {
					playb = spp.getPlayButton();
				}
				
				// In vinyl mode the wheel scratches while it is pressed, when no play button is
				// found, or when the play button state is 2 or 0; otherwise it pitches.
				if (SystemPreferences.getInstance().isVinylMode()) {
					if (jogwheelPressed.get(playerId) || (playb == null) || (playb.getState() == 2) || (playb.getState() == 0))
				jogwheelForScratching(playerId, data2);
					else
						jogwheelForPitching(playerId, data2);
				}else {
					// Without vinyl mode it searches frames when the deck has nothing loaded or
					// its player is at the end, and pitches otherwise, including when no panel is
					// found.
					if ((spp != null) && ((!spp.isLoaded()) || (spp.getPlayer().isAtEnd()))) // if no track loaded or track reached the end
						jogwheelForFrameSearching(playerId, data2);
					else
						jogwheelForPitching(playerId, data2);
				}
				// Stores currentJogwheelDirection as the last direction for the next message.
				jogwheelLastDirection = currentJogwheelDirection;
			}
		};
		
		putAction(ActionNames.ACTION_SP_JOGWHEEL, action);
	}
	
	/**
	 * Each of the three cue buttons serves one slot, 0 to 2. In delete mode any value clears the
	 * slot, release included; otherwise only a value above 64 loads or saves it.
	 */
	protected void _cuePoint() {
		MidiAction action; // button press : record or delete depending on state "delete"

		action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				if (isDeleteCuePoint(playerId)) {
        			_deleteCuePoint(playerId, 0);
					return;
				}
				if (midiStroke.getData2() > data2CenterValue) {
					_loadOrSaveCuePoint(playerId, 0);
				}
			}
		};
		
		am.put(Numark_MidiActions.ACTION_SP_CUEPOINT_1, action);
		
		action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				if (isDeleteCuePoint(playerId)) {
        			_deleteCuePoint(playerId, 1);
					return;
				}
				if (midiStroke.getData2() > data2CenterValue) {
					_loadOrSaveCuePoint(playerId, 1);
				}
			}
		};
		
		am.put(Numark_MidiActions.ACTION_SP_CUEPOINT_2, action);
		
		action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				if (isDeleteCuePoint(playerId)) {
        			_deleteCuePoint(playerId, 2);
					return;
				}
				if (midiStroke.getData2() > data2CenterValue) {
					_loadOrSaveCuePoint(playerId, 2);
				}
			}
		};
		
		am.put(Numark_MidiActions.ACTION_SP_CUEPOINT_3, action);
	}
	
	/**
	 * Clears a slot by storing -1 as its position and does nothing when the deck has no sample.
	 * When the store reports success it dispatches a type 11 event, the type that
	 * playerStateChanged handles by refreshing the cue LEDs.
	 */
	final void _deleteCuePoint(int playerId, int cuePointNumber) {
		SoundPlayerPanel panel = getSoundPlayerPanel(playerId);
		CuePointSource track = panel.getSample();

		if (track == null)
			return;

		if (CueRegistry.getInstance().storeCuePoint(track, cuePointNumber, -1L))
			PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(panel, 11, track));
	}
	
	final void _loadOrSaveCuePoint(int playerId, int cuePointNumber) {
		SoundPlayerPanel panel = getSoundPlayerPanel(playerId);
		CuePointSource track = panel.getSample();
		
		if (track == null)
			return;
		
		// No map for the track means nothing happens.
		HashMap<Integer,Long> cuePoints = CueRegistry.getInstance().getCuePoints(track);
		if (cuePoints == null)
			return;
		
		// Only a stored position above 0 counts as set: 5000 jumps there, while null, 0 or the -1
		// left by a delete saves the current position into the slot.
		if ((cuePoints.get(cuePointNumber) != null) && (cuePoints.get(cuePointNumber)>0)) {
			panel.loadCuePoint(cuePointNumber);
		}else {
			getSoundPlayerPanel(playerId).saveCuePoint(cuePointNumber);
		}
	}
	
	@Override
	protected void _pitch() { // Pitch fader (tempo)
	// Runs on the Swing event thread, and any id other than 1 drives deck 2's LED. The reset LED
	// gets true only at exactly 64, and the slider converts data2 around that center.
	MidiAction action = new MidiAction() {
		public void actionPerformed(MidiStroke midiStroke, int playerId) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					int data2=midiStroke.getData2();
					// switch pitch LED on when pitch value at center
					if (playerId==1)
						sendMidiOut(mo_p1_pitch_reset, data2==data2CenterValue);
					else
						sendMidiOut(mo_p2_pitch_reset, data2==data2CenterValue);
					getSoundPlayerPanel(playerId).getPitchSlider().setPitchFromMidiRange(data2,data2CenterValue);
				}
			});
		}
	};
	
	putAction(ActionNames.ACTION_SP_PITCH_FADER, action);
	}
	
	@Override
	protected void _changeRowInFocusedComponent() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				int value=midiStroke.getData2();
					// Below 64 moves to the next row and 64 or above to the previous one, so 1
					// means next and 127 previous. data2 of the passed stroke is overwritten with
					// data2MaxValue before forwarding, so the caller's stroke is changed too.
					if (value < data2CenterValue) {
						midiStroke.setData2(data2MaxValue); // convert invert rotation to relative rotation value
							MidiAction a;
							a = (MidiAction) am.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
							a.actionPerformed(midiStroke, playerId);
						}else { // rotation backward
							midiStroke.setData2(data2MaxValue); // convert invert rotation to relative rotation value
							MidiAction a;
							a = (MidiAction) am.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
							a.actionPerformed(midiStroke, playerId);
						}

			}
		};
		
		putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, action);
	}
	
	@Override
	protected void _changeFocus() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// Above 64 moves focus forward, otherwise backward; the LEDs are then set from
				// whichever component FocusOrder reports after the transfer.
				Component currentFocusedComponent = FocusOrder.getInstance().getCurrentComponent();
				
				if (midiStroke.getData2() > data2CenterValue)
					currentFocusedComponent.transferFocus();
				else
					currentFocusedComponent.transferFocusBackward();
				
				Component comp = FocusOrder.getInstance().getCurrentComponent();
				refreshLEDFocusedComponent(comp); // refresh LED to reflect current mode
			}
		};
		
		putAction(ActionNames.ACTION_CHANGE_FOCUS, action);
	}
	
	@Override
	protected void _loadSelectedFile() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				if (midiStroke.getData2() >= data2PressedValue) { // Load only when the button or key is pressed and not when released
					// The work runs on the Swing event thread and reads the focused component
					// there.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							Component currentFocusedComponent = FocusOrder.getInstance().getCurrentComponent();
							// A playlist loads its own selection. Other deck contents either
							// reload their sample into the same player when playerId is -1, or
							// load it into the given deck by one of the three routes below.
							if (currentFocusedComponent instanceof DeckContents) {
								if (currentFocusedComponent instanceof PlayListTable) {
									((PlayListTable) currentFocusedComponent).loadSelected(playerId, true);
								}else {
									DeckContents pTable = (DeckContents) currentFocusedComponent;
									if (playerId == -1) { // reload sample into SAME player
										((DeckContents) currentFocusedComponent).loadSample(pTable.getSample());
									}else { // load sample into any deck location, including inactive player
										CuePointSource sample = ((DeckContents) currentFocusedComponent).getSample();
										
										// A queue belonging to the other deck hands its sample to
										// loadSamples as a one-element list, skipped when the
										// other player of the target deck already holds that same
										// sample; Objects.equals also covers nulls.
										if ((pTable instanceof PlayerQueueContents) && pTable.getDeck().getSoundPlayerPanel().getPlayerId() != playerId) {
											ArrayList sources = new ArrayList();
											sources.add(CuePointSource.toSource(sample));
											if (!Objects.equals(AppContext.getInstance().getOtherPlayer(AppContext.getInstance().getSoundPlayerPanel(playerId)).getSample(), sample))
												AppContext.getInstance().loadSamples(playerId, sources);
										}else { 
											final SoundPlayerPanel panel = AppContext.getInstance().getSoundPlayerPanel(playerId);
											
											// A SequenceEnd loads directly when no panel holds the
											// sample or the target already does; otherwise a
											// loaded holder first transfers it, and the load
											// happens only if that transfer succeeded.
											if (pTable instanceof SequenceEnd) {
												if (AppContext.getInstance().findPanelWith(sample) == null || AppContext.getInstance().findPanelWith(sample).equals(panel)) {
													panel.load(sample, true);
												}else {
													boolean ok = true;
													final SoundPlayerPanel otherPanel = AppContext.getInstance().findPanelWith(sample);
													if (otherPanel.isLoaded()) {
														ok = AppContext.getInstance().transferSample(otherPanel, sample, false);
													}
														
													// After a successful load the target's other player
													// fades out, but only when the holder was a
													// different panel and the target now holds the
													// sample.
													Runnable onSuccess = new Runnable() {
														@Override
														public void run() {
															if (!otherPanel.equals(panel) && panel.getSample().equals(sample))
																AppContext.getInstance().getOtherPlayer(panel).fadeOut();
														}
													};
													
													if (ok)
														panel.load(sample, true, onSuccess);
												}
											}else {
												// Any other deck contents load straight into player
												// 1, or into player 2 for any other id.
												if (playerId == 1)
													getSoundPlayerPanel1().load(sample, true);
												else // player == 2
													getSoundPlayerPanel2().load(sample, true);
											}
										}
									}
								}
							}
							// Checked on its own after the deck contents branch; the FileTable
							// passes playerId on to its deck target.
							if (currentFocusedComponent instanceof FileTable) // always load to players
								((FileTable) currentFocusedComponent).getDeckTarget().loadIntoPlayer(playerId);
						}
					});
				}
			}
		};
		
		putAction(ActionNames.ACTION_SP_LOAD_SELECTED_FILE, action);
	}
	
	private void _turnOnOffEffects() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// Every message toggles the one shared flag whatever its data2, then applies it to
				// all three effect toggles and the LED of the given deck. Because both decks share
				// it, a press on deck 1 turns it on and a following press on deck 2 turns it off
				// for deck 2, while deck 1 keeps it on.
				effectsON = !effectsON;
				if (playerId == 1) {
					MixerContext.getInstance().getMixerChannel1().getFlangerToggle().setSelected(effectsON);
					MixerContext.getInstance().getMixerChannel1().getCutoffToggle().setSelected(effectsON);
					MixerContext.getInstance().getMixerChannel1().getResonanceToggle().setSelected(effectsON);
					
					sendMidiOut(mo_p1_effects, effectsON);
				}else if (playerId == 2) {
					MixerContext.getInstance().getMixerChannel2().getFlangerToggle().setSelected(effectsON);
					MixerContext.getInstance().getMixerChannel2().getCutoffToggle().setSelected(effectsON);
					MixerContext.getInstance().getMixerChannel2().getResonanceToggle().setSelected(effectsON);
					
					sendMidiOut(mo_p2_effects, effectsON);
				}
			}
		};
		
		am.put(ActionNames.ACTION_MIXER_EFFECTS_ONOFF, action);
	}
	
	@Override
	protected void _cutoff() {
		MidiAction a = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// The knob is read as a direction, not a level: data2 is inverted as for the
				// crossfader, then above 64 steps the fader up by 5 and below 64 steps it down by
				// 5, with max and 0 as limits. Raw 1 becomes 126, so a fader at 40 goes to 45, and
				// one at 97 with max 100 goes to 100.
				int invertedData2 = 127-midiStroke.getData2();
				invertedData2=Math.max(0, invertedData2);
				invertedData2=Math.min(127, invertedData2);
				int data2 = Math.abs(invertedData2);
				BaseFader cutoffFader;
				if (playerId==1)
					cutoffFader = MixerContext.getInstance().getMixerChannel1().getCutoffFader();
				else
					cutoffFader = MixerContext.getInstance().getMixerChannel2().getCutoffFader();
				 
				int max = cutoffFader.getMaximum();
				cutoffFader.getMinimum();
				// gradual increase/decrease of Cutoff effect
				if (data2 > 64) {
					if (cutoffFader.getValue() >= max-5) {
						data2 = max;
					}else {
						data2 = cutoffFader.getValue() + 5;
					}
				}else if (data2 < 64) {
					if (cutoffFader.getValue() <= 5) {
						data2 = 0;
					}else {
						data2 = cutoffFader.getValue() - 5;
					}
				}	
				// An inverted value of exactly 64, which raw 63 gives, skips both branches and
				// sets the fader to 64 itself.
				cutoffFader.setValue(data2);
			}
		};
		am.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF, a);
	}
	
	@Override
	protected void _flanger() {
		MidiAction a = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// Same stepping as _cutoff but without inversion: raw values above 64 raise the
				// fader by 5, values below 64 lower it, and raw 64 sets it to 64.
				int data2 = midiStroke.getData2();
				BaseFader fader;
				if (playerId==1)
					fader = MixerContext.getInstance().getMixerChannel1().getFlangerFader();
				else
					fader = MixerContext.getInstance().getMixerChannel2().getFlangerFader();
				 
				int max = fader.getMaximum();
				fader.getMinimum();
				// gradual increase/decrease of Flanger effect
				if (data2 > 64) {
					if (fader.getValue() >= max-5) {
						data2 = max;
					}else {
						data2 = fader.getValue() + 5;
					}
				}else if (data2 < 64) {
					if (fader.getValue() <= 5) {
						data2 = 0;
					}else {
						data2 = fader.getValue() - 5;
					}
				}	
				fader.setValue(data2);
			}
		};
		am.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER, a);
	}
	
	@Override
	protected void _resonance() {
		MidiAction a = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				// Inverted and stepped as in _cutoff, here on the deck's resonance fader.
				int invertedData2 = 127-midiStroke.getData2();
				invertedData2=Math.max(0, invertedData2);
				invertedData2=Math.min(127, invertedData2);
				int data2 = Math.abs(invertedData2);
				BaseFader fader;
				if (playerId==1)
					fader = MixerContext.getInstance().getMixerChannel1().getResonanceFader();
				else
					fader = MixerContext.getInstance().getMixerChannel2().getResonanceFader();
				 
				int max = fader.getMaximum();
				fader.getMinimum();
				// gradual increase/decrease of Resonance effect
				if (data2 > 64) {
					if (fader.getValue() >= max-5) {
						data2 = max;
					}else {
						data2 = fader.getValue() + 5;
					}
				}else if (data2 < 64) {
					if (fader.getValue() <= 5) {
						data2 = 0;
					}else {
						data2 = fader.getValue() - 5;
					}
				}	
				fader.setValue(data2);
			}
		};
		am.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE, a);
	}
	
	@Override
	public void playerStateChanged(PlayerEvent event) {
		SoundPlayerPanel p;
		// Ignores events without a panel and handles only type 11, which _deleteCuePoint
		// dispatches. Each of the three slot LEDs gets true when the track's position for that
		// slot is above 0, so a slot cleared to -1 gets false.
		if ((p=event.playlist) == null)
			return;
		final int playerId = p.getPlayerId();

		switch (event.eventType)
		{
			case 11 : // cue points changed
				
				AudioTrack audioTrack;
				if ((audioTrack=event.sample) == null) {
					return;
				}
				for (int i = 0; i<3; i++) {
					refreshCuePointLED(i, playerId, audioTrack.getCuePoint(i)>0);
				}
				break;
	      }
	}
	
	/**
	 * Events of this kind cause no reaction here.
	 */
	@Override
	public void playerStateChangedNew(Listener event) { }
}
