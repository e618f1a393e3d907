/*
 * Writes a Date into JSON as a string, using the shared dateFormat held by
 * CustomJsonDateDeserializer, so written and read dates follow one pattern.
 */
package com.solvato.webapp.ultramixerapp.core.rest;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;

/**
 * Die Klasse wird fuer die Serialisierung von Date-Objekten verwendet.
 */
public class CustomJsonDateSerializer extends JsonSerializer<Date>
{
	@Override
	public void serialize( Date value, JsonGenerator jgen, SerializerProvider provider ) throws IOException
	{
		jgen.writeString( CustomJsonDateDeserializer.dateFormat.format( value ) );
	}
}
