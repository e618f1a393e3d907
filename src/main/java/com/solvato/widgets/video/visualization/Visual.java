package com.solvato.widgets.video.visualization;

import java.net.URL;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A visualisation, read from its XML file: type "DefaultVisualizer" is the built-in glow, any
 * other type takes the parameter as fragment shader source.
 */
@Root(name = "visual")
public class Visual implements Comparable
{
	@Attribute
	private String name;

	@Attribute
	private String type;

	@Element(required = false, data = true)
	private String parameter;

	/** The file the visual was read from; not part of the XML. */
	private URL xmlFile;

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public String getParameter()
	{
		return parameter;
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
		return name.compareToIgnoreCase(((Visual) o).name);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
