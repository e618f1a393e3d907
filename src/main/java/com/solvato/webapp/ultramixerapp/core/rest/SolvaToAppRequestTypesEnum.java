package com.solvato.webapp.ultramixerapp.core.rest;

import java.io.Serializable;

/**
 * Die Klasse entspricht einem Enum mit allen verfügbaren REST-App-Request-Typen.
 */
public enum SolvaToAppRequestTypesEnum implements Serializable
{
	REQUEST_TYPE_AFTER_START_URL( "after_start_url" ), REQUEST_TYPE_UPDATE_AVAILABLE( "update_available" );

	private String typeID;

	private SolvaToAppRequestTypesEnum( String typeID )
	{
		this.typeID = typeID;
	}

	/**
	 * Liefert anhand einer ID den entsprechenden Enum-Eintrag.
	 * 
	 * @param isoCode
	 *            Die ID, zu der ein Enum-Eintrag gefunden werden moechte.
	 * @return Der passende Enum-Eintrag oder null, wenn keiner gefunden wurde.
	 */
	public static SolvaToAppRequestTypesEnum getByID( String isoCode )
	{
		// Matches the ID string, for example "update_available" gives
		// REQUEST_TYPE_UPDATE_AVAILABLE. A null or unknown ID returns null.
		for( SolvaToAppRequestTypesEnum item : values() )
		{
			if( item.getTypeID().equals( isoCode ) )
			{
				return item;
			}
		}

		return null;
	}

	public final String getTypeID()
	{
		return typeID;
	}

	/**
	 * Returns the ID, so string output shows "after_start_url", not the constant name.
	 */
	@Override
	public final String toString()
	{
		return getTypeID();
	}
}
