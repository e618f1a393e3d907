/*
 * Maps the MIDI messages of a two-deck DJ controller onto the application's players, mixer,
 * sampler, recorder and file browser, and drives the controller's LEDs through note-on messages.
 * The constructor tunes inherited jogwheel and range fields, assigns the output strokes, then
 * lights the startup LEDs. Each underscore method registers MidiAction handlers under action
 * names, and most handlers read data2 against data2CenterValue or data2PressedValue to tell a
 * press from a release. The console mode, the jogwheel-scrolling flag and the tree-toggle flag are
 * shared between the browser-focus handlers and the jogwheel handlers. Preference and player
 * events resend LED states so the hardware keeps matching the GUI.
 */
package com.solvato.midi.hercules.dj4set;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.Denon_MidiActions;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.Action;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.MainPanel;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PlayerListener;
import solvato.RecordButton;
import solvato.SoundPlayerPanel;
import solvato.VolumeSlider;
import solvato.WidgetRegistry;

/**
 * Contains the Midi Controller Actions for the Hercules DJ Console DJ4Set.
 */
public class ActionMap_HerculesDJConsole_DJ4Set extends AbstractConsoleController implements PreferenceChangeListener, PlayerListener
{
	/**
	 * Note-on strokes for each deck's pitch-zero LED, which the pitch fader handler lights only
	 * while the fader sits exactly at data2 64.
	 */
	public static final MidiStroke mo_p1_pitch_zero = new MidiStroke (0, AbstractMidiKeymap.MIDI_NOTE_ON, 21);
	public static final MidiStroke mo_p2_pitch_zero = new MidiStroke (0, AbstractMidiKeymap.MIDI_NOTE_ON, 53);

	/**
	 * Time of the latest press of any of the three cue buttons; a single field serves all three
	 * buttons and both decks, so a release is timed from the most recent press.
	 */
	long startTimeCueButtonPressed;
	/**
	 * True while a browser focus button is held down, so jogwheel turns then navigate the file
	 * archive instead of driving a deck.
	 */
	boolean jogwheelScrolling= false;
	/**
	 * Armed when the tree focus button is pressed and cleared by the first jogwheel turn after
	 * that, so the release opens or closes the selected group only when the wheel was not turned
	 * in between.
	 */
	boolean expandOrCollapseTree = true;

	/**
	 * Registers for controller preference changes, sets the inherited jogwheel tuning, assigns the
	 * output strokes, then sends the startup LEDs; initLED comes last because it uses the strokes
	 * set up before it.
	 */
	public ActionMap_HerculesDJConsole_DJ4Set (Receiver outputReceiver, int receiverIndex)
	{
		super (outputReceiver, receiverIndex);
		MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
		// A full wheel revolution is measured as 256 steps, data2 64 is the centre separating
		// press from release, and the -1 direction value reverses the wheel's reported sign.
		rotaryMaxValue = 256d;
		setJogwheelTouchable(true);
		setScratchSensitivityValue(1.0);
		calcJogwheelPitchingSpeedOffsetByTime = true;	
		data2CenterValue = 64;
		jogwheelDirectionValue = -1;
		jogwheelPitchingOffset = 0.0;
		initListeners();
		initLED();
	}

	/**
	 * Brings the pitch-switch LEDs and the vinyl LEDs into line with the GUI state once, at
	 * construction.
	 */
	private void initLED()
	{
		setPitchTimeLED();
		refreshVinylLED();
	}

	/**
	 * Each deck's key LED is lit exactly when that deck's pitch switch button is selected.
	 */
	private void setPitchTimeLED()
	{
		sendMidiOut(mo_p1_key, getSoundPlayerPanel1().getPitchSwitchButton().isSelected());
		sendMidiOut(mo_p2_key, getSoundPlayerPanel2().getPitchSwitchButton().isSelected());
	}

	/**
	 * Assigns every output stroke for this console; 0x90 is the MIDI note-on status on channel 0,
	 * and a stroke set to null leaves that function without a note on this device.
	 */
	@Override
	protected void initListeners()
	{
		// ###################### hercules dj 4 set ######################
		
		mo_p1_play = new MidiStroke (0, 0x90, 0x0E);
		mo_p2_play = new MidiStroke (0, 0x90, 0x2E);
		
		mo_p1_cue = new MidiStroke (0, 0x90, 0x0D);
		mo_p2_cue = new MidiStroke (0, 0x90, 0x2D);
		mo_p1_pause = null;
		mo_p2_pause = null;

		mo_p1_encue = null;
		mo_p2_encue = null;
		
		mo_p1_pitchbend_up = new MidiStroke (0, 0x90, 0x1E);
		mo_p2_pitchbend_up = new MidiStroke (0, 0x90, 0x44);
		mo_p1_pitchbend_down = new MidiStroke (0, 0x90, 0x1D);
		mo_p2_pitchbend_down = new MidiStroke (0, 0x90, 0x43);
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

		mo_p1_sync = new MidiStroke (0, 0x90, 0x11);
		mo_p2_sync = new MidiStroke (0, 0x90, 0x31);
		mo_p1_knob_on = null;
		mo_p1_knob_off = null;
		mo_p2_knob_on = null;
		mo_p2_knob_off = null;
		mo_p1_source = null;
		mo_p2_source = null;
		mo_p1_mon = new MidiStroke (0, 0x90, 0x0F);
		mo_p2_mon = new MidiStroke (0, 0x90, 0x2F);
		mo_p1_isVinyl = new MidiStroke (0, 0x90, 0x3D);
		mo_p2_isVinyl = null;
		mo_autoDJ = new MidiStroke (0, 0x90, 0x3C);
		mo_next = null;
		mo_talkover = null;
		
		mo_samplePlayerButton_1 = new MidiStroke (0, 0x90, 0x01);
		mo_samplePlayerButton_2 = new MidiStroke (0, 0x90, 0x02);
		mo_samplePlayerButton_3 = new MidiStroke (0, 0x90, 0x03);
		mo_samplePlayerButton_4 = new MidiStroke (0, 0x90, 0x04);
		mo_samplePlayerButton_5 = new MidiStroke (0, 0x90, 0x05);
		mo_samplePlayerButton_6 = new MidiStroke (0, 0x90, 0x06);
		mo_samplePlayerButton_7 = new MidiStroke (0, 0x90, 0x21);
		mo_samplePlayerButton_8 = new MidiStroke (0, 0x90, 0x22);
		mo_samplePlayerButton_9 = new MidiStroke (0, 0x90, 0x23);
		mo_samplePlayerButton_10 = new MidiStroke (0, 0x90, 0x24);
		mo_samplePlayerButton_11 = new MidiStroke (0, 0x90, 0x25);
		mo_samplePlayerButton_12 = new MidiStroke (0, 0x90, 0x26);
		mo_samplePlayerButton_13 = null;
		mo_samplePlayerButton_14 = null;
		mo_samplePlayerButton_15 = null;
		mo_samplePlayerButton_16 = null;
		mo_killEQHigh1 = new MidiStroke (0, 0x90, 0x17);
		mo_killEQHigh2 = new MidiStroke (0, 0x90, 0x37);
		mo_killEQMid1 = new MidiStroke (0, 0x90, 0x18);
		mo_killEQMid2 = new MidiStroke (0, 0x90, 0x38);
		mo_killEQLow1 = new MidiStroke (0, 0x90, 0x19);
		mo_killEQLow2 = new MidiStroke (0, 0x90, 0x39);
		// The loop strokes nulled above are assigned again here, so the notes set in this block
		// are the ones that remain when the method returns.
		mo_p1_loop_in = new MidiStroke (0, 0x90, 0x07);
		mo_p1_loop_out = new MidiStroke (0, 0x90, 0x08);
		mo_p1_loop_beat = new MidiStroke (0, 0x90, 0x09);
		mo_p2_loop_in = new MidiStroke (0, 0x90, 0x27);
		mo_p2_loop_out = new MidiStroke (0, 0x90, 0x28);
		mo_p2_loop_beat = new MidiStroke (0, 0x90, 0x29);
		mo_folders = new MidiStroke (0, 0x90, 0x3F);
		mo_files = new MidiStroke (0, 0x90, 0x3E);

		// Keeps the folders and files LEDs mutually exclusive: focus on the group tree lights
		// folders and clears files, and losing that focus does the reverse.
		FileArchivePanel.getInstance().getGroupTree().addFocusListener(new FocusListener(){
			@Override
			public void focusGained(FocusEvent focusEvent){
				sendMidiOut(mo_folders,true);
				sendMidiOut(mo_files,false);
			}
			@Override
			public void focusLost(FocusEvent focusEvent){
				sendMidiOut(mo_files,true);
				sendMidiOut(mo_folders,false);
			}
		});
		
		// Called last, after all stroke fields are assigned, so the base setup sees this console's
		// notes.
		super.initListeners();
	}
	
	/**
	 * Converts the wheel's data2 into a signed step count, positive below 64 and negative from 64
	 * up.
	 */
	final int getValueFromMidiStrokeForJogwheel (MidiStroke midiStroke)
	{
		int value = midiStroke.getData2();
		// values from 64 upwards encode the opposite turning direction
		if (value >= 64)
		{
			// Worked values: 65 gives -(128-65) = -63, 127 gives -1, 64 gives -64, while 1 stays
			// 1.
			value = -1 * (128 - value);
		}
		
		return value;
	}
	
	/**
	 * Registers the tree focus button: a press switches the jogwheel into file archive mode, and a
	 * release restores the preferred mode and may toggle the selected group.
	 */
	@Override
	protected void _setFocusToFATree()
	{
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE, new MidiAction () {
			@Override
			public void actionPerformed (final MidiStroke midiStroke, int playerIndex)
			{
				// The focus change is posted to the Swing event thread, while the mode flags below
				// are set at once on the MIDI thread.
				SwingUtilities.invokeLater(new Runnable(){ public void run() {
					ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
					FocusOrder.getInstance().focusComponent(tree);
				}});
				
				// data2 at or above data2PressedValue counts as a press; anything lower is treated
				// as the release.
				int silenceLimit = data2PressedValue; 
				if (midiStroke.getData2() >= silenceLimit){
					expandOrCollapseTree = true;
					jogwheelScrolling = true;
					consoleMode = 1;
				}
				else{
					jogwheelScrolling = false;
					// On release the console returns to the mode stored in the controller
					// preferences rather than to a fixed mode.
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
					if (expandOrCollapseTree)
						openOrCloseSelectedFileArchiveGroup();
				}
			}
		});	
	}

	/**
	 * Registers the table focus button, which switches the jogwheel into file archive mode while
	 * held like the tree button but never arms the group toggle.
	 */
	@Override
	protected void _setFocusToFATable()
	{
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE, new MidiAction () {
			@Override
			public void actionPerformed (final MidiStroke midiStroke, int playerIndex)
			{
				SwingUtilities.invokeLater(new Runnable(){ public void run() {
					
					FileTable table = FileArchivePanel.getInstance().getTableController();
					// When no row is selected and the table has rows, the first row is selected so
					// keyboard focus lands on an actual entry.
					if (table.getSelectedRow() < 0) 
						if (table.getRowCount() > 0)
							table.selectFirstRow();
					
					FocusOrder.getInstance().focusComponent(table);
				}});
				
				int silenceLimit = data2PressedValue; 
				if (midiStroke.getData2() >= silenceLimit){
					jogwheelScrolling = true;
					consoleMode = 1;
				}
				else{
					jogwheelScrolling = false;
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
				}
			}				
		});
	}

	/**
	 * Registers the main jogwheel handler, which dispatches each wheel step by consoleMode: 0
	 * drives a deck, 1 navigates the file archive, 2 navigates the playlist.
	 */
	@Override
	protected void _jogwheel()
	{
		put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				// scrollSpeedFA is the signed step count of this single message, used as the
				// amount for every mode below.
				int scrollSpeedFA = getValueFromMidiStrokeForJogwheel(midiStroke);
				// The first turn while a focus button is held cancels the pending group toggle and
				// passes -1 as player index for that one event only.
				if (jogwheelScrolling)
					if (expandOrCollapseTree){
						expandOrCollapseTree = false;
						playerIndex = -1;
					}
				if (consoleMode == 0) {
					SoundPlayerPanel panel = getSoundPlayerPanel(playerIndex);
					
					PlayButton playButton = null;
					if (panel != null){
						playButton = panel.getPlayButton();
					}
					// In vinyl mode the wheel pitches only when touch sensing is enabled on both
					// this controller and the DJ4Set preferences, the wheel is not being touched,
					// and the deck's play button state is neither 2 nor 0; every other case
					// scratches.
					if (SystemPreferences.getInstance().isVinylMode())
					{
						if (isJogwheelTouchable() && MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel())
						{
							
							if (!jogwheelPressed.get(playerIndex) && playButton != null && playButton.getState() != 2 && playButton.getState() != 0)
							{
								jogwheelForPitching(playerIndex,scrollSpeedFA);
							}
							else
							{
								jogwheelForScratching(playerIndex,scrollSpeedFA);
							}
						}
						else
						{
							jogwheelForScratching(playerIndex,scrollSpeedFA);
						}
					}
					//Standard Modus
					else 
					{
						// Outside vinyl mode a stopped or paused deck is frame-searched and a
						// playing one is pitched; a null panel also ends up in the pitching
						// branch.
						if (panel != null && (!panel.isPlaying() || panel.getPlayer().isPaused())) 
						{
							jogwheelForFrameSearching(playerIndex,scrollSpeedFA);
						}
						else 
						{
							jogwheelForPitching(playerIndex,scrollSpeedFA);
						}
					}
				}
				else if (consoleMode == 1) {
					// Touch sensing is switched off around navigation and then set back to true,
					// not to whatever value it held before.
					setJogwheelTouchable(false);
					jogwheelForFAMode(playerIndex,scrollSpeedFA);
					setJogwheelTouchable(true);
				}
				else if (consoleMode == 2) {
					setJogwheelTouchable(false);
					jogwheelForPlaylistMode(playerIndex, scrollSpeedFA);
					setJogwheelTouchable(true);
				}
				// Stores the current direction as the last one after every event, whatever mode
				// handled it.
				jogwheelLastDirection = currentJogwheelDirection;
			}
		});
	}

	/**
	 * Touch events reach the deck only in mode 0; while the wheel is used for navigation they are
	 * dropped.
	 */
	@Override
	public void _jogwheelTouched() 
	{
		put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS,int playerIndex) 
			{
				if (consoleMode != 0)
					return;
				jogwheelTouched(playerIndex);		
			}
		});
	}

	/**
	 * Release of the wheel touch is passed on under the same mode-0 rule as the touch itself.
	 */
	@Override
	public void _jogwheelDeTouched() 
	{
		put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex) 
			{
				if (consoleMode != 0)
					return;
				jogwheelDetouched(playerIndex);
			}
		});
	}

	/**
	 * Registers the pitch-bend wheel action, which matches the main jogwheel handler except that
	 * mode 0 always pitches and never scratches or searches.
	 */
	@Override
	protected synchronized void _jogwheelForPitching()
	{
	    put(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, new MidiAction() {
	      @Override
	      public void actionPerformed(MidiStroke midiStroke, int playerIndex)
	      {
			int scrollSpeedFA = getValueFromMidiStrokeForJogwheel(midiStroke);
	        if (consoleMode == 0)
	          jogwheelForPitching(playerIndex, scrollSpeedFA);
	        else if (consoleMode == 1) {
	          setJogwheelTouchable(false);
	          jogwheelForFAMode(playerIndex, scrollSpeedFA);
	          setJogwheelTouchable(true);
	        }
	        else if (consoleMode == 2) {
	          setJogwheelTouchable(false);
	          jogwheelForPlaylistMode(playerIndex, scrollSpeedFA);
	          setJogwheelTouchable(true);
	        }
	      }
	    });
	  }
	
	/**
	 * Registers the high, mid and low buttons, whose effect depends on threeButtonMode: mode 0
	 * toggles the EQ kill switches, mode 1 toggles flanger, cutoff and resonance; other mode
	 * values do nothing.
	 */
	@Override
	protected void _threeButtons()
	{
		// Only a press, data2 above the centre, flips the component; the release message is
		// ignored, so each press toggles once.
		MidiAction buttonAction = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				int value = midiStroke.getData2();
				
				// Player index 1 selects mixer channel 1 and any other index selects channel 2.
				if (playerIndex == 1){
					if (threeButtonMode == 0) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel1().getHighKillButton();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							// The LED is sent the state after the flip, on the same note in both
							// modes, so it always shows the component now under control.
							sendMidiOut(mo_killEQHigh1, comp.isSelected());
						}
					}
					else if (threeButtonMode == 1) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel1().getFlangerToggle();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQHigh1, comp.isSelected());
						}
					}
				}
				else {
					if (threeButtonMode == 0) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel2().getHighKillButton();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQHigh2, comp.isSelected());
						}
					}
					else if (threeButtonMode == 1) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel2().getFlangerToggle();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQHigh2, comp.isSelected());
						}
					}
				}
			}
		};
		
		am.put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, buttonAction);
		
		// Same press-to-toggle logic for the mid button, using the mid kill switch in mode 0 and
		// the cutoff toggle in mode 1.
		buttonAction = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				int value = midiStroke.getData2();
				
				if (playerIndex == 1){
					if (threeButtonMode == 0) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel1().getMidKillButton();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQMid1, comp.isSelected());
						}
					}
					else if (threeButtonMode == 1) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel1().getCutoffToggle();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQMid1, comp.isSelected());
						}
					}
				}
				else {
					if (threeButtonMode == 0) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel2().getMidKillButton();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQMid2, comp.isSelected());
						}
					}
					else if (threeButtonMode == 1) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel2().getCutoffToggle();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQMid2, comp.isSelected());
						}
					}
				}
			}
		};
		
		am.put(ActionNames.ACTION_MIXER_EQ_MID_KILL, buttonAction);
		
		// Same press-to-toggle logic for the low button, using the low kill switch in mode 0 and
		// the resonance toggle in mode 1.
		buttonAction = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				int value = midiStroke.getData2();
				
				if (playerIndex == 1){
					if (threeButtonMode == 0) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel1().getLowKillButton();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQLow1, comp.isSelected());
						}
					}
					else if (threeButtonMode == 1) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel1().getResonanceToggle();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQLow1, comp.isSelected());
						}
					}
				}
				else {
					if (threeButtonMode == 0) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel2().getLowKillButton();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQLow2, comp.isSelected());
						}
					}
					else if (threeButtonMode == 1) {
						PlayerComponent comp =  MixerContext.getInstance().getMixerChannel2().getResonanceToggle();
						if (value > data2CenterValue) {
							comp.setSelected(!comp.isSelected());
							sendMidiOut(mo_killEQLow2, comp.isSelected());
						}
					}
				}
			}
		};
		
		am.put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, buttonAction);
		
	}


	/**
	 * Moves keyboard focus along the FocusOrder sequence starting from its current component.
	 */
	@Override
	protected void _changeFocus() {
		put(ActionNames.ACTION_CHANGE_FOCUS, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex) 
			{
				Component compo = FocusOrder.getInstance().getCurrentComponent(); 
				// Below the centre moves forward and from the centre up moves backward; with
				// centre 64, data2 1 steps forward and 127 steps back.
				if(mS.getData2() < data2CenterValue) {
					compo.transferFocus();
				}
				else {
					compo.transferFocusBackward();
				}
			}
		});
	}
	
	/**
	 * The base defaults are registered first, then the sampler, master, pitch, recording and
	 * talkover actions of this console.
	 */
	@Override
	protected void createDefaultActions() {
		super.createDefaultActions();
		_sampler();
		_master();
		_pitch();
		startStopRecording();
		_manualTalkOver();
	}

	/**
	 * The base class handles the change first, then the LEDs tied to the changed key are resent.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
		String key = preferenceChangeEvent.getKey();
		
		//Call mother method
		super.preferenceChange(preferenceChangeEvent);
		
		// Both vinyl LED strokes are sent the current vinyl mode whenever that preference changes.
		if (key.equals("sp.change_vinyl_mode")) {
			sendMidiOut(mo_p1_isVinyl, SystemPreferences.getInstance().isVinylMode());
			sendMidiOut(mo_p2_isVinyl, SystemPreferences.getInstance().isVinylMode());
		}
		
		// After an EQ/FX mode switch all six three-button LEDs are resent from whichever set of
		// toggles is now active, so the lights match what the buttons will control.
		if (key.equals("change_eq_fx_mode")) {
			if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
				sendMidiOut(mo_killEQHigh1, MixerContext.getInstance().getMixerChannel1().getHighKillButton().isSelected());
				sendMidiOut(mo_killEQMid1, MixerContext.getInstance().getMixerChannel1().getMidKillButton().isSelected());
				sendMidiOut(mo_killEQLow1, MixerContext.getInstance().getMixerChannel1().getLowKillButton().isSelected());
				sendMidiOut(mo_killEQHigh2, MixerContext.getInstance().getMixerChannel2().getHighKillButton().isSelected());
				sendMidiOut(mo_killEQMid2, MixerContext.getInstance().getMixerChannel2().getMidKillButton().isSelected());
				sendMidiOut(mo_killEQLow2, MixerContext.getInstance().getMixerChannel2().getLowKillButton().isSelected());
			}
			else {
				sendMidiOut(mo_killEQHigh1, MixerContext.getInstance().getMixerChannel1().getFlangerToggle().isSelected());
				sendMidiOut(mo_killEQMid1, MixerContext.getInstance().getMixerChannel1().getCutoffToggle().isSelected());
				sendMidiOut(mo_killEQLow1, MixerContext.getInstance().getMixerChannel1().getResonanceToggle().isSelected());
				sendMidiOut(mo_killEQHigh2, MixerContext.getInstance().getMixerChannel2().getFlangerToggle().isSelected());
				sendMidiOut(mo_killEQMid2, MixerContext.getInstance().getMixerChannel2().getCutoffToggle().isSelected());
				sendMidiOut(mo_killEQLow2, MixerContext.getInstance().getMixerChannel2().getResonanceToggle().isSelected());
			}
		}
		
	}

	/**
	 * Events without a player panel are ignored; types 0, 11 and 14 refresh the deck's cue LEDs,
	 * while 1, 2 and 3 do nothing here.
	 */
	@Override
	public void playerStateChanged(PlayerEvent playerEvent) {

		SoundPlayerPanel playlist;
		if ((playlist = playerEvent.playlist) == null)
			return;
		int playerIndex = playlist.getPlayerIndex();

		switch (playerEvent.eventType)
		{
			case 0 :
				showCuePointsForActualSoundFile(playerIndex);
				break;

			case 1 :
				break;

			case 2 :
				break;

			case 3 :
				break;
			
			// Type 11, also dispatched by _deleteCuePoint, additionally lights the deck's encue
			// LED when the player's cue position is above 0 and clears it otherwise.
			case 11 :
				if (playerEvent.playlist.getPlayer().getCuePosition() <= 0)
					if (playerEvent.playlist.getPlayerIndex() == 1)
						sendMidiOut(mo_p1_encue, false);
					else
						sendMidiOut(mo_p2_encue, false);
				else
					if (playerEvent.playlist.getPlayerIndex() == 1)
						sendMidiOut(mo_p1_encue, true);
					else
						sendMidiOut(mo_p2_encue, true);
				showCuePointsForActualSoundFile(playerIndex);
				break;
			
			case 14 :
				showCuePointsForActualSoundFile(playerIndex);
				break;

		}
	}

	/**
	 * Present only to satisfy the listener interface; it performs no action.
	 */
	@Override
	public void playerStateChangedNew (Listener details)
	{
	}

	// ########################################## CUEPOINTS

	/**
	 * Enables/disables MidiButton LED:s for cuepoints that are saved for
	 * actually loaded sound file.
	 *
	 * @param player
	 *            int
	 */
	public void showCuePointsForActualSoundFile (int player)
	{
		// All three cue LEDs are switched off first so a cue deleted since the last refresh does
		// not stay lit.
		enableFunctionKeyLED(player, 1, false);
		enableFunctionKeyLED(player, 2, false);
		enableFunctionKeyLED(player, 3, false);

		SoundPlayerPanel p;
		CuePointSource taf;
		// Stops with the LEDs off when the deck has no cue point source or the registry holds no
		// map for it.
		if ( (taf = (p = getSoundPlayerPanel(player)).getCuePointSource()) == null)
			return;

		HashMap map;
		if ( (map = CueRegistry.getInstance().getCuePoints(taf)) == null)
			return;

		// Registry keys are zero-based cue indexes and LEDs are one-based, so key 0 lights
		// function key 1; only positions above 0 count as set.
		for (Iterator it = map.keySet().iterator(); it.hasNext(); )
		{
			Integer key = (Integer) it.next();
			if ( ( (Long) map.get(key)).longValue() > 0)
				enableFunctionKeyLED(player, key.intValue() + 1, true);
		}
	}

	/**
	 * Converts parameters to MidiStroke and invokes
	 * {@link #sendMidiOut(MidiStroke)}
	 *
	 * @param playerIndex
	 *            int
	 * @param functionKeyIndex
	 *            int
	 * @param enable
	 *            boolean
	 */
	private void enableFunctionKeyLED (int playerIndex, int functionKeyIndex, boolean enable)
	{
		// Builds the note-on message by hand because the cue LED notes are computed rather than
		// stored as fields.
		MidiStroke midiStroke = new MidiStroke ();
		// Function key 1 gives note 0x0A; for player 2 the note is offset by 0x20, so key 1
		// becomes 0x2A and key 3 becomes 0x2C.
		int data1 = 0x09 + functionKeyIndex;
		if (playerIndex == 2)
			data1 = data1 + 0x20;
		// Velocity 0x7F lights the LED and 0x00 turns it off.
		int data2 = 0x00;
		if (enable)
			data2 = 0x7F;
		midiStroke.setMidiValues (0, MidiCommand.NOTE_ON.value, data1, data2);
		sendMidiOut(midiStroke);
	}

	// cuepoint
	@Override
	protected void _loadCuePoint ()
	{
		MidiAction action;
		// Each cue button measures how long it is held: a release more than 500 ms after the press
		// deletes the cue point, and a shorter one loads or saves it.
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_1, action = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				// A press only records the time; all the work happens on the release.
				if (midiStroke.getData2() > data2CenterValue) {
					startTimeCueButtonPressed = System.currentTimeMillis();
				}
				else if (System.currentTimeMillis() - startTimeCueButtonPressed > 500)
					_deleteCuePoint (playerIndex,0);
				else
					_loadOrSaveCuePoint (playerIndex,0);
			}
		});

		// Same hold-time logic as the first button, for cue index 1.
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_2, action = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				if (midiStroke.getData2() > data2CenterValue) {
					startTimeCueButtonPressed = System.currentTimeMillis();
				}
				else if (System.currentTimeMillis() - startTimeCueButtonPressed > 500)
					_deleteCuePoint (playerIndex,1);
				else
					_loadOrSaveCuePoint (playerIndex,1);
			}
		});

		// Same hold-time logic as the first button, for cue index 2.
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_3, action = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				if (midiStroke.getData2() > data2CenterValue) {
					startTimeCueButtonPressed = System.currentTimeMillis();
				}
				else if (System.currentTimeMillis() - startTimeCueButtonPressed > 500)
					_deleteCuePoint (playerIndex,2);
				else
					_loadOrSaveCuePoint (playerIndex,2);
			}
		});
	}

	/**
	 * Deletes the cuepoint with the given index of the loaded sound file.
	 */
	final void _deleteCuePoint (int playerIndex,int cuePointIndex)
	{
		// Clears the deck's current cue position to -1 and stores -1 for this index in the
		// registry.
		SoundPlayerPanel p;
		CuePointSource cs;
		if ( (cs = (p = getSoundPlayerPanel(playerIndex)).getCuePointSource()) == null)
			return;

		p.getPlayer().setCuePosition(-1L);
		
		// The event is dispatched only when the registry reports that the stored value changed, so
		// deleting an already empty slot triggers no refresh.
		if (CueRegistry.getInstance().setCuePoint(cs, cuePointIndex, -1L))
			// sound file changed -> trigger action
			PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(p, 11, cs));
	}

	/**
	 * Jumps to the stored cue if this slot holds a position above 0, otherwise saves the current
	 * position into the slot, and in both cases lights the slot's LED.
	 */
	final void _loadOrSaveCuePoint (int playerIndex,int cuePointIndex)
	{
		SoundPlayerPanel p;
		CuePointSource cs;
		if ( (cs = (p = getSoundPlayerPanel(playerIndex)).getCuePointSource()) == null)
			return;

		HashMap map;

		if ( (map = CueRegistry.getInstance().getCuePoints(cs)) == null)
			return;
		// The int index is boxed to an Integer key, matching the Integer keys read back in
		// showCuePointsForActualSoundFile.
		if (map.get(cuePointIndex) != null && ( (Long) map.get(cuePointIndex)).longValue() > 0)
		{
			p.loadCuePoint(cuePointIndex);
		}
		else {
			getSoundPlayerPanel(playerIndex).saveCuePoint(cuePointIndex);
		}
		enableFunctionKeyLED(playerIndex, cuePointIndex + 1, true);
	}
	
	/**
	 * Forwards each sampler slot's on and off messages to the application's own Swing action of
	 * the same binding; the MIDI data is ignored and the action receives a null event.
	 */
	@Override
	public void _sampler() {
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
				a.actionPerformed(null);
			}
		});
		
		put(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				Action a = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
				a.actionPerformed(null);
			}
		});
		
		// ------------------------------------------------------- Sampler Volume
		put(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				// The sampler volume is scaled from the MIDI range into the slider's range.
				WidgetRegistry wr = WidgetRegistry.getInstance();
				JSlider v = wr.mixerWidget.getSamplePlayer().getVolumeSlider();
				
				// Multiplying before dividing keeps integer precision: if data2MaxValue were 127,
				// data2 64 on a slider with maximum 100 gives 6400 / 127 = 50.
				int volume = (mS.getData2() * v.getMaximum()) / data2MaxValue;
				
				v.setValue(volume);
			}
		});
		
	}
	
	//----------------------------------------------------------------------------------
	//-------------------------------------------------------------Master Volume
	//----------------------------------------------------------------------------------
	private void _master()
	{
		// Unlike the sampler volume, the master fader receives the raw data2 value with no
		// scaling.
		put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke mS, int playerIndex)
			{
				int velocity = mS.getData2();
				AudioEngine.getInstance().getMasterChannel().getMasterFader().setPosition(velocity);
			}
		});		
	}
	
	//Pitch fader
	@Override
	protected void _pitch() {
		// Passes the raw fader value to the deck's pitch fader and updates that deck's pitch-zero
		// LED.
		MidiAction action = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				int position = midiStroke.getData2();				
				getSoundPlayerPanel(playerIndex).getPitchFader().setPitchFromMidi(position);
				
				//Turn pitch0 on when the position fader is on 0 tempo-change
				if (playerIndex == 1) {
					// The LED is lit only at exactly 64; 63 or 65 already turns it off.
					sendMidiOut(mo_p1_pitch_zero, position == 64);
				}
				else if (playerIndex == 2) {
					// Any player index other than 1 or 2 moves the fader but sends no LED update.
					sendMidiOut(mo_p2_pitch_zero, position == 64);
				}
			}
		};
		put(ActionNames.ACTION_SP_PITCH_FADER, action);
	}
	
	/**
	 * Registers the record control under the Denon action name; it acts only on a value below the
	 * centre, so one of the two messages per push fires it.
	 */
	private void startStopRecording()
	{
		put(Denon_MidiActions.ACTION_MASTER_START_STOP_RECORDING, new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				int value = midiStroke.getData2();
				
				if (value < data2CenterValue) {
					// The recorder view is shown before the record button's click is simulated.
					MainPanel.getInstance().showRecorder();
					RecordButton recorderButton;
					(recorderButton = AudioEngine.getInstance().getRecorder().getRecordButton()).doClick();
				}
			}
		});
	}
	
	
	
	/**
	 * Makes talkover follow the button while held: above the centre selects it and anything else
	 * deselects it, so with centre 64 data2 127 turns it on and 0 turns it off.
	 */
	public void _manualTalkOver() {
		MidiAction action = new MidiAction () {
			@Override
			public void actionPerformed (MidiStroke midiStroke, int playerIndex)
			{
				int value = midiStroke.getData2();
				
				MixerContext.getInstance().getMasterSection().getTalkOverButton().setSelected(value > data2CenterValue);
			}
		};
		am.put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL, action);
	}

	
}
