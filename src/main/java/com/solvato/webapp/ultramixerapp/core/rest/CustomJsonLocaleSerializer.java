package com.solvato.webapp.ultramixerapp.core.rest;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Locale;

/**
 * Die Klasse wird fuer die Serialisierung von Locale-Objekten verwendet.
 */
public class CustomJsonLocaleSerializer extends JsonSerializer<Locale>
{
	/**
	 * Writes the ISO code of the language, e.g. "de", as CustomJsonLocaleDeserializer reads it.
	 */
	@Override
	public void serialize( Locale value, JsonGenerator jgen, SerializerProvider provider ) throws IOException
	{
		jgen.writeString( value.getLanguage() );
	}
}
