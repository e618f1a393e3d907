/*
 * Split pane that stores a proportional divider location requested before its first paint and
 * applies it after that paint, when the pane has a real size. Requests made after the first paint
 * are applied at once.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JSplitPane;

final class ResizableSplitPane extends JSplitPane
{
	private boolean dividerPending = false;
	private double pendingDividerLocation = .5;
	private boolean dividerReady = false;

	ResizableSplitPane(final MidiMapEditor editor)
	{

	}

	@Override
	public final void setDividerLocation(final double location) 
	{
		if (!dividerReady)
		{
			dividerPending = true;
			pendingDividerLocation = location;
		}
		else
		{
			super.setDividerLocation(location);
		}
	}

	@Override
	public final void paint(final Graphics graphics) 
	{
		super.paint(graphics);

		if (!dividerReady)
		{

			if (dividerPending)
			{ 
				super.setDividerLocation(pendingDividerLocation);
			}

			dividerReady = true;
		}
	}
}
