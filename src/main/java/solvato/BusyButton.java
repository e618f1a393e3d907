/*
 * A SwingX button that shows an animated 16x16 busy icon while busy and shows no icon otherwise.
 */
package solvato;

import java.awt.Dimension;

import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXButton;

public final class BusyButton extends JXButton
{

	private BusyIcon icon;

	public BusyButton()
	{
		super();
		init();
	}

	public BusyButton(String text)
	{
		super(text);
		init();
	}

	private void init()
	{
		this.icon = new BusyIcon(this);
		this.icon.setIconSize(new Dimension(16, 16));
		this.icon.initialize();
		this.setVerticalAlignment(SwingConstants.CENTER);
	}

	public final void setBusy(boolean busy)
	{
		if (busy)
		{
			this.setIcon(icon);
			icon.start();
		} else
		{
			// The animation is stopped before the icon is removed; a later setBusy(true) restarts
			// the same icon.
			icon.stop();
			this.setIcon(null);
		}
	}

}
