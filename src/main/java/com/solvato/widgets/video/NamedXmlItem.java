package com.solvato.widgets.video;

import java.net.URL;

import org.simpleframework.xml.Attribute;

/**
 * A part of the video output read from its own XML file (a blurb, a visualisation), known and
 * sorted by its name.
 */
public abstract class NamedXmlItem implements Comparable
{
	@Attribute
	private String name;

	/** The file the item was read from; not part of the XML. */
	private URL xmlFile;

	public String getName()
	{
		return name;
	}

	public URL getXmlFile()
	{
		return xmlFile;
	}

	public void setXmlFile(URL xmlFile)
	{
		this.xmlFile = xmlFile;
	}

	@Override
	public int compareTo(Object o)
	{
		return name.compareToIgnoreCase(((NamedXmlItem) o).name);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
