/*
 * Adapts the inherited console action map to a console whose outputs are driven by Note On
 * messages and whose jogwheel sends relative values. initListeners assigns the output strokes and
 * registers listeners that mirror loop range, file archive focus and vinyl mode on those outputs.
 * It then calls the parent setup and reassigns the play, cue and key strokes. The two file archive
 * focus actions and the jogwheel action share expandOrCollapseTree, jogwheelScrolling and the
 * inherited consoleMode: holding a focus button routes the jogwheel to file archive browsing, and
 * releasing the tree button without turning the jog opens or closes the selected group.
 */
package com.solvato.midi.hercules.e2;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.AppContext;
import solvato.ArchiveTree;
import solvato.ActionNames;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.LoopActivateButton;
import solvato.Listener;
import solvato.MidiAction;
import solvato.ObservableButtonDevice;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;
import solvato.AbstractConsoleController;

/**
 * Overrides the listener setup, the two file archive focus actions, the jogwheel action and
 * playerStateChangedNew; sendMidiOut, consoleMode, data2PressedValue and the jogwheel helpers come
 * from the parent map.
 */
public class ActionMap_HerculesDJConsole_MP3_e2 extends ActionMap_HerculesDJConsole {
	/**
	 * Set to true on each tree-button press and cleared by any jogwheel event while a focus button
	 * is held; if it is still true when the tree button is released, the selected group is opened
	 * or closed.
	 */
	boolean expandOrCollapseTree = true;
	/**
	 * True from the press until the release of either file archive focus button; while true,
	 * jogwheel events cancel the pending tree toggle and are dispatched with deck index -1.
	 */
	boolean jogwheelScrolling = false;

	/**
	 * Console defaults are assigned after super() returns, so these values are in effect once
	 * construction finishes: no touch-sensitive jogwheel, scratch sensitivity 1.0, and inherited
	 * center and rotary maximum values of 63 and 125.
	 */
	public ActionMap_HerculesDJConsole_MP3_e2(Receiver rec, int deviceID) {
		super(rec, deviceID);
		
		// Default settings
		setJogwheelTouchable(false);
		setScratchSensitivityValue(1.0);
		data2CenterValue = 63;
		rotaryMaxValue = 125;
	}

	// Actions Mapping
	@Override
	protected void initListeners() {
		
		// Each output stroke carries status 0x90 (MIDI Note On) with the console's note number
		// last; deck 2 notes are deck 1's plus 20, for example play 15 and 35, cue 14 and 34. A
		// null field is an output this map gives no note.
		mo_p1_play =				new MidiStroke(0, 0x90, 15);		// 15					
		mo_p2_play =				new MidiStroke(0, 0x90, 35);		// 35
		
		mo_p1_cue = 				new MidiStroke(0, 0x90, 14);		// 14					
		mo_p2_cue = 				new MidiStroke(0, 0x90, 34);		// 34
		
		mo_p1_cue_start =			null;							 						
		mo_p2_cue_start =			null;
		
		mo_p1_pause =				null;						
		mo_p2_pause =				null;
		
		mo_p1_pitchbend_up =		new MidiStroke(0, 0x90, 11);		// 11			
		mo_p2_pitchbend_up =		new MidiStroke(0, 0x90, 31);		// 31
		
		mo_p1_pitchbend_down = 		new MidiStroke(0, 0x90, 10);		// 10
		mo_p2_pitchbend_down = 		new MidiStroke(0, 0x90, 30);		// 30
		
		mo_p1_pitch_reset = 		null;						// Doesn't Exists
		mo_p2_pitch_reset = 		null;
		
		mo_p1_loop_beat = 			null;                       
		mo_p2_loop_beat = 			null;
		mo_p1_loop_in =				null;					
		mo_p2_loop_in = 			null;
		mo_p1_loop_out =			null;
		mo_p2_loop_out = 			null;
		
		mo_p1_loop_beat_led =		null;
		mo_p2_loop_beat_led = 		null;
		
		mo_p1_loop1 =				new MidiStroke(0, 0x90, 1);			// 1
		mo_p1_loop2 =				new MidiStroke(0, 0x90, 2);			// 2
		mo_p1_loop4 =				new MidiStroke(0, 0x90, 3);			// 3			
		mo_p1_loop8 =				new MidiStroke(0, 0x90, 4);			// 4
		
		mo_p2_loop1 =				new MidiStroke(0, 0x90, 21);		// 21			
		mo_p2_loop2 =				new MidiStroke(0, 0x90, 22);		// 22
		mo_p2_loop4 =				new MidiStroke(0, 0x90, 23);		// 23
		mo_p2_loop8 =				new MidiStroke(0, 0x90, 24);		// 24
	
		mo_p1_sync = 				new MidiStroke(0, 0x90, 18);		// 18		
		mo_p2_sync =				new MidiStroke(0, 0x90, 38);		// 38
		
		mo_p1_key =					new MidiStroke(0, 0x90, 19);		// 19				
		mo_p2_key =					new MidiStroke(0, 0x90, 39);		// 39
		
		mo_p1_knob_on =				null;
		mo_p1_knob_off =			null;
		mo_p2_knob_on =				null;
		mo_p2_knob_off =			null;
		
		mo_p1_encue =				null;
		mo_p2_encue =				null;
		mo_p1_source =				null;
		mo_p2_source =				null;
		
		mo_p1_mon =					new MidiStroke(0, 0x90, 16);			// 16
		mo_p2_mon =					new MidiStroke(0, 0x90, 36);			// 36
		mo_p1_isVinyl =				null;
		mo_p2_isVinyl = 			null;
		
		mo_autoDJ =					new MidiStroke(0, 0x90, 46);			// 46
		mo_next =					new MidiStroke(0, 0x90, 45);			// 45
		mo_talkover =				null;
		
		// Sample buttons 1 to 4 use notes 5 to 8 and buttons 5 to 8 use notes 25 to 28; buttons 9
		// to 16 get no note.
		mo_samplePlayerButton_1 =	new MidiStroke(0, 0x90, 5);				// 5
		mo_samplePlayerButton_2 =	new MidiStroke(0, 0x90, 6);				// 6
		mo_samplePlayerButton_3 =	new MidiStroke(0, 0x90, 7);				// 7
		mo_samplePlayerButton_4 =	new MidiStroke(0, 0x90, 8);				// 8	
		mo_samplePlayerButton_5 =	new MidiStroke(0, 0x90, 25);			// 25
		mo_samplePlayerButton_6 =	new MidiStroke(0, 0x90, 26);			// 26
		mo_samplePlayerButton_7 =	new MidiStroke(0, 0x90, 27);			// 27
		mo_samplePlayerButton_8 =	new MidiStroke(0, 0x90, 28);			// 28		
		mo_samplePlayerButton_9 =	null;
		mo_samplePlayerButton_10 =	null;
		mo_samplePlayerButton_11 =	null;
		mo_samplePlayerButton_12 =	null;
		mo_samplePlayerButton_13 =	null;
		mo_samplePlayerButton_14 =	null;
		mo_samplePlayerButton_15 =	null;
		mo_samplePlayerButton_16 =	null;
		
		// These two outputs are switched as a pair by the group tree focus listener below.
		mo_files = 					new MidiStroke(0, 0x90, 43);			// 43
		mo_folders = 				new MidiStroke(0, 0x90, 44);			// 44	
		
		// This later assignment replaces the null given above, so the vinyl preference listener
		// and the initial refresh send on note 45.
		mo_p1_isVinyl =				new MidiStroke(0, 0x90, 45);
					
		// Loop Controls
		final LoopActivateButton b_loopBeat1 = AppContext.getInstance().getPlayer1().getLoopBeatButton();
		// On each mode change of deck 1's loop button, at most one of the four loop outputs is
		// lit: the one matching range 1, 2, 4 or 8, and only when the new state is STATE_ON; the
		// others are sent off. Fractional ranges, range 16 and any other value turn all four off.
		// Example: range 4 with STATE_ON lights note 3 and clears notes 1, 2 and 4.
		b_loopBeat1.addObservableButtonListener(new ButtonModeListener() {
			@Override
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState buttonState) {
				switch (b_loopBeat1.getLoopRange()) {	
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
				case LOOP_RANGE_1:
					sendMidiOut(mo_p1_loop1, buttonState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_2:
					sendMidiOut(mo_p1_loop2, buttonState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop4, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_4:
					sendMidiOut(mo_p1_loop4, buttonState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop8, false);
					break;
				case LOOP_RANGE_8:
					sendMidiOut(mo_p1_loop8, buttonState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p1_loop1, false);
					sendMidiOut(mo_p1_loop2, false);
					sendMidiOut(mo_p1_loop4, false);
					break;
				// Range 16 has no output among the four, so all of them are cleared.
				case LOOP_RANGE_16:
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
					break;
				}
			}			
		});		
		
		final LoopActivateButton b_loopBeat2 = AppContext.getInstance().getPlayer2().getLoopBeatButton();
		// Same loop output logic for deck 2, on notes 21 to 24.
		b_loopBeat2.addObservableButtonListener(new ButtonModeListener() {
			@Override
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState buttonState) {
				switch (b_loopBeat2.getLoopRange()) {	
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
				case LOOP_RANGE_1:
					sendMidiOut(mo_p2_loop1, buttonState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_2:
					sendMidiOut(mo_p2_loop2, buttonState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_4:
					sendMidiOut(mo_p2_loop4, buttonState.equals(ButtonState.STATE_ON));
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				case LOOP_RANGE_8:
					sendMidiOut(mo_p2_loop8, buttonState.equals(ButtonState.STATE_ON));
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
				default:
					sendMidiOut(mo_p2_loop1, false);
					sendMidiOut(mo_p2_loop2, false);
					sendMidiOut(mo_p2_loop4, false);
					sendMidiOut(mo_p2_loop8, false);
					break;
				}	
			}			
		});	
		
		// Send MIDI when File Archive Group Tree is focused
		FileArchivePanel fileArchivePanel = FileArchivePanel.getInstance();
		// After any focus change of the group tree, exactly one of the pair is on: folders while
		// the tree holds focus, files once it loses it.
		fileArchivePanel.getGroupTree().addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent focusEvent) {
				sendMidiOut(mo_folders, true);
				sendMidiOut(mo_files, false);
			}

			@Override
			public void focusLost(FocusEvent focusEvent) {
				sendMidiOut(mo_files, true);
				sendMidiOut(mo_folders, false);
			}
		});
		
		
		
		// User Preference Changes
		SystemPreferences systemPreferences = SystemPreferences.getInstance();
		// Reacts only to the vinyl mode key and reads the current value from SystemPreferences
		// rather than from the event before mirroring it on the deck 1 vinyl output.
		systemPreferences.addPreferencesChangeListener(new PreferenceChangeListener() {
			@Override
			public void preferenceChange(PreferenceChangeEvent evt) {
				if (evt.getKey().equals("sp.change_vinyl_mode")) {
					boolean state = SystemPreferences.getInstance().isVinylMode();					
					sendMidiOut(mo_p1_isVinyl, state);
				}		
			}			
		});
		
		// Show vinyl mode initial state
		refreshVinylLED();
		
		// The parent setup runs only after this map's strokes and listeners are in place.
		super.initListeners();
		
		
		// Reassign after super.initListeners()
		mo_p1_play =				new MidiStroke(0, 0x90, 15);		// 15					
		mo_p2_play =				new MidiStroke(0, 0x90, 35);		// 35
		
		mo_p1_cue = 				new MidiStroke(0, 0x90, 14);		// 14					
		mo_p2_cue = 				new MidiStroke(0, 0x90, 34);		// 34
		
		mo_p1_key =					new MidiStroke(0, 0x90, 19);		// 19				
		mo_p2_key =					new MidiStroke(0, 0x90, 39);		// 39
	}
	
   
	@Override
    protected void _setFocusToFATree() {
        // Focus moves through invokeLater on the Swing event thread, so it happens after this
        // handler returns. A press (data2 at or above data2PressedValue) enters file archive mode
        // and arms the group toggle; a release restores the console mode saved in preferences.
        put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke o, int dec) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        FileArchivePanel fileArchivePanel = FileArchivePanel.getInstance();
                        ArchiveTree archiveTree = fileArchivePanel.getGroupTree();

                        FocusOrder.getInstance().focusComponent(archiveTree);
                    }
                });
                
                if (o.getData2() >= data2PressedValue) {
                	expandOrCollapseTree = true;
                	jogwheelScrolling = true;
                	// File archive mode while the button is held
                	consoleMode = 1;
                } else {
                	jogwheelScrolling = false;
                	consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
                }
                
                // jogwheelScrolling was just set, so this is reached only on release, and the
                // group toggles only if the jogwheel was not turned during the hold. Example:
                // press, turn the jog, release leaves the tree as it was.
                if (!jogwheelScrolling) {
	                if (expandOrCollapseTree)
	                	openOrCloseSelectedFileArchiveGroup();
                }
            }
        });
    }
	
    @Override
    protected void _setFocusToFATable() {
        // Same press and release handling as the tree action, without the group toggle;
        // expandOrCollapseTree is left unchanged here.
        put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke o, int dec) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        FileArchivePanel fileArchivePanel = FileArchivePanel.getInstance();
                        FileTable fileTable = fileArchivePanel.getTableController();
                        int selectedRow = fileTable.getSelectedRow();
                        // With no selected row but at least one row present, the first row is
                        // selected before focusing; an empty table is focused with no selection.
                        if (selectedRow < 0 && fileTable.getRowCount() > 0) {
                            fileTable.selectFirstRow();
                        }
                        FocusOrder.getInstance().focusComponent(fileTable);
                    }
                });
                if (o.getData2() >= data2PressedValue) {
                	jogwheelScrolling = true;
                	// File archive mode while the button is held
                	consoleMode = 1;
                } else {
                	jogwheelScrolling = false;
                	consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
                }
            }
        });
    }   
    
	/**
	 * Decodes a relative jogwheel step from data2 in 0 to 127: values below 64 are forward steps
	 * as they stand, 64 and above are backward steps counted down from 128. Examples: 3 gives 3,
	 * 127 gives -1, 126 gives -2, 64 gives -64, so the result lies between -64 and 63.
	 */
	final int getValueFromMidiStrokeForJogwheel(MidiStroke midiStroke) {
		int actualValue = 0;
		int cc = midiStroke.getData2();

		if (cc < 64) {
			actualValue = cc;
		} else {
			actualValue = (128 - cc) * -1;
		}
		return actualValue;
	}
    
	@Override
    protected void _jogwheel() {
        put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke o, int dec) {
                int value;
                value = getValueFromMidiStrokeForJogwheel(o);

                // While a focus button is held, turning the jog cancels the pending tree toggle
                // and swaps the deck index for -1 before dispatch; the press also set consoleMode
                // to 1, so the step normally reaches jogwheelForFAMode.
                if (jogwheelScrolling) {
                	expandOrCollapseTree = false;
                	dec = -1;
                }
                
                // 0: sound player, 1: file archive, 2: playlist
                if (consoleMode == 0) {
                    // The panel is checked for null before each use below; without a panel
                    // playButton stays null, which selects scratching in touchable vinyl mode and
                    // pitching in CD mode.
                    SoundPlayerPanel panel = getSoundPlayerPanel(dec);
                    PlayButton playButton = null;
                    if (panel != null) {
                        playButton = panel.getPlayButton();
                    }

                    // In vinyl mode with a touchable wheel, scratching is chosen when the wheel is
                    // touched, there is no play button, or its state is 0 or 2, otherwise the step
                    // bends pitch; a non-touchable wheel always scratches. In CD mode, frame
                    // search is chosen when the panel is loaded or paused or the touchable wheel
                    // is touched, otherwise the step bends pitch.
                    if (SystemPreferences.getInstance().isVinylMode()) {
                        // Vinyl Mode
                        if (AbstractConsoleController.isJogwheelTouchable()) {
                            // Touchable jogwheel
                            // check to determine if jogwheel is in pitch
                            // control vs direct control (scratch) mode
                            if (jogwheelPressed.get(dec) || playButton == null ||
                                    playButton.getState() == 2 ||
                                    playButton.getState() == 0) {
                                // direct control
                                jogwheelForScratching(dec, value);
                            } else {
                                // Jogwheel spinning
                                jogwheelForPitching(dec, value);
                            }
                        } else {
                            // Non-touchable jogwheel
                            jogwheelForScratching(dec, value);
                        }
                    } else {
                        // CD Mode
                        if (panel != null &&
                                (panel.isEmpty() == false ||
                                panel.getSoundPlayer().isPaused() ||
                                (AbstractConsoleController.isJogwheelTouchable() &&
                                jogwheelPressed.get(dec)))) {
                            // Sound is loaded
                            jogwheelForFrameSearching(dec, value);
                        } else {
                            // Sound is not loaded
                            jogwheelForPitching(dec, value);
                        }
                    }
                } else if (consoleMode == 1) {
                    // File Archive Mode

                    jogwheelForFAMode(dec, value);

                } else if (consoleMode == 2) {
                    // Playlist Mode
                    jogwheelForPlaylistMode(dec, value);
                }
                // Runs after every mode, including a consoleMode outside 0 to 2 that dispatches
                // nothing, so the next event sees this event's direction as the last one.
                jogwheelLastDirection = currentJogwheelDirection;
            }
        });
    } 

	/**
	 * Empty override: player state changes reported through this method send nothing to the
	 * console from this map.
	 */
	@Override
	public void playerStateChangedNew(Listener l) {
	}
}
