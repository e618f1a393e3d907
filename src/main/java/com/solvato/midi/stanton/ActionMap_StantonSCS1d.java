/*
 * Sends the Stanton SCS.1d its outputs from the player UI. The constructor sets inherited
 * controller settings and builds deck 1's play, pause and cue note strokes. It then registers
 * listeners that send each deck's pitch slider position to the motor fader as control change 45,
 * and a listener that turns deck 1's play button states into note 64 messages.
 * getMidiChannelByPlayerID turns a deck number into a MIDI channel, so deck 1's output uses
 * channel 7, the channel the input map listens on.
 */
package com.solvato.midi.stanton;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvato.AbstractConsoleController;
import solvato.AppContext;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;
import solvato.Listener;
import solvato.PitchSlider;
import solvato.PlayerEvent;
import solvato.PlayerListener;
import solvato.SoundPlayerPanel;

public class ActionMap_StantonSCS1d extends AbstractConsoleController implements PlayerListener {
	
	/**
	 * LED strokes use control change status 176, and their controller numbers mirror across the
	 * decks: 13, 14 and 15 are deck 1 loop, cue and fx, and 16, 17 and 18 are deck 2 fx, cue and
	 * loop.
	 */
	public static final MidiStroke mo_p1_led_fx = new MidiStroke(0, 176, 15);
	
	public static final MidiStroke mo_p2_led_fx = new MidiStroke(0, 176, 16);
	public static final MidiStroke mo_p1_led_cue = new MidiStroke(0, 176, 14);
	public static final MidiStroke mo_p2_led_cue = new MidiStroke(0, 176, 17);
	public static final MidiStroke mo_p1_led_loop = new MidiStroke(0, 176, 13);
	public static final MidiStroke mo_p2_led_loop = new MidiStroke(0, 176, 18);
	
	
	public ActionMap_StantonSCS1d(Receiver rec, int playerId) {
		super(rec, playerId);
		System.out.println("actionmap");
        
        // 64 is the midpoint of the 0–127 MIDI data byte.
        data2CenterValue = 64;
        data2CenterValue = 64;
        
        rotaryMaxValue   = 800;
        normDuration     = 1818;
        
        setJogwheelTouchable(true);
        
        
        // Status 144 is note on, and note 64 is the note the input map binds to play; play sends
        // velocity 127, pause and cue send 0. These fields must be set before initListeners runs,
        // because its null check is made at registration.
        mo_p1_play   = new MidiStroke(1, getMidiChannelByPlayerID(1), 144, 64, 127); 
        mo_p1_pause  = new MidiStroke(1, getMidiChannelByPlayerID(1), 144, 64, 0); 
        mo_p1_cue    = new MidiStroke(1, getMidiChannelByPlayerID(1), 144, 64, 0); 
		
	    reactionPitchMotorFader();
	    
	    
		initListeners();
		initConsoleButtons();
	}

	/**
	 * Deck 1 maps to channel 7 and deck 2 to channel 8; any other id falls back to 7.
	 */
	int getMidiChannelByPlayerID(int playerID) {
		switch (playerID) {
		  case 1:
		    return 7;
		  case 2:
		    return 8;
		  default:
		    return 7;
		}
	}
	
	// mirrors the pitch slider position of each deck to the controller's motor fader
	private void reactionPitchMotorFader(){
		final PitchSlider speedslider1 = AppContext.getInstance().getDeck1().getPitchSlider();
		speedslider1.addChangeListener(new ChangeListener() {
	          @Override
	          public void stateChanged(ChangeEvent e) {
	        	  // Scales the slider value onto 0–127. With a maximum of 100, a value of -100
	        	  // gives 0, 0 gives 63 (63.5 truncated) and 100 gives 127.
	        	  int midival =  (int) (((double) speedslider1.getMaximum() + speedslider1.getValue()) / (speedslider1.getMaximum() * 2.0) * 127);
	        	  System.out.println("midival = "+midival);
	        	  System.out.println("speedslider.getValueDouble() = "+speedslider1.getValue());
	        	  System.out.println("(double)speedslider.getMaximum() = "+(double)speedslider1.getMaximum());
	        	  
	        	  // Control change 45 on the deck's channel matches the input map's pitch fader
	        	  // binding.
	        	  MidiStroke p1_PitchControl = new MidiStroke(0, getMidiChannelByPlayerID(1), 176, 45, midival);
	 
	        	  sendMidiOut(p1_PitchControl);
	          }
	        });
		final PitchSlider speedslider2 = AppContext.getInstance().getDeck2().getPitchSlider();
		speedslider2.addChangeListener(new ChangeListener() {
	          @Override
	          public void stateChanged(ChangeEvent e) {
	        	  int midival =  (int) (((double) speedslider2.getMaximum() + speedslider2.getValue()) / (speedslider2.getMaximum() * 2.0) * 127);
	        	  
	        	  System.out.println("speedslider.getValueDouble() = "+speedslider2.getValue());
	        	  System.out.println("(double)speedslider.getMaximum() = "+(double)speedslider2.getMaximum());
	        	  
	        	  // Same scaling for deck 2, sent on channel 8.
	        	  MidiStroke p2_PitchControl = new MidiStroke(0, getMidiChannelByPlayerID(2), 176, 45, midival);
	 
	        	  sendMidiOut(p2_PitchControl);
	          }
	        });
	}
	
	/* ----------------------------------------------------------------------- */
	/* create default actions for this keymap                                  */
	/* ----------------------------------------------------------------------- */
	protected void createDefaultActions() {
		super.createDefaultActions();
	}
	
	
	/* ----------------------------------------------------------------------- */
	/* map ui events from solvato components to midi output                 */
	/* ----------------------------------------------------------------------- */
	protected void initListeners() {
		System.out.println("initListeners");
		
		//buttons on deck
		final SoundPlayerPanel sp1 = getSoundPlayerPanel1();
		final SoundPlayerPanel sp2 = getSoundPlayerPanel2();
		b_play1 = sp1.getPlayButton();
        System.out.println("sp2 = "+sp2);
		// The guard is checked once, when the listener is registered; the stroke fields themselves
		// are read each time an event arrives.
		if (mo_p1_play!=null || mo_p1_pause!=null) {
			b_play1.addObservableButtonListener(new ButtonModeListener() {
	            @Override
	            public void buttonModeChanged(ObservableButtonDevice btn, ButtonState state) {
	            	System.out.println("buttonState = "+state);
	                if (state.equals(ButtonState.STATE_ON)) {
	                	sendMidiOut(mo_p1_play, true);
	                } else if (state.equals(ButtonState.STATE_OFF)) {
	                	sendMidiOut(mo_p1_play, false);
	                } else if (state.equals(ButtonState.STATE_PAUSE)) {
	                	// When paused, the play stroke is flagged true only if no pause stroke
	                	// exists. With the pause stroke set in the constructor, play is sent with
	                	// false and then pause with true.
	                	sendMidiOut(mo_p1_play, mo_p1_pause==null);
	                	sendMidiOut(mo_p1_pause, true);
	                }
	            }
	        });
        }
	}
	
	/**
	 * Player events are accepted but produce no MIDI output.
	 */
	@Override
	public void playerStateChanged(PlayerEvent e) {}
	@Override
	public void playerStateChangedNew(Listener e) {}



}
