package com.solvato.midi.americanAudio.vms4;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Preferences specific to the VMS4 device.
 */
	
public class MidiPreferences_VMS4 extends MidiPreferences
{

	private static MidiPreferences_VMS4 instance;
	
	/**
	 * The stored key name differs from the constant name. Changing the string would lose values
	 * users have already saved.
	 */
	public static final String DISABLE_MIXER_CONTROLS = "disable_crossfader";
	
	/**
	 * Private constructor. Use getInstance().
	 * 
	 * @see #getInstance()
	 */
	private MidiPreferences_VMS4()
	{
		init();
	}

	/**
	 * Return instance of preferences.
	 * 
	 * @return an instance of the preferences
	 */
	public synchronized static MidiPreferences_VMS4 getInstance()
	{
		// Synchronized lazy creation, so concurrent first calls still yield a single instance.
		if ( instance == null )
		{
			instance = new MidiPreferences_VMS4();
		}
		return instance;
	}

	/**
	 * Empty implementation.
	 */
	private void init()
	{
	}

	

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int getKeyCount()
	{
		return 1;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createDefaultPreferences()
	{
		// Writes back the current value, so a missing key ends up stored as the default true.
		setDisableMixerControls( isDisableMixerControls() );
	}

	public boolean isDisableMixerControls()
	{
		// The default is true: the mixer controls stay disabled until the user turns the option
		// off.
		return userPrefs.getBoolean( DISABLE_MIXER_CONTROLS, true );
	}
	
	public void setDisableMixerControls( boolean val )
	{
		userPrefs.putBoolean( DISABLE_MIXER_CONTROLS, val );
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preferenceChange( PreferenceChangeEvent event )
	{

	}

}
