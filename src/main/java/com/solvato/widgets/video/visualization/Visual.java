package com.solvato.widgets.video.visualization;

import com.solvato.widgets.video.NamedXmlItem;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A visualisation, read from its XML file: type "DefaultVisualizer" is the built-in glow, any
 * other type takes the parameter as fragment shader source.
 */
@Root(name = "visual")
public class Visual extends NamedXmlItem
{
	@Attribute
	private String type;

	@Element(required = false, data = true)
	private String parameter;

	public String getType()
	{
		return type;
	}

	public String getParameter()
	{
		return parameter;
	}
}
