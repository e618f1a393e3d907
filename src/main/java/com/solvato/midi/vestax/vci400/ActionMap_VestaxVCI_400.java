/*
 * Binds MIDI input actions from a two-deck controller to the application's decks, library browser,
 * cue points, sampler pads and mixer, and drives the controller's LEDs and level meters through
 * MIDI output. The constructor clears the LEDs and registers the actions through
 * createDefaultActions. It then hooks the auto DJ button and each deck's loop buttons so their
 * changes relight LEDs, lets initListeners assign the output strokes and start a 100 ms timer that
 * sends both players' volumes to the meters, and lets initLED paint the starting state. Two fields
 * steer the handlers: shiftPressed turns cue buttons from load-or-save into delete, and
 * lastKnobTurned picks the deck that cue, mode and sampler LED actions address. The function
 * button mode stored per deck in MidiPreferences_VestaxConsole decides whether each deck's eight
 * pads show sampler slots or loop state.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;
import com.solvato.midi.vestax.vci100.Vestax_MidiActions;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.AbstractAction;
import javax.swing.Timer;

import solvato.LoopRangeSize;
import solvato.AppContext;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.LoopActivateButton;
import solvato.LoopOutButton;
import solvato.SoundPlayerPanel;
import solvato.DeckContents;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.WidgetRegistry;
import solvato.MixerContext;
import solvato.AudioTrack;
import solvato.Listener;
import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.Player;

/**
 * Fields and helpers used here but not declared here, such as am, putAction, sendMidiOut,
 * data2CenterValue, the b_ buttons, samplePlayerButton_1 to _16 and the inherited mo_ strokes,
 * come from AbstractConsoleController.
 */
public class ActionMap_VestaxVCI_400 extends AbstractConsoleController { 
	
	// LOCAL CUE POINTS
	private MidiStroke mo_p1_cuePoint1 = new MidiStroke(1, 4, 144, 27);
	/**
	 * The four cue LED strokes of each deck differ only in their last value, 27 to 30, while the
	 * first two values tell deck 1 (1, 4) from deck 2 (2, 5). refreshCuePointLED picks among these
	 * eight by cue index and deck.
	 */
	private MidiStroke mo_p1_cuePoint2 = new MidiStroke(1, 4, 144, 28);
	private MidiStroke mo_p1_cuePoint3 = new MidiStroke(1, 4, 144, 29);
	private MidiStroke mo_p1_cuePoint4 = new MidiStroke(1, 4, 144, 30);
	private MidiStroke mo_p2_cuePoint1 = new MidiStroke(2, 5, 144, 27);
	private MidiStroke mo_p2_cuePoint2 = new MidiStroke(2, 5, 144, 28);
	private MidiStroke mo_p2_cuePoint3 = new MidiStroke(2, 5, 144, 29);
	private MidiStroke mo_p2_cuePoint4 = new MidiStroke(2, 5, 144, 30);
	/**
	 * Mode LEDs for the function buttons: value 21 marks sampler mode and 22 loop mode, on each
	 * deck's own pair of leading values. refreshFunctionButtonsModeLED lights at most one of the
	 * pair.
	 */
	private MidiStroke mo_p1_functionButtonModeSampler = new MidiStroke(1, 2, 144, 21);
	private MidiStroke mo_p2_functionButtonModeSampler = new MidiStroke(2, 3, 144, 21);
	private MidiStroke mo_p1_functionButtonModeLoop = new MidiStroke(1, 2, 144, 22);
	private MidiStroke mo_p2_functionButtonModeLoop = new MidiStroke(2, 3, 144, 22);
	
	/**
	 * Created once in initListeners and reused if initListeners runs again, because the null check
	 * skips building a second timer.
	 */
	private javax.swing.Timer levelTimer;
	/**
	 * Written only by the shift action and read by the six cue point actions to choose between
	 * delete and load-or-save.
	 */
	boolean shiftPressed = false;

	/**
	 * The deck (1 or 2) that the controls shared by both decks act on.
	 */
	int lastKnobTurned = 1;

	/** This map, as the sampler pad actions name it. */
	private final ActionMap_VestaxVCI_400 vestax_actionMap = this;
	
	/**
	 * The steps run in a fixed order. LEDs are cleared first, actions are registered next,
	 * listeners are attached, and only after initListeners has assigned the output strokes does
	 * initLED send the starting LED state.
	 */
	public ActionMap_VestaxVCI_400(Receiver addMIDIReceiver, int midiChannel) {
		
		super(addMIDIReceiver, midiChannel);
		// Runs after super() has returned, so the local cue point and mode stroke fields above are
		// already initialised when their off messages are sent.
		turnOffAllLED();
		
		// The jogwheel is marked touchable here, which makes scrollPlaylist move rows and scrollFA
		// move the library list rather than the folder tree.
		setJogwheelTouchable(true);
		rotaryMaxValue = 1600.0;
		jogwheelScrollSensitivity = 0;
		
		// Fills the action map before any listener can fire. The MIDI actions looked up by name
		// must exist by then.
		createDefaultActions();
		
		b_autoDJ = MixerContext.getInstance().getMixer().getAutoDjButton();
		// Keeps the controller's auto DJ LED in step with the on-screen button on every item
		// change, whatever caused the change, and then refreshes the vinyl LED as well.
		b_autoDJ.addItemListener(new ItemListener(){		
			
			public void itemStateChanged(ItemEvent itemEvent) {
				
				if(b_autoDJ.isSelected())
					sendMidiOut(mo_autoDJ, true);
				else
					sendMidiOut(mo_autoDJ, false);	
				
				refreshVinylLED();
			}
		});
		
		// A change on either loop button of a deck repaints that deck's mode and pad LEDs: the
		// left deck uses deck number 1 and the right deck uses 2. In loop mode the pads show the
		// loop state.
		LoopActivateButton leftActivateButton = AppContext.getInstance().getLeftDeck().getLoopActivateButton();
		leftActivateButton.addObservableButtonListener((button, state) -> refreshFunctionButtonsModeLED(1));
		
		LoopActivateButton rightActivateButton = AppContext.getInstance().getRightDeck().getLoopActivateButton();
		rightActivateButton.addObservableButtonListener((button, state) -> refreshFunctionButtonsModeLED(2));
		
		LoopOutButton leftLoopOutButton = AppContext.getInstance().getLeftDeck().getLoopOutButton();
		leftLoopOutButton.addObservableButtonListener((button, state) -> refreshFunctionButtonsModeLED(1));
		
		LoopOutButton rightLoopOutButton = AppContext.getInstance().getRightDeck().getLoopOutButton();
		rightLoopOutButton.addObservableButtonListener((button, state) -> refreshFunctionButtonsModeLED(2));
		
		// initLED has to come after initListeners, because refreshEffectsLED and
		// refreshFunctionButtonsModeLED send strokes that initListeners only now assigns.
		initListeners();
		initConsoleButtons();
		initLED();
	}
	
	/**
	 * Sends the whole starting LED picture: the vinyl state, the effect buttons, and both decks'
	 * mode and pad LEDs.
	 */
	private void initLED() {
		refreshVinylLED();
		refreshEffectsLED();
		refreshFunctionButtonsModeLED(1);
		refreshFunctionButtonsModeLED(2);
	}
	
	/**
	 * Each effect button found resends its stroke through the one-argument sendMidiOut, which
	 * passes no on or off flag from this method. A button that is null is skipped, so its LED is
	 * left as it was.
	 */
	private void refreshEffectsLED() {
		
		if(b_flangerOnOff1 != null)
		sendMidiOut(mo_p1_flanger_onoff);
		if(b_flangerOnOff2 != null)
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
	
	/**
	 * Lights the LED of each of the first four cue points whose stored position is above 0 and
	 * darkens the rest. For example, positions 1200, 0, 0 and 800 light LEDs 1 and 4 only. A null
	 * sample returns early and leaves the LEDs untouched.
	 */
	private void refreshCueLED(int index, AudioTrack sample) {
		if (sample == null)
			return;

		for (int i = 0; i < 4; i++) {
			refreshCuePointLED(i, index, sample.getCuePoint(i) > 0);
		}
	}
	
	/**
	 * The third parameter is the LED's on or off state, not a reset request. Only cue indexes 0 to
	 * 3 and decks 1 and 2 have an LED, so any other index or deck sends nothing.
	 */
	private void refreshCuePointLED(int cuePointNumber, int deckNumber, boolean reset) {
		
		switch (cuePointNumber) {
			
			case 0:
				if (deckNumber == 1)
					sendMidiOut(mo_p1_cuePoint1, reset);
				else if (deckNumber == 2)
					sendMidiOut(mo_p2_cuePoint1, reset);
				break;
			case 1:
				if (deckNumber == 1)
					sendMidiOut(mo_p1_cuePoint2, reset);
				else if (deckNumber == 2)
					sendMidiOut(mo_p2_cuePoint2, reset);
				break;
			case 2:
				if (deckNumber == 1)
					sendMidiOut(mo_p1_cuePoint3, reset);
				else if (deckNumber == 2)
					sendMidiOut(mo_p2_cuePoint3, reset);
				break;
			case 3:
				if (deckNumber == 1)
					sendMidiOut(mo_p1_cuePoint4, reset);
				else if (deckNumber == 2)
					sendMidiOut(mo_p2_cuePoint4, reset);
				break;
		}
	}
	
	/**
	 * Mode 0 (sampler) lights the sampler LED and mode 1 (loop) lights the loop LED, while any
	 * other mode leaves both dark. The same mode then decides what the deck's eight pads show:
	 * pads 1 to 8 belong to deck 1 and pads 9 to 16 to deck 2.
	 */
	final void refreshFunctionButtonsModeLED(int deckNumber) {
		
		int functionButtonsMode = MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckNumber);
		
		if(deckNumber == 1) {
			sendMidiOut(mo_p1_functionButtonModeSampler, functionButtonsMode == 0 ? true : false);
			sendMidiOut(mo_p1_functionButtonModeLoop, functionButtonsMode == 1 ? true : false);
		} else if(deckNumber == 2) {
			sendMidiOut(mo_p2_functionButtonModeSampler, functionButtonsMode == 0 ? true : false);
			sendMidiOut(mo_p2_functionButtonModeLoop, functionButtonsMode == 1 ? true : false);
		}
		
		// Reads the mode from the preferences a second time instead of reusing
		// functionButtonsMode, so both reads go to the same stored value.
		switch(MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckNumber)) {
			
			// In sampler mode each pad LED mirrors the selection of the on-screen sample player
			// button with the same number.
			case 0:
				if(deckNumber == 1) {
					sendMidiOut(mo_samplePlayerButton_1, samplePlayerButton_1.isSelected());
					sendMidiOut(mo_samplePlayerButton_2, samplePlayerButton_2.isSelected());
					sendMidiOut(mo_samplePlayerButton_3, samplePlayerButton_3.isSelected());
					sendMidiOut(mo_samplePlayerButton_4, samplePlayerButton_4.isSelected());
					sendMidiOut(mo_samplePlayerButton_5, samplePlayerButton_5.isSelected());
					sendMidiOut(mo_samplePlayerButton_6, samplePlayerButton_6.isSelected());
					sendMidiOut(mo_samplePlayerButton_7, samplePlayerButton_7.isSelected());
					sendMidiOut(mo_samplePlayerButton_8, samplePlayerButton_8.isSelected());
				} else if(deckNumber == 2) {
					sendMidiOut(mo_samplePlayerButton_9, samplePlayerButton_9.isSelected());
					sendMidiOut(mo_samplePlayerButton_10, samplePlayerButton_10.isSelected());
					sendMidiOut(mo_samplePlayerButton_11, samplePlayerButton_11.isSelected());
					sendMidiOut(mo_samplePlayerButton_12, samplePlayerButton_12.isSelected());
					sendMidiOut(mo_samplePlayerButton_13, samplePlayerButton_13.isSelected());
					sendMidiOut(mo_samplePlayerButton_14, samplePlayerButton_14.isSelected());
					sendMidiOut(mo_samplePlayerButton_15, samplePlayerButton_15.isSelected());
					sendMidiOut(mo_samplePlayerButton_16, samplePlayerButton_16.isSelected());
				}
				break;
	
			case 1:
				// In loop mode the first two pads both show loop-out and pads 3 and 4 stay dark.
				// Pad 5 shows loop-beat, and pads 6 to 8 light only while loop-beat is selected
				// and the range is 1, 2 or 4. For example, with range LOOP_RANGE_2 and loop-beat
				// on, pad 7 is lit and pads 6 and 8 are dark.
				SoundPlayerPanel playerPanel = AppContext.getInstance().getSoundPlayerPanel(deckNumber);
				if(deckNumber == 1) {
					sendMidiOut(mo_samplePlayerButton_1, b_loopOut1.isSelected());
					sendMidiOut(mo_samplePlayerButton_2, b_loopOut1.isSelected());
					sendMidiOut(mo_samplePlayerButton_3, false);
					sendMidiOut(mo_samplePlayerButton_4, false);
					
					sendMidiOut(mo_samplePlayerButton_5, b_loopBeat1.isSelected());
					sendMidiOut(mo_samplePlayerButton_6, playerPanel.getLoopActivateButton().getLoopRangeSize().equals(LoopRangeSize.LOOP_RANGE_1) && b_loopBeat1.isSelected());
					sendMidiOut(mo_samplePlayerButton_7, playerPanel.getLoopActivateButton().getLoopRangeSize().equals(LoopRangeSize.LOOP_RANGE_2) && b_loopBeat1.isSelected());
					sendMidiOut(mo_samplePlayerButton_8, playerPanel.getLoopActivateButton().getLoopRangeSize().equals(LoopRangeSize.LOOP_RANGE_4) && b_loopBeat1.isSelected());
					
				} else if(deckNumber == 2) {
					sendMidiOut(mo_samplePlayerButton_9, b_loopOut2.isSelected());
					sendMidiOut(mo_samplePlayerButton_10, b_loopOut2.isSelected());
					sendMidiOut(mo_samplePlayerButton_11, false);
					sendMidiOut(mo_samplePlayerButton_12, false);
					
					sendMidiOut(mo_samplePlayerButton_13, b_loopBeat2.isSelected());
					sendMidiOut(mo_samplePlayerButton_14, playerPanel.getLoopActivateButton().getLoopRangeSize().equals(LoopRangeSize.LOOP_RANGE_1) && b_loopBeat2.isSelected());
					sendMidiOut(mo_samplePlayerButton_15, playerPanel.getLoopActivateButton().getLoopRangeSize().equals(LoopRangeSize.LOOP_RANGE_2) && b_loopBeat2.isSelected());
					sendMidiOut(mo_samplePlayerButton_16, playerPanel.getLoopActivateButton().getLoopRangeSize().equals(LoopRangeSize.LOOP_RANGE_4) && b_loopBeat2.isSelected());
				}
				break;
				
				// Any mode other than 0 or 1 switches all eight pads of the deck off.
				default:
					if(deckNumber == 1) {
						sendMidiOut(mo_samplePlayerButton_1, false);
						sendMidiOut(mo_samplePlayerButton_2, false);
						sendMidiOut(mo_samplePlayerButton_3, false);
						sendMidiOut(mo_samplePlayerButton_4, false);
						sendMidiOut(mo_samplePlayerButton_5, false);
						sendMidiOut(mo_samplePlayerButton_6, false);
						sendMidiOut(mo_samplePlayerButton_7, false);
						sendMidiOut(mo_samplePlayerButton_8, false);
					} else if(deckNumber == 2) {
						sendMidiOut(mo_samplePlayerButton_9, false);
						sendMidiOut(mo_samplePlayerButton_10, false);
						sendMidiOut(mo_samplePlayerButton_11, false);
						sendMidiOut(mo_samplePlayerButton_12, false);
						sendMidiOut(mo_samplePlayerButton_13, false);
						sendMidiOut(mo_samplePlayerButton_14, false);
						sendMidiOut(mo_samplePlayerButton_15, false);
						sendMidiOut(mo_samplePlayerButton_16, false);
					}
				break;
		}
	}
	
	@Override
	protected void createDefaultActions() {
		super.createDefaultActions();
		_sampler();
		_switchVinylCDMode();
		scrollPlaylist();
		loadSelectedFileFromPlaylist();
		scrollFA();
		scrollFA_Tree();
		expandOrCollapseFATree();
		loadSelectedTrack_FA();
		_master();
		_cuePoint();
		_shiftOnOff();
		_fx();
		_knob();
		_adj();
		functionButtonsMode();
	}
	
	@Override
	protected void initListeners() {
		// Assigns the output strokes used by the LED methods. In this block the deck-1 controls
		// lead with 2 and the deck-2 controls with 3, the same numbers the level timer passes to
		// setLevelPlayer for the left and right players. The effect strokes lead with 12 and 13.
		mo_p1_isVinyl = new MidiStroke(2, 144, 6);
		mo_p2_isVinyl = new MidiStroke(3, 144, 6);
		mo_p1_flanger_onoff = new MidiStroke(12, 144, 1);
		mo_p1_cutoff_onoff = new MidiStroke(2, 144, 3);
		mo_p1_resonance_onoff = new MidiStroke(12, 144, 2);
		mo_p2_flanger_onoff = new MidiStroke(13, 144, 1);
		mo_p2_cutoff_onoff = new MidiStroke(3, 144, 3);
		mo_p2_resonance_onoff = new MidiStroke(13, 144, 2);
		mo_p1_play = new MidiStroke(2, 144, 26);
		mo_p2_play = new MidiStroke(3, 144, 26);
		mo_p1_cue = new MidiStroke(2, 144, 25);
		mo_p2_cue = new MidiStroke(3, 144, 25);
		mo_p1_mon = new MidiStroke(2, 144, 5);
		mo_p2_mon = new MidiStroke(3, 144, 5);
		
		// Pads 1 to 8 and pads 9 to 16 use the same values 7 to 14 and differ only in the leading
		// 2 or 3, so pad n on deck 2 is pad n-8 on deck 1's layout.
		mo_samplePlayerButton_1 = new MidiStroke(2, 144, 7);
		mo_samplePlayerButton_2 = new MidiStroke(2, 144, 8);
		mo_samplePlayerButton_3 = new MidiStroke(2, 144, 9);
		mo_samplePlayerButton_4 = new MidiStroke(2, 144, 10);
		mo_samplePlayerButton_5 = new MidiStroke(2, 144, 11);
		mo_samplePlayerButton_6 = new MidiStroke(2, 144, 12);
		mo_samplePlayerButton_7 = new MidiStroke(2, 144, 13);
		mo_samplePlayerButton_8 = new MidiStroke(2, 144, 14);
		
		mo_samplePlayerButton_9 = new MidiStroke(3, 144, 7);
		mo_samplePlayerButton_10 = new MidiStroke(3, 144, 8);
		mo_samplePlayerButton_11 = new MidiStroke(3, 144, 9);
		mo_samplePlayerButton_12 = new MidiStroke(3, 144, 10);
		mo_samplePlayerButton_13 = new MidiStroke(3, 144, 11);
		mo_samplePlayerButton_14 = new MidiStroke(3, 144, 12);
		mo_samplePlayerButton_15 = new MidiStroke(3, 144, 13);
		mo_samplePlayerButton_16 = new MidiStroke(3, 144, 14);
		// The talkover and auto DJ LEDs share the leading 14, which setLevelMaster also uses for
		// the master meters.
		mo_talkover = new MidiStroke(14, 144, 108);
		mo_autoDJ = new MidiStroke(14, 144, 107);
		
		// Both players are looked up once and captured by the timer, so the meters keep following
		// these two player objects.
		Player leftPlayer = AppContext.getInstance().getLeftDeck().getPlayer();
		Player rightPlayer = AppContext.getInstance().getRightDeck().getPlayer();
		if(levelTimer == null){	
			// Every 100 ms sends each player's volume scaled by 127 and truncated. A volume of 0.5
			// becomes (int)(0.5 * 127) = 63, and 1.0 becomes 127.
			levelTimer = new javax.swing.Timer(100, new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					setLevelPlayer(2, (int)(leftPlayer.getEffectManager().getVolume()*127));
					setLevelPlayer(3, (int)(rightPlayer.getEffectManager().getVolume()*127));
				}
			});
		}
		
		levelTimer.start();
	
		// The superclass's listeners are set up only after every stroke above is assigned.
		super.initListeners();	
	}

	/**
	 * Builds a fresh control change message (status 176) with value 17 and the given level, where
	 * deck is the stroke's leading value, 2 or 3 in this class.
	 */
	final void setLevelPlayer(int deck, int level) {
		MidiStroke ms = new MidiStroke();
		ms.setMidiValues(deck, 176, 17, level);
		sendMidiOut(ms);
	}
	
	/**
	 * The left master meter uses value 43 and the right one 44. Both share the leading 14 and
	 * status 176.
	 */
	final void setLevelMaster(boolean left, int level) {
		MidiStroke ms = new MidiStroke();
		ms.setMidiValues(14, 176, left ? 43 : 44, level);
		sendMidiOut(ms);
	}
	
	@Override
	protected void _switchVinylCDMode() {
		
		putAction(ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
			}
		});
	}
	
	/**
	 * In waitlist mode both decks return the left deck widget's contents, whatever deckNumber is.
	 * Otherwise each deck returns its own sound player panel's playlist.
	 */
	final DeckContents getPlaylistTable(int deckNumber) {
		if(SystemPreferences.getInstance().isWaitlistMode()) {
			return WidgetRegistry.getInstance().leftDeckWidget.getDeckPanel().getDeckContents();
		} else {
			return AppContext.getInstance().getSoundPlayerPanel(deckNumber).getPlaylistPanel().getPlaylist();
		}
	}
	
	/**
	 * The deck comes from the stroke's player ID. Only strokes at or above data2CenterValue
	 * trigger the load, so a value below it does nothing.
	 */
	private void loadSelectedFileFromPlaylist(){
		
		putAction(Vestax_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {

				// the stroke of the deck's browse knob: a press loads into its deck
				if (((MidiStroke) ae).getData2() >= data2CenterValue)
					getPlaylistTable(((MidiStroke) ae).getPlayerID()).performPrimaryAction();
			
			}
		});
	}

	/**
	 * Nothing happens unless the jogwheel is touchable, which the constructor sets to true. A
	 * value of exactly 64 counts as UP here, and 65 or more counts as DOWN.
	 */
	private void scrollPlaylist(){
		
		putAction(Vestax_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				
				if (isJogwheelTouchable()) {
					// relative encoder: above 64 moves down, below 64 up
					getPlaylistTable(((MidiStroke) ae).getPlayerID()).moveInRowTo(((MidiStroke) ae).getData2() > 64 ? "DOWN" : "UP");
				}
			}
		});
	}
	
	/**
	 * The load goes through the library panel's current contents, not through a deck chosen here.
	 * lastKnobTurned only gates whether the press is acted on.
	 */
	private void loadSelectedTrack_FA(){
		
		putAction(Vestax_MidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				
				// Loads only when lastKnobTurned names one of AppContext's decks.
				// Otherwise the press is ignored.
				if(AppContext.getInstance().getDeck(lastKnobTurned) != null) {

					MixerContext.getInstance().getLibraryPanel().getCurrentLibraryContents().loadTrackToPlayer();
				}
			}
		});
	}
	
	/**
	 * Each press toggles the current node of the bound folders tree between expanded and
	 * collapsed.
	 */
	private void expandOrCollapseFATree(){
		
		putAction(Vestax_MidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				MixerContext.getInstance().getLibraryPanel().getBoundFoldersTree().expandOrCollapseCurrentNode();
			}
		});
	}
	
	/**
	 * The same turn moves the library list while the jogwheel is touchable and the folder tree
	 * otherwise. In both cases 65 or more moves DOWN and 64 or less moves UP.
	 */
	private void scrollFA(){
		
		putAction(Vestax_MidiActions.ACTION_MIDI_SCROLL_FA , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if (isJogwheelTouchable()) {
					MixerContext.getInstance().getLibraryPanel().getCurrentLibraryContents().moveInRowTo(((MidiStroke) ae).getData2() > 64 ? "DOWN" : "UP");
				} else {
					MixerContext.getInstance().getLibraryPanel().getBoundFoldersTree().moveInRowTo(((MidiStroke) ae).getData2() > 64 ? "DOWN" : "UP");
				}
			}
		});
	}
	
	/**
	 * Moves the folder tree whatever the jogwheel touch setting is, unlike scrollFA.
	 */
	private void scrollFA_Tree(){
		
		putAction(Vestax_MidiActions.ACTION_MIDI_SCROLL_FA_TREE , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				
				// Below 64 the encoder turned back and moves the folder tree up, else down.
				if (((MidiStroke) ae).getData2() < 64) {
					MixerContext.getInstance().getLibraryPanel().getBoundFoldersTree().moveInRowTo("UP");
				} else {
					MixerContext.getInstance().getLibraryPanel().getBoundFoldersTree().moveInRowTo("DOWN");
				}
			}
		});
	}
	
	/**
	 * Registered straight into am rather than through putAction. Each master volume stroke echoes
	 * its value to the left and right master meters, so a value of 100 sets both to 100.
	 */
	public void _master() {
		AbstractAction abstractAction = new AbstractAction(){

			public void actionPerformed(ActionEvent e) {
				MidiStroke evn = (MidiStroke)e;
				// Both master meters get the stroke's value.
				setLevelMaster(true, evn.getData2());
				setLevelMaster(false, evn.getData2());
			}
			
		};
		
		am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, abstractAction);
	}
	
	final boolean isShiftPressed() {
		return shiftPressed;
	}
	
	/**
	 * Returns without change when the deck has no source. Otherwise it clears the deck's cue
	 * position and the stored cue point, and it dispatches event type 11 only when the registry
	 * reports the update succeeded. playerStateChanged handles that same type by relighting the
	 * cue LEDs.
	 */
	final void _deleteCuePoint(int deck, int cuePointNumber) {

		SoundPlayerPanel playerPanel = getSoundPlayerPanel(deck);
		CuePointSource source = playerPanel.getSource();
		if (source == null)
			return;

		// This happens before the registry update, so the panel's cue position is cleared even
		// when updateCuePoint returns false.
		playerPanel.setCuePosition(-1L);

		if (!CueRegistry.getInstance().updateCuePoint(source, cuePointNumber, -1L))
			return;

		PlayerEventDispatcher.getInstance().dispatch(
				new PlayerEvent(playerPanel, 11, source));
	}
	
	/**
	 * Returns early when there is no source or no cue map for it. A stored position above 0 is
	 * jumped to, and the deck starts playing if it was stopped. A missing entry or a value of 0 or
	 * less saves the current position into that slot instead.
	 */
	final void _loadOrSaveCuePoint(int deck, int cuePointNumber) {

		SoundPlayerPanel playerPanel = getSoundPlayerPanel(deck);
		CuePointSource source = playerPanel.getSource();
		if (source == null)
			return;

		// The registry map is looked up with the cue number boxed as an Integer key.
		HashMap cuePoints = CueRegistry.getInstance().getCuePoints(source);
		if (cuePoints == null)
			return;

		if (cuePoints.get(cuePointNumber) != null && (Long) cuePoints.get(cuePointNumber) > 0L) {
			playerPanel.loadCuePoint(cuePointNumber);
			if (!playerPanel.isPlaying())
				playerPanel.getPlayButton().doClick(0);
		} else {
			// save new cue point to this channel at selected cue point button
			getSoundPlayerPanel(deck).saveCuePoint(cuePointNumber);
		}
	}
	
	/**
	 * Registers six cue actions for indexes 0 to 5, each acting on the lastKnobTurned deck: with
	 * shift held it deletes, otherwise it loads or saves. Only indexes 0 to 3 have LEDs in
	 * refreshCuePointLED.
	 */
	protected void _cuePoint(){
		AbstractAction abstractAction1 = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if(shiftPressed) {
					_deleteCuePoint(lastKnobTurned, 0);
				}else {
					_loadOrSaveCuePoint(lastKnobTurned, 0);
				}
			}
		};
		am.put(Vestax_MidiActions.ACTION_SP_CUEPOINT_1, abstractAction1);
		
		AbstractAction abstractAction2 = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if(shiftPressed) {
					_deleteCuePoint(lastKnobTurned, 1);
				}else {
					_loadOrSaveCuePoint(lastKnobTurned, 1);
			}
			}
		};
		am.put(Vestax_MidiActions.ACTION_SP_CUEPOINT_2, abstractAction2);
		
		AbstractAction abstractAction3 = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if(shiftPressed) {
					_deleteCuePoint(lastKnobTurned, 2);
				}else {
					_loadOrSaveCuePoint(lastKnobTurned, 2);
			}
			}
		};
		am.put(Vestax_MidiActions.ACTION_SP_CUEPOINT_3, abstractAction3);
		
		AbstractAction abstractAction4 = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if(shiftPressed) {
					_deleteCuePoint(lastKnobTurned, 3);
				}else {
					_loadOrSaveCuePoint(lastKnobTurned, 3);
			}
			}
		};
		am.put(Vestax_MidiActions.ACTION_SP_CUEPOINT_4, abstractAction4);
		
		AbstractAction abstractAction5 = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if(shiftPressed) {
					_deleteCuePoint(lastKnobTurned, 4);
				}else {
					_loadOrSaveCuePoint(lastKnobTurned, 4);
			}
			}
		};
		am.put(Vestax_MidiActions.ACTION_SP_CUEPOINT_5, abstractAction5);
		
		AbstractAction abstractAction6 = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if(shiftPressed) {
					_deleteCuePoint(lastKnobTurned, 5);
				}else {
					_loadOrSaveCuePoint(lastKnobTurned, 5);
			}
			}
		};
		am.put(Vestax_MidiActions.ACTION_SP_CUEPOINT_6, abstractAction6);
		
	}
	
	@Override
	protected void _shiftOnOff() {
		
		putAction(ActionNames.ACTION_SHIFT_ONOFF , new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				// Shift counts as pressed while the key is down. While shift is held
				// all eight cue LEDs are lit. On release all eight are switched off, not restored
				// from the stored cue points.
				shiftPressed = ((MidiStroke) ae).getData2() >= data2CenterValue;
				
				// The shift state itself is passed as each LED's on or off flag, for all four cue
				// indexes on both decks.
				for(int i = 0; i < 4; i++) refreshCuePointLED(i, 1, shiftPressed);
				for(int i = 0; i < 4; i++) refreshCuePointLED(i, 2, shiftPressed);
			}
		});
	}
	
	private void _fx() {
		
		AbstractAction fxAction = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				if(lastKnobTurned == 1)	{
					MixerContext.getInstance().getMixerChannel1().getFlangerButton();
				}
				
			}
		};
		putAction(Vestax_MidiActions.ACTION_MIXER_FX_BUTTON_1, fxAction);
	}
	
	/**
	 * Maps the 0 to 127 value to -0.5 to 0.5, then scales it by 200/127 for the pitch slider of
	 * the lastKnobTurned deck. For example, 127 gives 0.5 * 200 / 127 ≈ 0.787, 0 gives ≈ -0.787,
	 * and 64 gives about 0.0062.
	 */
	protected void _knob() {
		
		AbstractAction knobAction = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				
				double speed = ((MidiStroke)ae).getData2() / 127.0 - 0.5;
				AppContext.getInstance().getDeckPanel(lastKnobTurned).getPitchSlider().setPitch(speed*200/127);
			}
		};
		putAction(Vestax_MidiActions.ACTION_KNOB, knobAction);
	}
	
	@Override
	protected void _changeRowInFocusedComponent() {
		
		AbstractAction changeRowAction = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				
				System.out.println("=============================== delegated to WidgetManager");
				
			}
		};
		putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, changeRowAction);
	}
	
	/**
	 * Both actions set the auto DJ button and then repaint the vinyl, effect and both decks' mode
	 * and pad LEDs, so the controller shows the state that follows the switch.
	 */
	protected void _adj(){
		
		AbstractAction autoDjOn = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				
				b_autoDJ.setSelected(true);
				
				refreshVinylLED();
				refreshEffectsLED();
				refreshFunctionButtonsModeLED(1);
				refreshFunctionButtonsModeLED(2);

			}
		};
		putAction(Vestax_MidiActions.ACTION_MIXER_AUTODJ_ON, autoDjOn);
		
		AbstractAction autoDjOff = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				
				b_autoDJ.setSelected(false);
				
				refreshVinylLED();
				refreshEffectsLED();
				refreshFunctionButtonsModeLED(1);
				refreshFunctionButtonsModeLED(2);
				
			}
		};
		putAction(Vestax_MidiActions.ACTION_MIXER_AUTODJ_OFF, autoDjOff);
	}
	
	/**
	 * Stores mode 0 (sampler) or 1 (loop) for the lastKnobTurned deck and lights that mode's LED
	 * at once. The refresh that follows rewrites both mode LEDs and the deck's eight pads from the
	 * stored mode.
	 */
	private void functionButtonsMode(){
		
		AbstractAction actionSampler = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				MidiPreferences_VestaxConsole.getInstance().setFunctionButtonMode(lastKnobTurned, 0);
				sendMidiOut(lastKnobTurned == 1 ? mo_p1_functionButtonModeSampler : mo_p2_functionButtonModeSampler, true);
				refreshFunctionButtonsModeLED(lastKnobTurned);
			}
		};
		putAction(Vestax_MidiActions.ACTION_SET_MODE_SAMPLER, actionSampler);
		
		AbstractAction actionLoop = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				MidiPreferences_VestaxConsole.getInstance().setFunctionButtonMode(lastKnobTurned, 1);
				sendMidiOut(lastKnobTurned == 1 ? mo_p1_functionButtonModeLoop : mo_p2_functionButtonModeLoop, true);
				refreshFunctionButtonsModeLED(lastKnobTurned);
			}
		};
		putAction(Vestax_MidiActions.ACTION_SET_MODE_LOOP, actionLoop);
	}
	
	@Override
	public void _sampler(){
		
		AbstractAction abstractAction1On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				// The on and off actions click the same button, so each one toggles the slot. They
				// differ only in the LED flag sent afterwards.
				samplePlayerButton_1.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_1, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_9, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON , abstractAction1On);
		
		AbstractAction abstractAction1Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_1.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_1, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_9, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF , abstractAction1Off);
		
		AbstractAction abstractAction2On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_2.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_2, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_10, true);
				}
			
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON , abstractAction2On);
		
		AbstractAction abstractAction2Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_2.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_2, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_10, false);
				}
			
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF , abstractAction2Off);
		
		AbstractAction abstractAction3On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_3.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_3, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_11, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON , abstractAction3On);
		
		AbstractAction abstractAction3Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_3.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_3, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_11, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF , abstractAction3Off);
		
		AbstractAction abstractAction4On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_4.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_4, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_12, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON , abstractAction4On);
		
		AbstractAction abstractAction4Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_4.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_4, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_12, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF , abstractAction4Off);
		
		AbstractAction abstractAction5On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_5.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_5, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_13, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON , abstractAction5On);
		
		AbstractAction abstractAction5Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_5.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_5, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_13, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF , abstractAction5Off);
		
		AbstractAction abstractAction6On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_6.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_6, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_14, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON , abstractAction6On);
		
		AbstractAction abstractAction6Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_6.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_6, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_14, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF , abstractAction6Off);
		
		AbstractAction abstractAction7On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_7.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_7, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_15, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON , abstractAction7On);
		
		AbstractAction abstractAction7Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_7.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_7, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_15, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF , abstractAction7Off);
		
		AbstractAction abstractAction8On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_8.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_8, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_16, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON , abstractAction8On);
		
		AbstractAction abstractAction8Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_8.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_8, false);	
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_16, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF , abstractAction8Off);
		
		AbstractAction abstractAction9On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_9.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_1, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_9, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON , abstractAction9On);
		
		AbstractAction abstractAction9Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_9.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_1, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_9, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF , abstractAction9Off);
		
		AbstractAction abstractAction10On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_10.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_2, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_10, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON , abstractAction10On);
		
		AbstractAction abstractAction10Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_10.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_2, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_10, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF , abstractAction10Off);
		
		AbstractAction abstractAction11On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_11.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_3, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_11, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON , abstractAction11On);
		
		AbstractAction abstractAction11Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_11.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_3, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_11, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF , abstractAction11Off);
		
		AbstractAction abstractAction12On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_12.doClick(0); 
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_4, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_12, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON , abstractAction12On);
		
		AbstractAction abstractAction12Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_12.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_4, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_12, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF , abstractAction12Off);
		
		AbstractAction abstractAction13On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_13.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_5, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_13, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON , abstractAction13On);
		
		AbstractAction abstractAction13Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_13.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_5, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_13, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT13_OFF , abstractAction13Off);
		
		AbstractAction abstractAction14On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_14.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_6, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_14, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON , abstractAction14On);
		
		AbstractAction abstractAction14Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_14.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_6, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_14, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT14_OFF , abstractAction14Off);
		
		AbstractAction abstractAction15On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_15.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_7, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_15, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON , abstractAction15On);
		
		AbstractAction abstractAction15Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_15.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_7, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_15, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT15_OFF , abstractAction15Off);
		
		AbstractAction abstractAction16On = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_16.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_8, true);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_16, true);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON , abstractAction16On);
		
		AbstractAction abstractAction16Off = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				samplePlayerButton_16.doClick(0);
				
				if(vestax_actionMap.lastKnobTurned == 1) {
					sendMidiOut(mo_samplePlayerButton_8, false);
				} else if (vestax_actionMap.lastKnobTurned == 2) {
					sendMidiOut(mo_samplePlayerButton_16, false);
				}
				
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT16_OFF , abstractAction16Off);
		
		AbstractAction abstractActionSamplerVolume = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				// Scales the stroke's value to a percentage for the sampler volume.
				// For example, 58 becomes 58 * 100 / 127 = 45.
				MidiStroke playerEvent = (MidiStroke)ae;
				// Integer arithmetic truncates, so 127 gives 100 and 1 gives 0.
				System.out.println((playerEvent.getData2()*100/127));
				WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getVolumeSlider().setValue(playerEvent.getData2()*100/127);
			}
		};
		putAction(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, abstractActionSamplerVolume);
		
	}
	
	/**
	 * Returns the signed distance from 64, so 70 gives 6, 60 gives -4 and 64 gives 0. The explicit
	 * 64 branch returns the same 0 that the subtraction would.
	 */
	private int getValueFromMidiStrokeForJogwheel(MidiStroke midiStroke) {
		
		int midiValue = 0;
	
		int midiData2 = midiStroke.getData2();
		if(midiData2 == 64) {
			midiValue = 0;
		} else {
			midiValue = midiData2 - 64;
		}
		
	    return midiValue;
	}
	
	@Override
	public void jogwheelForFrameSearching(int jog_wheel, MidiStroke midiStroke) {

		int midiValue = getValueFromMidiStrokeForJogwheel(midiStroke);
		
		jogwheelForFrameSearching(jog_wheel, midiValue);
	}
	
	@Override
	public void playerStateChanged(PlayerEvent state) {
		SoundPlayerPanel playerPanel = state.playlist;
		if (playerPanel == null)
			return;
		int index = playerPanel.getIndex();

		switch (state.eventType) {

		case 0:

			refreshCueLED(index, state.sample);
			break;

		case 11:

			refreshCueLED(index, state.sample);
			break;
			
		}
	}
	
	@Override
	public void playerStateChangedNew(Listener state) {
	}
	
	@Override
	public void turnOffAllLED() {
		sendMidiOut(mo_p1_play, false);
		sendMidiOut(mo_p2_play, false);
		sendMidiOut(mo_p1_cue, false);
		sendMidiOut(mo_p2_cue, false);
		sendMidiOut(mo_p1_sync, false);
		sendMidiOut(mo_p2_sync, false);
		sendMidiOut(mo_p1_flanger_onoff, false);
		sendMidiOut(mo_p2_flanger_onoff, false);
		sendMidiOut(mo_p1_cutoff_onoff, false);
		sendMidiOut(mo_p2_cutoff_onoff, false);
		sendMidiOut(mo_p1_resonance_onoff, false);
		sendMidiOut(mo_p2_resonance_onoff, false);
		
		sendMidiOut(mo_p1_cuePoint1, false);
		sendMidiOut(mo_p1_cuePoint2, false);
		sendMidiOut(mo_p1_cuePoint3, false);
		sendMidiOut(mo_p1_cuePoint4, false);
		sendMidiOut(mo_p2_cuePoint1, false);
		sendMidiOut(mo_p2_cuePoint2, false);
		sendMidiOut(mo_p2_cuePoint3, false);
		sendMidiOut(mo_p2_cuePoint4, false);
		
		sendMidiOut(mo_p1_mon, false);
		sendMidiOut(mo_p2_mon, false);
		
		sendMidiOut(mo_samplePlayerButton_1, false);
		sendMidiOut(mo_samplePlayerButton_2, false);
		sendMidiOut(mo_samplePlayerButton_3, false);
		sendMidiOut(mo_samplePlayerButton_4, false);
		sendMidiOut(mo_samplePlayerButton_5, false);
		sendMidiOut(mo_samplePlayerButton_6, false);
		sendMidiOut(mo_samplePlayerButton_7, false);
		sendMidiOut(mo_samplePlayerButton_8, false);
		sendMidiOut(mo_samplePlayerButton_9, false);
		sendMidiOut(mo_samplePlayerButton_10, false);
		sendMidiOut(mo_samplePlayerButton_11, false);
		sendMidiOut(mo_samplePlayerButton_12, false);
		sendMidiOut(mo_samplePlayerButton_13, false);
		sendMidiOut(mo_samplePlayerButton_14, false);
		sendMidiOut(mo_samplePlayerButton_15, false);
		sendMidiOut(mo_samplePlayerButton_16, false);
		
		sendMidiOut(mo_p1_functionButtonModeSampler, false);
		sendMidiOut(mo_p2_functionButtonModeSampler, false);
		sendMidiOut(mo_p1_functionButtonModeLoop, false);
		sendMidiOut(mo_p2_functionButtonModeLoop, false);
		
		setLevelPlayer(2, 0);
		setLevelPlayer(3, 0);
		setLevelMaster(true, 0);
		setLevelMaster(false, 0);
	}
}
