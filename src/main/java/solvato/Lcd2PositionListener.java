/*
 * On each change, reads deck 2's position bar and forwards it, cast to int, to LCD 2 only when it
 * differs from the previously read double.
 */
package solvato;

import com.solvato.midi.denon.hc4500.LCD_HC;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class Lcd2PositionListener implements ChangeListener
{
	private AbstractConsoleController mixer;
	/**
	 * Starts at 0, so a first reading of exactly 0 produces no update.
	 */
	private double lastPosition;
	
	Lcd2PositionListener(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
		lastPosition = 0;
	}
	
    @Override
    public final void stateChanged(ChangeEvent e)
    {
        double currPos = mixer.soundPlayerPanel2.getPositionBar().updateChangeListener();
        
		// Compares before truncation, so 5.1 followed by 5.9 sends 5 twice.
		if ( currPos != lastPosition )
	    {
	    	LCD_HC.getInstance().setLCDPosition(2, (int)currPos);
	    }
		
		lastPosition = currPos;
	}
}
