package com.solvato.webapp.ultramixerapp.core.rest;

/**
 * Die Klasse entspricht einem Enum, dass alle unterstuetzten Betriebssysteme der App besitzt.
 */
public enum SolvaToAppRequestOSEnum
{
	WINDOWS( "win" ), LINUX( "linux" ), MAC( "mac" ), IOS( "ios" ), ANDROID( "android" );

	private final String os;

	private SolvaToAppRequestOSEnum( String os )
	{
		this.os = os;
	}

	/**
	 * Liefert anhand einer ID den entsprechenden Enum-Eintrag.
	 * 
	 * @param isoCode
	 *            Die ID, zu der ein Enum-Eintrag gefunden werden moechte.
	 * @return Der passende Enum-Eintrag oder null, wenn keiner gefunden wurde.
	 */
	public static SolvaToAppRequestOSEnum getByID( String isoCode )
	{
		// Matches the short code, for example "win" gives WINDOWS. A null or unknown code returns
		// null.
		for( SolvaToAppRequestOSEnum item : values() )
		{
			if( item.getOS().equals( isoCode ) )
			{
				return item;
			}
		}

		return null;
	}

	public final String getOS()
	{
		return os;
	}

	/**
	 * Returns the short code, so string output shows "win", not "WINDOWS".
	 */
	@Override
	public final String toString()
	{
		return getOS();
	}
}
