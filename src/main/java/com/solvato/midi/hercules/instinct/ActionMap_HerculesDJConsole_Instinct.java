/*
 * Maps one DJ console's controls and LEDs onto application actions by extending a base action map
 * and overriding its registration hooks and initListeners. Incoming strokes pick a MidiAction by
 * action name. Several of these actions share consoleMode, expandOrCollapseTree and
 * jogwheelScrolling, so holding the jog-click in the file archive switches the jogwheel from deck
 * control to browsing until it is released. Outgoing strokes drive LEDs: the loop-length lights
 * follow each player's loop button, a files/folders pair follows focus of the archive tree, one
 * light follows the vinyl-mode preference, and the hot-cue lights follow player events. The stroke
 * fields are assigned in initListeners before the base initialisation is called, and play and cue
 * are assigned again after it.
 */
package com.solvato.midi.hercules.instinct;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import solvato.ActionNames;
import solvato.AppContext;
import solvato.ArchiveTree;
import solvato.AudioTrack;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.LoopActivateButton;
import solvato.Listener;
import solvato.MidiAction;
import solvato.ObservableButtonDevice;
import solvato.PlayerEvent;
import solvato.SoundPlayerPanel;

/**
 * Action map for the Hercules DJ Console Instinct.
 */
public class ActionMap_HerculesDJConsole_Instinct extends
		ActionMap_HerculesDJConsole 
{
	/**
	 * Set true when the jog-click is pressed while the tree has focus, and cleared by any jogwheel
	 * turn in consoleMode 1. On release it tells a plain click, which toggles the selected group,
	 * apart from a press-and-turn, which only browses.
	 */
	boolean expandOrCollapseTree = true;
	/**
	 * True only between press and release of the jog-click in the tree and table focus actions.
	 */
	boolean jogwheelScrolling = false;
	public int jogwheelDirectionValue = -1;
	
	/**
	 * Hot-cue LED strokes, four per deck, built once in the constructor and sent only by
	 * refreshCuePointLED. Unlike the strokes in initListeners, they are built with a leading 1 or
	 * 2 that matches the deck.
	 */
	private MidiStroke mo_p1_cuePoint1;
	private MidiStroke mo_p1_cuePoint2;
	private MidiStroke mo_p1_cuePoint3;
	private MidiStroke mo_p1_cuePoint4;
	private MidiStroke mo_p2_cuePoint1;
	private MidiStroke mo_p2_cuePoint2;
	private MidiStroke mo_p2_cuePoint3;
	private MidiStroke mo_p2_cuePoint4;

	public ActionMap_HerculesDJConsole_Instinct(Receiver receiver
			, int portIndex) 
	{
		super(receiver, portIndex);
		// Jogwheel touch, scratch sensitivity and the inherited data2 center and rotary maximum
		// values are set for this device after the base constructor has finished.
		setJogwheelTouchable(true);
		setScratchSensitivityValue(1.0d);
		data2CenterValue = 63;
		rotaryMaxValue = 125;

		// Notes 13–16 belong to deck 1 and 39–42 to deck 2. Deck 2 is offset by 26, the same
		// offset as between the deck strokes in initListeners, for example play 22 and 48.
		mo_p1_cuePoint1 = new MidiStroke(1,0, ShortMessage.NOTE_ON, 13);
		mo_p1_cuePoint2 = new MidiStroke(1,0, ShortMessage.NOTE_ON, 14);
		mo_p1_cuePoint3 = new MidiStroke(1,0, ShortMessage.NOTE_ON, 15);
		mo_p1_cuePoint4 = new MidiStroke(1,0, ShortMessage.NOTE_ON, 16);
		mo_p2_cuePoint1 = new MidiStroke(2,0, ShortMessage.NOTE_ON, 39);
		mo_p2_cuePoint2 = new MidiStroke(2,0, ShortMessage.NOTE_ON, 40);
		mo_p2_cuePoint3 = new MidiStroke(2,0, ShortMessage.NOTE_ON, 41);
		mo_p2_cuePoint4 = new MidiStroke(2,0, ShortMessage.NOTE_ON, 42);
		
	}

	@Override
	protected void initListeners() 
	{
		// Every stroke here is assigned before super.initListeners() is called further down, so
		// the base setup runs with these note numbers. Deck 2 notes sit 26 above their deck 1
		// counterparts, for example cue 21 and 47.
		mo_p1_play = new MidiStroke(0,ShortMessage.NOTE_ON, 22);
		mo_p2_play = new MidiStroke(0,ShortMessage.NOTE_ON, 48);	
		mo_p1_cue = new MidiStroke(0,ShortMessage.NOTE_ON, 21);
		mo_p2_cue = new MidiStroke(0,ShortMessage.NOTE_ON, 47);

		// These entries are cleared to null instead of being given a note number for this device.
		mo_p1_cue_start = null;
		mo_p2_cue_start = null;
		mo_p1_pause = null;
		mo_p2_pause = null;
		
		mo_p1_pitchbend_up = new MidiStroke(0,ShortMessage.NOTE_ON, 18);
		mo_p2_pitchbend_up = new MidiStroke(0,ShortMessage.NOTE_ON, 44);
		
		mo_p1_pitchbend_down = new MidiStroke(0,ShortMessage.NOTE_ON, 17);
		mo_p2_pitchbend_down = new MidiStroke(0,ShortMessage.NOTE_ON, 43);	

		mo_p1_pitch_reset = null;
		mo_p2_pitch_reset = null;
		
		mo_p1_loop_beat = null;
		mo_p2_loop_beat = null;
		mo_p1_loop_in = null;
		mo_p2_loop_in = null;
		mo_p1_loop_out = null;
		mo_p2_loop_out = null;
		mo_p1_loop_beat_led = null;
		mo_p2_loop_beat_led = null;

		// These loop-length LED strokes are switched by the two loop button listeners below.
		mo_p1_loop1 = new MidiStroke(0,ShortMessage.NOTE_ON, 9);
		mo_p1_loop2 = new MidiStroke(0,ShortMessage.NOTE_ON, 10);
		mo_p1_loop4 = new MidiStroke(0,ShortMessage.NOTE_ON, 11);
		mo_p1_loop8 = new MidiStroke(0,ShortMessage.NOTE_ON, 12);
		mo_p2_loop1 = new MidiStroke(0,ShortMessage.NOTE_ON, 35);
		mo_p2_loop2 = new MidiStroke(0,ShortMessage.NOTE_ON, 36);
		mo_p2_loop4 = new MidiStroke(0,ShortMessage.NOTE_ON, 37);
		mo_p2_loop8 = new MidiStroke(0,ShortMessage.NOTE_ON, 38);
		
		mo_p1_flanger_onoff = new MidiStroke(0,ShortMessage.NOTE_ON, 1);
		mo_p1_cutoff_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 2);
		mo_p1_resonance_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 3);
		mo_p2_flanger_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 27);
		mo_p2_cutoff_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 28);
		mo_p2_resonance_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 29);		
		
		mo_p1_flanger_onoff = new MidiStroke(0,ShortMessage.NOTE_ON, 1);
		mo_p1_cutoff_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 2);
		mo_p1_resonance_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 3);
		mo_p2_flanger_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 27);
		mo_p2_cutoff_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 28);
		mo_p2_resonance_onoff = new MidiStroke(0, ShortMessage.NOTE_ON, 29);	
		
		mo_p1_sync = new MidiStroke(0,ShortMessage.NOTE_ON, 23);
		mo_p2_sync = new MidiStroke(0,ShortMessage.NOTE_ON, 49);

		mo_p1_knob_on = null;
		mo_p1_knob_off = null;
		mo_p2_knob_on = null;
		mo_p2_knob_off = null;
		
		mo_p1_encue = null;
		mo_p2_encue = null;
		mo_p1_source = null;
		mo_p2_source = null;
		
		mo_p1_mon = new MidiStroke(0, ShortMessage.NOTE_ON, 24);
		mo_p2_mon = new MidiStroke(0, ShortMessage.NOTE_ON, 50);
		mo_p1_isVinyl = null;
		mo_p2_isVinyl = null;

		mo_talkover = null;
		
		// Eight sample-player buttons get notes, 5–8 and 31–34, and slots 9 to 16 are left null.
		mo_samplePlayerButton_1 = new MidiStroke(0, ShortMessage.NOTE_ON, 5);
		mo_samplePlayerButton_2 = new MidiStroke(0, ShortMessage.NOTE_ON, 6);
		mo_samplePlayerButton_3 = new MidiStroke(0, ShortMessage.NOTE_ON, 7);
		mo_samplePlayerButton_4 = new MidiStroke(0, ShortMessage.NOTE_ON, 8);
		mo_samplePlayerButton_5 = new MidiStroke(0, ShortMessage.NOTE_ON, 31);
		mo_samplePlayerButton_6 = new MidiStroke(0, ShortMessage.NOTE_ON, 32);
		mo_samplePlayerButton_7 = new MidiStroke(0, ShortMessage.NOTE_ON, 33);
		mo_samplePlayerButton_8 = new MidiStroke(0, ShortMessage.NOTE_ON, 34);
		mo_samplePlayerButton_9 = null;
		mo_samplePlayerButton_10 = null;
		mo_samplePlayerButton_11 = null;
		mo_samplePlayerButton_12 = null;
		mo_samplePlayerButton_13 = null;
		mo_samplePlayerButton_14 = null;
		mo_samplePlayerButton_15 = null;
		mo_samplePlayerButton_16 = null;
		
		// The archive tree focus listener below toggles these two as a pair, so after each focus
		// change one is on and the other off.
		mo_files = new MidiStroke(0, ShortMessage.NOTE_ON, 56);
		mo_folders = new MidiStroke(0, ShortMessage.NOTE_ON, 57);
		
		mo_p1_isVinyl = new MidiStroke(0, ShortMessage.NOTE_ON, 53);
		
		// The listener reads the button's current loop range, not the event, to decide which LED
		// the new state applies to.
		final LoopActivateButton loopBeat1Button = AppContext.getInstance().getPlayer1().getLoopActivateButton();
		loopBeat1Button.addObservableButtonListener(new ButtonModeListener()
		{
			public void buttonModeChanged(ObservableButtonDevice b, ButtonState newState) 
			{
				// For ranges 1, 2, 4 and 8 the matching LED follows newState and the other three
				// are switched off. Every other range, including 16 and the fractional ones, has
				// no LED of its own, so all four go dark. Example: range 4 with STATE_ON lights
				// loop4 and clears loop1, loop2 and loop8.
				switch(loopBeat1Button.getLoopRange()) 
				{
				case LOOP_RANGE_1:
					sendMidiOut(mo_p1_loop1, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_2:
					sendMidiOut(mo_p1_loop2, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_4:
					sendMidiOut(mo_p1_loop4, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_8:
					sendMidiOut(mo_p1_loop8, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					break;
				case LOOP_RANGE_16:
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_1_16:
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_1_8:
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_1_4:
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_1_2:
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				default:
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
				}
			}	});

		// Same range-to-LED mapping as deck 1, driving the deck 2 loop strokes.
		final LoopActivateButton loopBeat2Button = AppContext.getInstance().getPlayer2().getLoopActivateButton();
		loopBeat2Button.addObservableButtonListener(new ButtonModeListener()
		{
			public void buttonModeChanged(ObservableButtonDevice b, ButtonState newState)
			{
				switch(loopBeat2Button.getLoopRange())
				{
				case LOOP_RANGE_1:
					sendMidiOut(mo_p2_loop1, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_2:
					sendMidiOut(mo_p2_loop2, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_4:
					sendMidiOut(mo_p2_loop4, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_8:
					sendMidiOut(mo_p2_loop8, newState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					break;
				case LOOP_RANGE_16:
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_1_16:
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_1_8:
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_1_4:
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_1_2:
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				default:
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
				}
			}
		});
		
		ArchiveTree archiveGroupTree = FileArchivePanel.getInstance().getGroupTree();
		// focusLost lights files whatever component receives focus next, not only when the file
		// table does.
		archiveGroupTree.addFocusListener(new FocusListener()
		{
			public void focusGained(FocusEvent e) 
			{
				sendMidiOut(mo_folders, true);
				sendMidiOut(mo_files, false);
						
			}

			public void focusLost(FocusEvent e) 
			{
				sendMidiOut(mo_files, true);
				sendMidiOut(mo_folders, false);
			}
		});
		
		// Only the vinyl-mode key is acted on. The value is read again from SystemPreferences
		// instead of being taken from the event, and only the deck 1 vinyl stroke is sent.
		SystemPreferences.getInstance().addPreferencesChangeListener(new PreferenceChangeListener()
		{
			public void preferenceChange(PreferenceChangeEvent evt)
			{
				if(evt.getKey().equals("sp.change_vinyl_mode"))
				{
					boolean isVinyl = SystemPreferences.getInstance().isVinylMode();
					sendMidiOut(mo_p1_isVinyl, isVinyl);
				}
			}
		});
		
		refreshVinylLED();
		
		super.initListeners();
		
		
		//restore the play and cue strokes after the base class initialization
		mo_p1_play = new MidiStroke(0,ShortMessage.NOTE_ON, 22);
		mo_p2_play = new MidiStroke(0,ShortMessage.NOTE_ON, 48);	
		mo_p1_cue = new MidiStroke(0,ShortMessage.NOTE_ON, 21);
		mo_p2_cue = new MidiStroke(0,ShortMessage.NOTE_ON, 47);
	}

	
	@Override
	protected void _setFocusToFATree() 
	{
		// Focus is moved later on the Swing event thread through invokeLater, so the tree may not
		// have focus yet when the mode fields below change.
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE, new MidiAction()
		{
			public void actionPerformed(MidiStroke stroke, int deck) 
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						//set focus to the tree
						ArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();
						FocusOrder.getInstance().focusComponent(archiveTree);
					}
				});	
				
				// A data2 at or above data2PressedValue counts as a press. consoleMode 1 makes the
				// jogwheel actions browse the archive, and expandOrCollapseTree is armed again so
				// that a release with no jog turn in between toggles the selected group.
				if(stroke.getData2() >= data2PressedValue) { //click pressed
					expandOrCollapseTree = true;
					jogwheelScrolling = true;
					consoleMode = 1;
				}
				else {
					//click released
					jogwheelScrolling = false;
					// On release consoleMode goes back to the mode stored in the console
					// preferences, not to a fixed value.
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
					if(expandOrCollapseTree)
						openOrCloseSelectedFileArchiveGroup();
				}
			}
		});
	}
	
	@Override
	protected void _setFocusToFATable() {
		// Works like the tree action but does not toggle anything on release. When the table has
		// rows and none is selected, the first row is selected before focusing, so jog browsing
		// has a row to start from.
		MidiAction fatableAction = new MidiAction()
		{
			public void actionPerformed(MidiStroke stroke, int deck) 
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						//select the first row if nothing is selected yet
						FileTable fileTable = FileArchivePanel.getInstance().getTableController();
						if(fileTable.getSelectedRow() < 0 && fileTable.getRowCount() > 0) 
							fileTable.selectFirstRow();
						
						//set focus to the table
						FocusOrder.getInstance().focusComponent(fileTable);
					}
				});	
				
				// Press and release set the same mode fields as the tree action, so jog turns
				// browse the table only while the click is held.
				if(stroke.getData2() >= data2PressedValue) {
					//while pressing the jogwheel move along table
					jogwheelScrolling = true;
					consoleMode = 1;
				}
				else {
					//release jogwheel will reset mode
					jogwheelScrolling = false;
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
				}
			}
		};	
		
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE, fatableAction);
	}
	
	/**
	 * Turns the jog data2 byte into a signed step: 0–63 stay as they are, and 64–127 map to
	 * -64..-1. Example: data2 5 gives 5, data2 127 gives -(128-127) = -1, and data2 64 gives -64.
	 */
	final int getValueFromMidiStrokeForJogwheel(MidiStroke stroke)
	{
		int data2 = stroke.getData2();
		int i;
		if(data2 < 64) //clock wise
			i =  data2;
		else
			i =  -1 * (128 - data2);

		return i;
	}
	
	@Override
	protected void _jogwheelForScratching() 
	{
		// consoleMode picks where the step goes. Mode 0 sends it to scratching when vinyl mode is
		// on and to pitch bending otherwise, mode 1 to the file archive, and mode 2 to the
		// playlist. Any other mode drops the step, but jogwheelLastDirection is still updated.
		MidiAction jogwheelAction = new MidiAction()
		{
			public void actionPerformed(MidiStroke stroke, int deck) 
			{
				if(consoleMode == 0)
				{
					if(SystemPreferences.getInstance().isVinylMode()) // scratching
						jogwheelForScratching(deck, getValueFromMidiStrokeForJogwheel(stroke));		
					else // pitch bending
						jogwheelForPitching(deck, getValueFromMidiStrokeForJogwheel(stroke));
				}
				else if(consoleMode == 1)
				{
					// Clearing this records that the jog was turned while clicked, which stops the
					// tree toggle on release.
					expandOrCollapseTree = false;
					jogwheelForFAMode(deck, getValueFromMidiStrokeForJogwheel(stroke));
				}
				else if(consoleMode == 2)
				{
					jogwheelForPlaylistMode(deck, getValueFromMidiStrokeForJogwheel(stroke));
				}
				jogwheelLastDirection = currentJogwheelDirection;
			}
			
		};
		put(ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING, jogwheelAction);
		
	}
	
	@Override
	protected synchronized void _jogwheelForPitching() 
	{
		// Same dispatch as the scratching action, except that mode 0 always pitch-bends whatever
		// the vinyl mode. The synchronized modifier covers only this registration, not later calls
		// of actionPerformed.
		MidiAction jogwheelAction = new MidiAction()
		{
			public void actionPerformed(MidiStroke stroke, int deck) 
			{
				if(consoleMode == 0)
				{
					jogwheelForPitching(deck, getValueFromMidiStrokeForJogwheel(stroke));		
				}
				else if(consoleMode == 1)
				{
					expandOrCollapseTree = false;
					jogwheelForFAMode(deck, getValueFromMidiStrokeForJogwheel(stroke));
				}
				else if(consoleMode == 2)
				{
					jogwheelForPlaylistMode(deck, getValueFromMidiStrokeForJogwheel(stroke));
				}
				jogwheelLastDirection = currentJogwheelDirection;
			}
		};
		put(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, jogwheelAction);
	}
	
	@Override
	protected void _loadCuePoint() {
		// Six hot-cue actions share one handler and differ only in the index passed, 0 to 5.
		MidiAction loadCuePointAction1 = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int deck)
			{
				_loadOrSaveCuePoint(deck, 0);
			}
		};
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_1, loadCuePointAction1);
		
		MidiAction loadCuePointAction2 = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int deck)
			{
				_loadOrSaveCuePoint(deck, 1);
			}
		};
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_2, loadCuePointAction2);
		
		MidiAction loadCuePointAction3 = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int deck)
			{
				_loadOrSaveCuePoint(deck, 2);
			}
		};
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_3, loadCuePointAction3);
		
		MidiAction loadCuePointAction4 = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int deck)
			{
				_loadOrSaveCuePoint(deck, 3);
			}
		};
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_4, loadCuePointAction4);
		
		MidiAction loadCuePointAction5 = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int deck)
			{
				_loadOrSaveCuePoint(deck, 4);
			}
		};
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_5, loadCuePointAction5);
		
		MidiAction loadCuePointAction6 = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int deck)
			{
				_loadOrSaveCuePoint(deck, 5);
			}
		};
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_6, loadCuePointAction6);
	}
	
	/**
	 * Tries to load cue point i on deck c. When loadCuePoint returns false, cue point i is saved
	 * instead and cue save mode is switched off for that deck. The same c is passed to both
	 * AppContext and SystemPreferences.
	 */
	public void _loadOrSaveCuePoint(int c, int i) 
	{
		SoundPlayerPanel pl = AppContext.getInstance().getSoundPlayer(c);
		boolean cueGetsLoaded = pl.loadCuePoint(i);
		if(!cueGetsLoaded)
		{		
			pl.saveCuePoint(i);
			SystemPreferences.getInstance().sp_setCueSaveModeEnabled(c, false);
		}
	}
	
	/**
	 * Refreshes the LEDs of the hot cues of the given deck.
	 * @param c deck number
	 * @param t track whose cue points are shown
	 */
	private void refreshCueLED(int c, AudioTrack t) 
	{
		// A null track leaves the LEDs as they are. Only indices 0–3 are refreshed, and a cue
		// value of 0 or below counts as unset. Example: getCuePoint(2) == 0 switches the third LED
		// off.
		if(t == null)
			return;
		//TODO: is there an easier way to update all the LEDs with the 
		//cuePoints of the audioTrack?
		for(int i = 0; i < 4; i++)
			refreshCuePointLED(i, c, t.getCuePoint(i) > 0);
	}
	
	/**
	 * Switches a single hot cue LED of deck 1 or 2.
	 * @param cuePointIndex index of the cue point (0-3)
	 * @param c deck number
	 * @param isOn whether the LED is lit
	 */
	private void refreshCuePointLED(int cuePointIndex, int c, boolean isOn) 
	{
		// A deck other than 1 or 2, or an index outside 0–3, sends nothing.
		switch(cuePointIndex) 
		{
		case 0:
			if(c==1)
				sendMidiOut(mo_p1_cuePoint1, isOn);
			else if(c==2)
				sendMidiOut(mo_p2_cuePoint1, isOn);	
			break;
		case 1:
			if(c==1)
				sendMidiOut(mo_p1_cuePoint2, isOn);
			else if(c==2)
				sendMidiOut(mo_p2_cuePoint2, isOn);	
			break;
		case 2:
			if(c==1)
				sendMidiOut(mo_p1_cuePoint3, isOn);
			else if(c==2)
				sendMidiOut(mo_p2_cuePoint3, isOn);	
			break;
		case 3:
			if(c==1)
				sendMidiOut(mo_p1_cuePoint4, isOn);
			else if(c==2)
				sendMidiOut(mo_p2_cuePoint4, isOn);	
			break;
		}
	}
	
	@Override
	public void playerStateChanged(PlayerEvent listener) 
	{
		// Events without a player are ignored, and the player's number is passed on as the deck
		// for the LED refresh.
		SoundPlayerPanel sp = listener.playlist;
		if(sp == null)
			return;

		int c = sp.getPlayerNumber();

		// Only event types 0 and 11 refresh the hot-cue LEDs, both from the event's sample track.
		// All other types leave the LEDs unchanged.
		switch(listener.eventType) 
		{
		case 0:
			refreshCueLED(c, listener.sample);
			break;

		case 11:
			refreshCueLED(c, listener.sample);
			break;
		}
	}

	@Override
	public void playerStateChangedNew(Listener listener) {
	}
}
