/*
 * Wraps a component in a PanelWrapper with a message that is looked up once from the text
 * catalogue; the static block runs at class load, before any constructor reads the field.
 */
package solvato;

import java.awt.Component;

public final class FunctionProOnlyPanel extends PanelWrapper
{
	private static String message = "";
	
	public FunctionProOnlyPanel(Component component)
	{
		super(component, message);
	}

	static
	{
		TextLookup context = TextLookup.getInstance();
		message = context.getMessage("messages/message[@id='function_pro_only']");
	}
}
