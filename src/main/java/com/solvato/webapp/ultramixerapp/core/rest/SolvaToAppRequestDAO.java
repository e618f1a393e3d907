/*
 * Holds the two parts of an app request, its request type and the app's log item, in mutable
 * fields with plain getters and setters, none of which checks for null.
 */
package com.solvato.webapp.ultramixerapp.core.rest;

import java.io.Serializable;

/**
 * Die Klasse beschreibt einen REST-App-Request: den Request-Typ und den Log-Eintrag der App.
 */
public class SolvaToAppRequestDAO implements Serializable
{
	/**
	 * Stays null until setRequestType is called.
	 */
	private SolvaToAppRequestTypesEnum requestType;

	private SolvaToAppLogItem solvaToAppLogItem;

	public SolvaToAppRequestTypesEnum getRequestType()
	{
		return requestType;
	}

	public void setRequestType( SolvaToAppRequestTypesEnum requestType )
	{
		this.requestType = requestType;
	}

	public SolvaToAppLogItem getSolvaToAppLogItem()
	{
		return solvaToAppLogItem;
	}

	public void setSolvaToAppLogItem( SolvaToAppLogItem solvaToAppLogItem )
	{
		this.solvaToAppLogItem = solvaToAppLogItem;
	}
}
