package com.solvato.webapp.ultramixerapp.core.rest;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Locale;

/**
 * Die Klasse wird fuer die Deserialisierung von Locale-Objekten verwendet.
 */
public class CustomJsonLocaleDeserializer extends JsonDeserializer<Locale>
{
	/**
	 * Konvertiert einen String in ein Locale-Objekt.
	 * 
	 * @param localeString
	 *            Der String, in dem der ISO-Code der Sprache enthalten ist.
	 * @return Das Locale-Objekt, das zurueckgeliefert wird.
	 */
	public static Locale fromString( String localeString )
	{
		// A missing value gives no locale instead of an error.
		if( localeString == null )
		{
			return null;
		}

		// The whole string becomes the language, so "de" works, but a country part such as in
		// "de_DE" is not split off.
		return new Locale( localeString );
	}

	@Override
	public Locale deserialize( JsonParser jp, DeserializationContext ctxt ) throws IOException
	{
		return fromString( jp.getText() );
	}
}
