package com.solvato.widgets;

import solvato.PopupAnchor;

/**
 * A convenience button which sets its <code>Skin</code> to that of the Preferences button.
 */
@SuppressWarnings( { "ClassNamingConvention", "NonSerializableFieldInSerializableClass" } )
public abstract class WidgetChooserFooterPreferencesButton
    extends PopupAnchor
{
	// The superclass constructor calls this before skin exists. The constructor calls it again
	// once construction is done, so the skin is applied exactly then.
	@Override
	public void updateUI()
	{
		if( skin != null ) // still null while the superclass is being constructed
		{
			skinItNew( "general/jbutton[@id='prefs']" );
		}
	}

	/**
	 * Creates a new instance of <code>WidgetChooserFooterPreferencesButton</code>.
	 */
	public WidgetChooserFooterPreferencesButton()
	{
		// This is needed because calls to updateUI get dispatched to this class.
		updateUI();
	}
}
