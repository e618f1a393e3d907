/*
 * Process-wide singleton holding three DJ2GO boolean settings, crossfader off, jog wheels off and
 * auto-DJ control, in the inherited userPrefs node. Each getter reads its key with a default of
 * false, so a key never written reads as off, and each setter writes its key directly.
 */
package com.solvato.midi.numark.dj2go;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_Numark_DJ2GO extends MidiPreferences {

	private static MidiPreferences_Numark_DJ2GO instance = null;
	
	/**
	 * Key strings under which the values are stored in userPrefs; renaming one leaves values saved
	 * under the old key unread.
	 */
	public static final String DISABLE_CROSSFADER = "disable_crossfader";
	public static final String DISABLE_JOGWHEELS = "disable_jogwheels";
	public static final String CONTROL_AUTO_DJ = "control_auto_dj";
	
	private MidiPreferences_Numark_DJ2GO(){
		init();
	}
	
	/**
	 * Synchronized so two threads making the first call together cannot build two instances; the
	 * object is created lazily on that first call.
	 */
	public static synchronized MidiPreferences_Numark_DJ2GO getInstance(){
		if(instance == null){
			instance = new MidiPreferences_Numark_DJ2GO();
		}
		return instance;
	}
	
	private void init(){
		
	}
	
	@Override
	protected void createDefaultPreferences() {
	}
	
	@Override
	public boolean isDisableCrossfader(){
		return userPrefs.getBoolean(DISABLE_CROSSFADER, false);
	}

	@Override
	public void setDisableCrossfader(boolean selected){
		userPrefs.putBoolean(DISABLE_CROSSFADER, selected);
	}
	
	public boolean isDisableJogwheels(){
		return userPrefs.getBoolean(DISABLE_JOGWHEELS, false);
	}
	
	public void setDisableJogwheels(boolean selected){
		userPrefs.putBoolean(DISABLE_JOGWHEELS, selected);
	}
	
	
	/**
	 * @see java.util.prefs.PreferenceChangeListener#preferenceChange(java.util.prefs.PreferenceChangeEvent)
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
	}
	
	public void setControlAutoDJ(boolean selected){
		userPrefs.putBoolean(CONTROL_AUTO_DJ, selected);
	}
	
	public boolean isControlAutoDJ(){
		return userPrefs.getBoolean(CONTROL_AUTO_DJ, false);
	}
}
