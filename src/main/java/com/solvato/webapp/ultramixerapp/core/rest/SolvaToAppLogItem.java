/*
 * Bean for one app log entry, which Jackson reads and writes under the root name "log". The date,
 * installation time and locale properties are annotated with the custom date and locale serializer
 * and deserializer classes. The DJ software entries are kept in JSON only as one pipe-separated
 * string of enum names. addDJSoftware appends to that string, and getDjSoftwareList parses it back
 * into DjSoftwareEntry values. Both helpers carry JsonIgnore, so neither produces a separate JSON
 * property.
 */
package com.solvato.webapp.ultramixerapp.core.rest;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import solvato.DjSoftwareEntry;

/**
 * Die Klasse beschreibt einen Log-Eintrag der App, der als JSON ("log") serialisiert wird.
 */
@JsonRootName( "log" )
public class SolvaToAppLogItem implements Serializable
{
	private String ip;

	private Date date;

	private String appVersion;

	private String appName;

	private boolean demoVersion;

	private Integer noFiles;

	private Integer noGroups;

	private SolvaToAppRequestOSEnum os;

	private Locale locale;

	private String userID;

	private Date appInstallationTime;

	private Integer noAppStarts;

	private boolean firstStartAfterInstallation = false;
	
	/**
	 * Enum names joined by '|', for example "A|B"; null or empty means no entries were added.
	 */
	private String djSoftware;

	public String getDjSoftware() {
		return djSoftware;
	}

	public void setDjSoftware(String djSoftware) {
		this.djSoftware = djSoftware;
	}
	
	/**
	 * Builds a new list on each call, so changes to the returned list do not affect the stored
	 * string. A null string yields an empty list.
	 */
	@JsonIgnore
	public ArrayList<DjSoftwareEntry> getDjSoftwareList() {
		ArrayList<DjSoftwareEntry> result = new ArrayList<DjSoftwareEntry> ();
		if (getDjSoftware() == null) {
			return result;
		}
		// The pipe is escaped because split takes a regular expression, where a bare | would match
		// the empty string and split between every character.
		String[] djSoftwareEntries = getDjSoftware().split("\\|"); 
		for (String djSoftwareEntryName : djSoftwareEntries) {
			// Any name for which fromName throws IllegalArgumentException is dropped, so unknown
			// software never stops the rest from being read.
			try {
				DjSoftwareEntry entry = DjSoftwareEntry.fromName(djSoftwareEntryName);
				result.add(entry);
			}
			catch( IllegalArgumentException e )
			{
				// unknown software
			}
		}
		return result;
	}
	
	/**
	 * Appends the entry's enum name, adding a separator only if something is already stored.
	 * Example: null becomes "X", then adding Y gives "X|Y". Duplicates are not checked, so adding
	 * X twice stores "X|X".
	 */
	@JsonIgnore
	public void addDJSoftware (DjSoftwareEntry software) {
		if (djSoftware != null && !djSoftware.isEmpty()) {
			djSoftware = djSoftware + "|";
		}
		else {
			djSoftware = "";
		}
		djSoftware = djSoftware + software.name();
	}
	
	
	public String getIp()
	{
		return ip;
	}

	public void setIp( String ip )
	{
		this.ip = ip;
	}

	/**
	 * The date property is tied to the custom date deserializer and serializer, which share one
	 * format.
	 */
	@JsonDeserialize( using = CustomJsonDateDeserializer.class )
	public Date getDate()
	{
		return date;
	}

	@JsonSerialize( using = CustomJsonDateSerializer.class )
	public void setDate( Date date )
	{
		this.date = date;
	}

	public String getAppVersion()
	{
		return appVersion;
	}

	public void setAppVersion( String appVersion )
	{
		this.appVersion = appVersion;
	}

	public String getAppName()
	{
		return appName;
	}

	public void setAppName( String appName )
	{
		this.appName = appName;
	}

	public boolean isDemoVersion()
	{
		return demoVersion;
	}

	public void setDemoVersion( boolean demoVersion )
	{
		this.demoVersion = demoVersion;
	}

	public Integer getNoFiles()
	{
		return noFiles;
	}

	public void setNoFiles( Integer noFiles )
	{
		this.noFiles = noFiles;
	}

	public Integer getNoGroups()
	{
		return noGroups;
	}

	public void setNoGroups( Integer noGroups )
	{
		this.noGroups = noGroups;
	}

	public SolvaToAppRequestOSEnum getOs()
	{
		return os;
	}

	public void setOs( SolvaToAppRequestOSEnum os )
	{
		this.os = os;
	}

	/**
	 * CustomJsonLocaleDeserializer passes the JSON text to new Locale(text), so the whole string
	 * becomes the language part; a null text gives a null locale.
	 */
	@JsonDeserialize( using = CustomJsonLocaleDeserializer.class )
	public Locale getLocale()
	{
		return locale;
	}

	@JsonSerialize( using = CustomJsonLocaleSerializer.class )
	public void setLocale( Locale locale )
	{
		this.locale = locale;
	}

	public String getUserID()
	{
		return userID;
	}

	public void setUserID( String userID )
	{
		this.userID = userID;
	}

	/**
	 * The installation time uses the same custom date classes as the entry date.
	 */
	@JsonDeserialize( using = CustomJsonDateDeserializer.class )
	public Date getAppInstallationTime()
	{
		return appInstallationTime;
	}

	@JsonSerialize( using = CustomJsonDateSerializer.class )
	public void setAppInstallationTime( Date appInstallationTime )
	{
		this.appInstallationTime = appInstallationTime;
	}

	public Integer getNoAppStarts()
	{
		return noAppStarts;
	}

	public void setNoAppStarts( Integer noAppStarts )
	{
		this.noAppStarts = noAppStarts;
	}

	public boolean isFirstStartAfterInstallation()
	{
		return firstStartAfterInstallation;
	}

	public void setFirstStartAfterInstallation( boolean firstStartAfterInstallation )
	{
		this.firstStartAfterInstallation = firstStartAfterInstallation;
	}
}
