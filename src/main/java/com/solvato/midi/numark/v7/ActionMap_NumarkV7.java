/*
 * Drives a two-deck Numark V7 from the player: the constructor sets the MIDI centre value and jog
 * settings, then registers actions, assigns outgoing strokes, sets up buttons and finally sends
 * effect LED strokes. Each jog stroke is reduced to a direction of +1, 0 or -1 by comparing its
 * data2 with the value kept per deck in data2Old. The jog action then picks scratching, frame
 * searching or pitching from vinyl mode, touch state and deck state, while deck 1's play button
 * sends start and stop strokes back out.
 */
package com.solvato.midi.numark.v7;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.Vestax_MidiActions;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.Listener;
import solvato.MidiAction;
import solvato.ObservableButtonDevice;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

import com.solvato.preferences.SystemPreferences;

public class ActionMap_NumarkV7 extends AbstractConsoleController {
	
	MidiStroke mo_p1_startMotor;
	MidiStroke mo_p1_stopMotor;
	private MidiStroke mo_p2_startMotor;
	private MidiStroke mo_p2_stopMotor;


	/**
	 * Last jog data2 per deck, indexed by player ID minus one; -1 means that deck has sent no jog
	 * stroke yet.
	 */
	private int[] data2Old = new int[] {-1, -1};
	

	
	public ActionMap_NumarkV7(Receiver receiver, int decoderNo_) {
		super(receiver, decoderNo_);
		
		// 64 is the middle of the 0 to 127 MIDI data range; the pitch fader and cue save mode
		// handlers below both measure against it.
		data2CenterValue = 64;
		rotaryMaxValue = 1800;
		
		setScratchSensitivityValue(1.0d);
		setJogwheelTouchable(false);
		jogwheelPitchingOffset = 0;
		
		// initLED has to come after initListeners, because refreshEffectsLED sends the mo_ effect
		// strokes that initListeners assigns.
		createDefaultActions();
		initListeners();
		initConsoleButtons();
		initLED();
		
		
	}
	
	


	
	protected void createDefaultActions() {
		super.createDefaultActions();
		
		changeCuePointSaveLoadMode();
		_jogwheel();
		
	}
	

	
	
	private void initLED(){
		refreshVinylLED();
		refreshEffectsLED();
	}
	
	/**
	 * Sends each effect stroke only when the matching button exists, so a missing button sends
	 * nothing.
	 */
	private void refreshEffectsLED() {

		
		if(b_flangerOnOff1!=null) sendMidiOut(mo_p1_flanger_onoff);
		if(b_flangerOnOff2!=null) sendMidiOut(mo_p2_flanger_onoff);
		
		if(b_cutoffOnOff1!=null) sendMidiOut(mo_p1_cutoff_onoff);
		if(b_cutoffOnOff2!=null) sendMidiOut(mo_p2_cutoff_onoff);
		
		if(b_resonanceOnOff1!=null) sendMidiOut(mo_p1_resonance_onoff);
		if(b_resonanceOnOff2!=null) sendMidiOut(mo_p2_resonance_onoff);
		
	}




	
	
	protected void initListeners(){
		
		// Status 176 is a MIDI control change and 144 a note on, both on channel 1; all four motor
		// strokes use 0 as their first value.
		mo_p1_startMotor = new MidiStroke(0, 176, 65);
		mo_p1_stopMotor = new MidiStroke(0, 176, 68);
		
		mo_p2_startMotor = new MidiStroke(0, 176, 75);
		mo_p2_stopMotor = new MidiStroke(0, 176, 78);
		
		mo_p1_play =        new MidiStroke( 0, 176,   9);
		mo_p2_play =        new MidiStroke( 1, 176,  50);
		
		mo_p1_cue =         new MidiStroke( 0, 144,  49);
		mo_p2_cue =         new MidiStroke( 1, 144,  49);
		
		mo_p1_sync =        new MidiStroke( 0, 144,  48);
		mo_p2_sync =        new MidiStroke( 1, 144,  48);
		
		mo_p1_key =           new MidiStroke( 0, 144  , 45);
		mo_p2_key =           new MidiStroke( 1, 144  , 45);
		
		mo_p1_loop_beat = new MidiStroke( 0, 144,  38);
		mo_p2_loop_beat = new MidiStroke( 1, 144,  51);
		
		mo_p1_loop_in = new MidiStroke( 0, 144,     51 );
		mo_p1_loop_out = new MidiStroke( 0, 144,     41 );
		
		mo_p2_loop_in = new MidiStroke( 1, 144,     41 );
		mo_p2_loop_out = new MidiStroke( 1, 144,     38 );
		
		mo_p1_mon = new MidiStroke( 0, 144,    54);
		mo_p2_mon = new MidiStroke( 1, 144,    54);
		
		mo_p1_flanger_onoff = new MidiStroke( 0, 144, 44 );
		mo_p2_flanger_onoff = new MidiStroke( 1, 144, 40 );
		
		mo_p1_cutoff_onoff = new MidiStroke( 0, 144, 37 );
		mo_p2_cutoff_onoff = new MidiStroke( 1, 144, 37 );
		
		mo_p1_resonance_onoff = new MidiStroke( 0, 144, 39 );
		mo_p2_resonance_onoff = new MidiStroke( 1, 144, 39 );
		
		mo_autoDJ = new MidiStroke( 0, 144, 58 );
		
		mo_next = new MidiStroke( 0, 144, 56 );
		
		
		
		mo_p1_isVinyl = new MidiStroke( 1, 144, 58 );
		
		
		mo_p1_pitchbend_up = new MidiStroke( 0, 144,   45);
		mo_p2_pitchbend_up = new MidiStroke( 1, 144,   45);
		
		mo_p1_pitchbend_down = new MidiStroke( 0, 144,   36);
		mo_p2_pitchbend_down = new MidiStroke( 1, 144,   36);
		
		
		
		super.initListeners();
		
		SoundPlayerPanel spp1 = getSoundPlayerPanel1();
		SoundPlayerPanel spp2 = getSoundPlayerPanel2();

		b_play1 =  spp1.getPlayButton();
		if(mo_p1_play!=null || mo_p1_pause!=null) {
			
			
			
			// Keeps deck 1's motor strokes in step with its play button: on sends the start
			// stroke, while off and pause both send the stop stroke.
			b_play1.addObservableButtonListener(new ButtonModeListener(){
				public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
					if (state.equals(ButtonState.STATE_ON)) {

						sendMidiOut(mo_p1_startMotor, true);

						
					}
					else if (state.equals(ButtonState.STATE_OFF)) {
						sendMidiOut(mo_p1_stopMotor, true);
					}
					else if (state.equals(ButtonState.STATE_PAUSE)) {
						sendMidiOut(mo_p1_stopMotor, true);
					}
					
				}
			});
		}
		
		
		
		
	}
	
	
	
	/**
	 * Gives only a direction, from how data2 changed since the previous jog stroke of the same
	 * deck; the very first stroke of a deck returns 0.
	 */
	final int getValueFromMidiStrokeForJogwheel(MidiStroke _anMidiStroke){
		
		int value = 0;
		
		int data2 = _anMidiStroke.getData2();
		// Player IDs 1 and 2 become indexes 0 and 1 of data2Old; any other ID throws
		// ArrayIndexOutOfBoundsException.
		int deck = _anMidiStroke.getPlayerID() - 1;
		
		if(data2Old[deck] != -1){
			// data2 wraps between 0 and 127, so 127 to 0 counts as forward and 0 to 127 as
			// backward; e.g. old 126, new 127 gives +1, old 127, new 0 gives +1, old 0, new 127
			// gives -1, and an unchanged value gives -1.
			if((data2 > data2Old[deck] && !(data2 == 127 && data2Old[deck] == 0)) || (data2 == 0 && data2Old[deck] == 127)){
				value = 1;
			}
			else{
				value = -1;
			}
		}
		
		System.out.println("data2 = " + data2);
		System.out.println("value = " + value);
		
		data2Old[deck] = data2;
		
		
		return value;
	}
	

	
	
	
	
	protected void _jogwheel() {
		
		put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {
			
			public void actionPerformed(final MidiStroke _anMidiStroke, final int playerId_) {

				


				int value = getValueFromMidiStrokeForJogwheel(_anMidiStroke);
				
				SoundPlayerPanel spp = getSoundPlayerPanel(playerId_);
				
				PlayButton playButton = null;
				if(spp!=null) {
					playButton = spp.getPlayButton();
				}
				
				// In vinyl mode the jog scratches unless it is touch-sensitive, and then it
				// pitches only while unpressed with a play button whose state is neither 0 nor 2.
				// Otherwise it frame-searches a panel that is not ready, finished or touched, and
				// pitches in all other cases, including a missing panel.
				if (SystemPreferences.getInstance().isVinylMode()) {
					if (isJogwheelTouchable()) {
						if (jogwheelPressed.get(playerId_).booleanValue() || 
								playButton == null || 
								playButton.getState() == 2 || playButton.getState() == 0) {
							jogwheelForScratching(playerId_, value);
						} else {
							jogwheelForPitching(playerId_, value);
						}
					} else {
						jogwheelForScratching(playerId_, value);
					}
				} else if ((spp != null) && ((!spp.isReady()) || spp.isFinished() || (isJogwheelTouchable() && jogwheelPressed.get(playerId_).booleanValue()))) {
					jogwheelForFrameSearching(playerId_, value);
				} else {
					jogwheelForPitching(playerId_, value);
				}



				// Copies the direction left by the chosen handler into jogwheelLastDirection for
				// the next stroke.
				jogwheelLastDirection = currentJogwheelDirection;
				

			}
			
		});
		

	}
	
	protected void _pitch(){

		put(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction() {

			public void actionPerformed(final MidiStroke _anMidiStroke, final int playerId_) {

				// The fader update runs later on the Swing event thread.
				SwingUtilities.invokeLater(new Runnable(){

					public void run() {

						
						// Inverts data2 and clamps it to 0..127; e.g. data2 100 gives 27, data2 0
						// gives 127, and the centre 64 gives 63.
						int value = 127 - _anMidiStroke.getData2();
						value = Math.min(127, Math.max(0, value));
						value = Math.abs(value);
						SoundPlayerPanel sp = getSoundPlayerPanel(playerId_);
						
						sp.getPitchFader().setPitchFromMidiRange(value, data2CenterValue);


					}
				});
			}
		});

		
	}
	
	
	
	
	private void changeCuePointSaveLoadMode() {

		put(Vestax_MidiActions.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE, new MidiAction() {

			public void actionPerformed(final MidiStroke _anMidiStroke, final int playerId_) {

				SwingUtilities.invokeLater(new Runnable(){

					public void run() {

						// saveMode is enabled only if the value is greater than the center value
						boolean saveMode = _anMidiStroke.getData2() > data2CenterValue;

						// The player is selected before its cue save mode changes; e.g. data2 127
						// enables save mode and data2 64 disables it.
						AppContext.getInstance().setSelectedPlayer(playerId_);
						SystemPreferences sp = SystemPreferences.getInstance();
						sp.sp_setCueSaveModeEnabled(playerId_, saveMode);

					}

				});
			}
			
		});


	}


	/**
	 * Player state changes are ignored by this controller.
	 */
	@Override
	public void playerStateChangedNew(Listener e) {
		
	}


	

	

}
