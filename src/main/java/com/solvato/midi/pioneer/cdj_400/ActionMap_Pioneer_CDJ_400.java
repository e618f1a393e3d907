/*
 * Translates the CDJ-400's controller messages into the generic player actions. Each device key
 * gets a wrapper. When a stroke arrives, the wrapper looks up a generic action by name and calls
 * it with the active player taken from the preferences singleton. Because the lookup happens at
 * dispatch time, a wrapper registered before the superclass defaults still finds generic actions
 * that are added afterwards. Some wrappers change the stroke first: jog, pitch bend and pitch
 * fader values are inverted as 127 minus data2, and the row-change value is reduced to 0 or 127.
 * Three mixer buttons act as effect toggles or EQ kills depending on a per-player effects mode,
 * and UI changes are queued on the Swing event thread.
 */
package com.solvato.midi.pioneer.cdj_400;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.DialogLauncher;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PlayerEvent;
import solvato.PlayerListener;
import solvato.SoundPlayerPanel;

/**
 * Maps the Pioneer CDJ-400's MIDI actions onto the generic SolvaTo actions. Every wrapper sends
 * its message to the player that prefs marks active and ignores the playerId it is given, so
 * switching the active player retargets all controls.
 */
public class ActionMap_Pioneer_CDJ_400 extends AbstractConsoleController implements PlayerListener{

	/**
	 * Variablen
	 */

	private HashMap loopRangeClickCountMap;
	/**
	 * Shared preferences singleton. Wrappers read the active player from it when a stroke arrives,
	 * not when the wrapper is built, so switching players retargets controls that are already
	 * registered.
	 */
	MidiPreferences_Pioneer_cdj_400 prefs;
	
	
	public ActionMap_Pioneer_CDJ_400(Receiver receiver, int label) {
		super(receiver, label);
		
		this.prefs = MidiPreferences_Pioneer_cdj_400.getInstance();
		this.loopRangeClickCountMap = new HashMap();
		
		//Spezial Controller Einstellungen
		setJogwheelTouchable(true);
		
		//Grundeinstellungen
        this.rotaryMaxValue = 230.0;
        this.jogwheelScrollSensitivity = 0;

        // Actions are registered first, then listeners, console buttons and LEDs are set up.
        createDefaultActions();
        initListeners();
        initConsoleButtons();
        initLED();
	}
	
	
    private void initLED(){
	
    }
	
    @Override
    protected void createDefaultActions() {
		// Each call stores one wrapper. Apart from _togglePitchRange, which stores under a generic
		// ActionNames key, they all use device keys. Their order among themselves does not affect
		// dispatch, because targets are resolved by name per stroke.
		this.play();
		this.cue();
		this.pitch_fader();
		this.switchToOtherPlayer();
		this.switch_pitch_time();
		this.search_backward();
		this.search_forward();
		this.track_backward();
		this.track_forward();
		this.loop_in();
		this.loop_out();
		this.loop_activate();
		this.loop_increase();
		this.loop_decrease();
		this.jogwheel();
		this.jogwheel_pitchBend();
		this.jogwheel_touch_on();
		this.jogwheel_touch_off();
		this._togglePitchRange();
		this.loadSelectedFile();
		this.changeRowInFocusedComponent();
		this.flanger_onoff();
		this.cuttoff_onoff();
		this.resonance_onoff();
		this.switchEffectsEQMode();

		// Runs after the device wrappers, so whatever generic actions it registers are in the map
		// before any stroke reaches the wrappers above.
		super.createDefaultActions();
	}
	
	private void switchEffectsEQMode() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				// Only values above data2CenterValue toggle the mode; lower values are ignored, so
				// one press flips it once.
				if(ms.getData2() > data2CenterValue){
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							// Both the read and the write use the active player as it is when the
							// Runnable runs. A player switch queued earlier on the same Swing
							// queue has therefore already taken effect.
							prefs.setEffectsMode(!prefs.isEffectsMode(prefs.getActivePlayer()), prefs.getActivePlayer());
						}
					});
				}
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE, action);
	}
	
	private void resonance_onoff() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				// The mode is read on every stroke. In effects mode this button is the resonance
				// toggle; otherwise it is the low EQ kill. Flipping the effects/EQ switch changes
				// its meaning at once.
				if(prefs.isEffectsMode(prefs.getActivePlayer())) {
					MidiAction a;
					// If no generic action is stored under the name, the stroke is silently
					// dropped; every forwarding wrapper here behaves the same way.
					if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF)) != null){
						a.actionPerformed(ms, prefs.getActivePlayer());
					}
				}else {
					MidiAction a;
					if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_MIXER_EQ_LOW_KILL)) != null){
						a.actionPerformed(ms, prefs.getActivePlayer());
					}
				}
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, action);
	}
	private void cuttoff_onoff() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				// Effects mode gives the cutoff toggle; otherwise this button is the mid EQ kill.
				if(prefs.isEffectsMode(prefs.getActivePlayer())) {
					MidiAction a;
					if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF)) != null){
						a.actionPerformed(ms, prefs.getActivePlayer());
					}
				}else {
					MidiAction a;
					if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_MIXER_EQ_MID_KILL)) != null){
						a.actionPerformed(ms, prefs.getActivePlayer());
					}
				}
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, action);
	}
	private void flanger_onoff() {
		MidiAction action = new MidiAction() {

			public void actionPerformed(MidiStroke ms, int playerId) {
				// Effects mode gives the flanger toggle; otherwise this button is the high EQ
				// kill.
				if(prefs.isEffectsMode(prefs.getActivePlayer())) {
					MidiAction a;
					if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF)) != null){
						a.actionPerformed(ms, prefs.getActivePlayer());
					}
				}else {
					MidiAction a;
					if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_MIXER_EQ_HIGH_KILL)) != null){
						a.actionPerformed(ms, prefs.getActivePlayer());
					}
				}
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, action);
	}
	
	
	
	/*--------------------------------------
	 * --------------PlaylistS---------------*
	 * ------------------------------------*/
	
	protected void changeRowInFocusedComponent() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				//Korrektur
				ms.setData2((ms.getData2() < data2CenterValue ? 127 : 0));
				//active player korrektur
				ms.setPlayerID(prefs.getActivePlayer());
				
				MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT)) != null)
                    a.actionPerformed(ms, prefs.getActivePlayer());
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, action);
	}
	
	
	/*--------------------------------------
	 * ----------------SOUNDPLAYER------------*
	 * ------------------------------------*/

	private void loadSelectedFile() {
		MidiAction action = new MidiAction() {

			public void actionPerformed(MidiStroke ms, int playerId) {	
				//active player korrektur
				ms.setPlayerID(prefs.getActivePlayer());

				MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_LOAD_SELECTED_FILE)) != null)
                    a.actionPerformed(ms, prefs.getActivePlayer());
				
			}
			
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_LOAD_SELECTED_FILE, action);
	}
	@Override
	public void _togglePitchRange() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				// Acts only when data2 is at least data2PressedValue; lower values do nothing.
				if (ms.getData2() >= data2PressedValue) {
					int currentPitch = SystemPreferences.getInstance().getPitchRange(prefs.getActivePlayer());
					int newPitchValue;
					// Cycles 6, 10, 16, 100, then back to 6. Ranges between steps move to the next
					// step: 8 gives 10 and 12 gives 16. Anything above 16, including 100, wraps to
					// 6.
					if (currentPitch <= 6)
						newPitchValue = 10;
					else if (currentPitch <= 10)
						newPitchValue = 16;
					else if (currentPitch <= 16)
						newPitchValue = 100;
					else
						newPitchValue = 6;
					
					// The current range comes from SystemPreferences, but the new one is applied
					// through the DialogLauncher for the active player.
					DialogLauncher.forPlayer(prefs.getActivePlayer()).setPitchRange(newPitchValue, true);
				}
				
			}
		};
		this.put(ActionNames.ACTION_SP_TOGGLE_PITCHRANGE, action);
	}
	
	private void jogwheel_touch_off() {
		MidiAction action = new MidiAction() {

			public void actionPerformed(MidiStroke ms, int playerId) {	
				MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF)) != null)
                    a.actionPerformed(ms, prefs.getActivePlayer());
				
			}
			
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL_TOUCH_OFF, action);
	}
	
	private void jogwheel_touch_on() {
		MidiAction action = new MidiAction() {

			public void actionPerformed(MidiStroke ms, int playerId) {	
				MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON)) != null)
                    a.actionPerformed(ms, prefs.getActivePlayer());
				
			}
			
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL_TOUCH_ON, action);
	}
	
	
	private void jogwheel() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {	
                MidiAction a;
                // The raw jog value is forwarded unchanged; direction inversion is applied only in
                // jogwheelForFrameSearching and the pitch bend wrapper.
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_JOGWHEEL)) != null)
                    a.actionPerformed(ms, prefs.getActivePlayer());
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL, action);
	}
	
	
	
	
	@Override
	public void jogwheelForFrameSearching(int pl, MidiStroke ms){		
		//Drehrichtung korrektur
		ms.setData2(-1 * (ms.getData2() - 127));
		// Turns the inverted value into a signed step by subtracting 128 from values above
		// data2CenterValue. Raw 1 becomes 126 and then -2, while raw 126 becomes 1 and stays 1
		// when not above the center. The step is scaled by jogwheelDirectionValue and passed to
		// the int overload.
		jogwheelForFrameSearching(pl, (((ms.getData2()) > data2CenterValue) ? ms.getData2() - 128 : ms.getData2()) * jogwheelDirectionValue);
	}
	
	private void jogwheel_pitchBend() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {				
				//Drehrichtung korrektur
				ms.setData2(-1 * (ms.getData2() - 127));
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND)) != null)
                    a.actionPerformed(ms, prefs.getActivePlayer());
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL_PITCHBEND, action);
	}
	
	
	
	/**
	 * This wrapper and the loop, track, search and pitch/time wrappers below only retarget the
	 * stroke to the active player, leaving data2 unchanged.
	 */
	private void loop_decrease() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE, action);
	}
	
	private void loop_increase() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_RANGE_INCREASE, action);
	}
	
	private void loop_activate() {
		
		
		
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());
                

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_ACTIVATE, action);
	}
	
	private void loop_out() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_OUT)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_OUT, action);
	}
	
	private void loop_in() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_IN)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_IN, action);
	}
	
	private void track_forward() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_TRACK_FORWARD)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_TRACK_FORWARD, action);
	}
	
	private void track_backward() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_TRACK_BACKWARD)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_TRACK_BACKWARD, action);
	}
	
	private void search_forward() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SEARCH_FORWARD)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SEARCH_FORWARD, action);
	}
	
	private void search_backward() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SEARCH_BACKWARD)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SEARCH_BACKWARD, action);
	}
	
	private void switch_pitch_time() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_SWITCH_PITCH_TIME)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SWITCH_PITCH_TIME, action);
	}
	

	@Override
    protected void actionPitchFaderReset() {
		MidiAction action = new MidiAction() {

			public void actionPerformed(MidiStroke ms, int playerId) {
				// Resets only when the value sits exactly at data2CenterValue; every other value
				// is ignored.
				if (ms.getData2() == data2CenterValue) {
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							// Uses the playerId argument; when called from the pitch fader
							// wrapper, that is the active player.
							getSoundPlayerPanel(playerId).getPitchControl().resetPitch();
						}
					});
				}
				
			}
			
		};
		this.put(ActionNames.ACTION_SP_PITCH_RESET, action);
		// Aliases the device reset key to the object stored under the device pitch fader key at
		// the moment this runs. Both keys then share one handler, and the fader's center check
		// chooses between reset and move. If pitch_fader has not been registered yet, the lookup
		// yields null.
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_PITCH_RESET, getActionMap().get(Pioneer_CDJ_400_MidiActions.ACTION_SP_PITCH_FADER));
	}
	
	
	private void pitch_fader() {
		MidiAction action = new MidiAction() {

			public void actionPerformed(MidiStroke ms, int playerId) {
				System.out.println("ms.getData2() = " + ms.getData2());
				
				// The raw value at center means reset. Any other value goes to the generic fader
				// handler, which does its own inversion.
				if (ms.getData2() == data2CenterValue) {
	                MidiAction a;
	                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_PITCH_RESET)) != null)
	                    a.actionPerformed(ms, prefs.getActivePlayer());
				}else {
	                MidiAction a;
	                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_PITCH_FADER)) != null)
	                    a.actionPerformed(ms, prefs.getActivePlayer());
					
				}
				
			}
			
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_PITCH_FADER, action);
	}
	
	
	private void play() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_PLAY)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_PLAY, action);
	}
	
	private void cue() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				
                MidiAction a;
                if ((a = (MidiAction)getActionMap().get(ActionNames.ACTION_SP_CUE)) != null)
                	a.actionPerformed(ms, prefs.getActivePlayer());

			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_CUE, action);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		
	}
	


	@Override
	protected void _pitch() {
        MidiAction reset = new MidiAction() {

			public void actionPerformed(MidiStroke ms, final int playerId) {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
				    	//Korrektur
				        int newPitchValue = -1 * (ms.getData2() - 127);
				        // An inverted value at the center resets the pitch; otherwise
				        // setPitchFromMidiRange receives the value with the center as its
				        // reference point.
				        if (newPitchValue == data2CenterValue){
				        	getSoundPlayerPanel(prefs.getActivePlayer()).getPitchControl().resetPitch();
				        } else {
				            getSoundPlayerPanel(prefs.getActivePlayer()).getPitchSlider().setPitchFromMidiRange(newPitchValue, data2CenterValue);
				        }
					}
				});
			}
		};
		// Stored under the generic fader key, which is where the pitch_fader wrapper sends its
		// non-center values.
		this.put(ActionNames.ACTION_SP_PITCH_FADER, reset);
	}

	
	
	private void switchToOtherPlayer() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(MidiStroke ms, int playerId) {
				// Only values above data2CenterValue switch players. The switch is queued on the
				// Swing thread, so it runs in order with the effects-mode toggles that read the
				// active player there.
				if(ms.getData2() > data2CenterValue){
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							prefs.switchActivePlayer();
						}
					});
				}
			}
		};
		this.put(Pioneer_CDJ_400_MidiActions.ACTION_SP_SWITCH_TO_OTHER_PLAYER, action);
	}


	
	
	
	
	
	
	@Override
	public void playerStateChanged(PlayerEvent event) {
		SoundPlayerPanel source = event.playlist;
    	// Events that carry no panel are ignored.
    	if (source == null)
    		return;
    	// Refreshes the panel named in the event, whether or not it belongs to the active player.
    	source.refresh();
    	
    	int eventType = event.eventType;
	}



	@Override
	public void playerStateChangedNew(Listener listener) {
		
	}

}
