package solvato;

import java.util.List;

/**
 * A node of an XML tree: an element or an attribute.
 */
public interface XmlNode {

	String getName();

	/** The text content, null if none */
	String getText();

	/** The attributes, as XmlNodes */
	List getAttributes();

	int getChildCount();

	/** The child elements, as XmlNodes */
	List getChildren();
}
