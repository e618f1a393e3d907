package com.solvato.webapp.ultramixerapp.core.rest;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Die Klasse wird fuer die Deserialisierung von Date-Objekten verwendet.
 */
public class CustomJsonDateDeserializer extends JsonDeserializer<Date>
{
	/**
	 * Das gemeinsame Datumsformat, das auch CustomJsonDateSerializer schreibt. SimpleDateFormat is
	 * not thread-safe, so every use locks it.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

	@Override
	public Date deserialize( JsonParser jp, DeserializationContext ctxt ) throws IOException
	{
		try
		{
			synchronized( dateFormat )
			{
				return dateFormat.parse( jp.getText() );
			}
		}
		catch( ParseException e )
		{
			throw new IOException( e );
		}
	}
}
