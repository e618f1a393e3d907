/*
 * Fires when the show time ends and, if the blurb is still marked visible, runs the fade backwards
 * from the end and clears visible so it fades out once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideBlurbTimerListener implements ActionListener 
{
	private BlurbOverlay owner;

	HideBlurbTimerListener(BlurbOverlay blurbOverlay)
	{
		this.owner = blurbOverlay;
	} // HideBlurbTimerListener()

	public final void actionPerformed(ActionEvent event)
	{
		if (this.owner.visible)
		{
			this.owner.animator.setDirection(FadeDirection.BACKWARD);
			this.owner.animator.setPosition(1);
			this.owner.animator.start();
			this.owner.visible = false;
		}
	} // actionPerformed()
} // class HideBlurbTimerListener
