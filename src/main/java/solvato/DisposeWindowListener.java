package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 *
 * Sets the flag and disposes the window that contains the button.
 *
 */
final class DisposeWindowListener implements ActionListener {

    /**
     * One-element array, so the caller can see the flag after the listener sets it.
     */
    private int[] disposedFlag;

    /**
     * This holds a button. It is used only to find the window that contains it.
     */
    private Button window;


    /**
     * Constructor.
     * @param flag 
     */
    DisposeWindowListener(StartupController controller, final int[] flag, final Button window) {
	
	this.disposedFlag = flag;
	this.window = window;
    }


    /**
     *
     * @param e
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
	// set disposed flag
	this.disposedFlag[0] = 1;
	// dispose the window containing the button
	SwingUtilities.getWindowAncestor(this.window).dispose();
    }
// end class

}
