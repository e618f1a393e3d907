/*
 * Opens the preferences dialog through the widget's showAt, passing null since showAt positions
 * relative to the widget and ignores the point.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VideoPreviewClickListener implements ActionListener
{
	private VideoPreviewWidget owner;

	VideoPreviewClickListener(VideoPreviewWidget thisWidget)
	{
		this.owner = thisWidget;
	} // VideoPreviewClickListener()

	public final void actionPerformed(ActionEvent event)
	{
		this.owner.showAt(null);
	} // actionPerformed()
} // class VideoPreviewClickListener
