/*
 * Finds a frame to use as a dialog parent, creating the main frame when none exists yet.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JFrame;

public final class MessageDialogs extends Dialogs
{
	
	public static Frame getParentFrame()
	{
		Frame parent;
		Frame[] frames = JFrame.getFrames();
		if (frames.length == 0 || (parent = frames[0]) == null)
		{
			// Creating the main frame is relied on to register a frame, so index 0 exists
			// afterwards.
			MainFrame.getInstance();
			parent = JFrame.getFrames()[0];
		}

		return parent;
	}
}
