package solvato;

import java.awt.Frame;

import javax.swing.JFrame;

public final class MessageDialogs extends Dialogs
{
	
	/**
	 * Dialog parent: the first entry of Frame.getFrames().
	 */
	public static Frame getParentFrame()
	{
		Frame parent;
		if ((parent = JFrame.getFrames()[0]) == null)
		{
			MainFrame.getInstance();
		}

		return parent;
	}
}
