/*
 * Turns a Swing ActionEvent into a mixer.jogwheelDetouched call for the deck index fixed at
 * construction, and the event itself is never read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JogwheelDetouchListener implements ActionListener
{
	private AbstractConsoleController mixer;
	private int deckIndex;
	
	JogwheelDetouchListener(AbstractConsoleController mixer, int deckIndex)
	{
		this.mixer = mixer;
		this.deckIndex = deckIndex;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		mixer.jogwheelDetouched(deckIndex);
	}
}
