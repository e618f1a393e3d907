/*
 * Queues a DeckPanelTriggerTask on the Swing event thread for every stroke, without testing data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class DeckPanelTriggerAction extends MidiAction
{
	/**
	 * Package-visible so that DeckPanelTriggerTask can reach the mixer through its action
	 * reference.
	 */
	final AbstractConsoleController mixer;
	DeckPanelTriggerAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
        SwingUtilities.invokeLater( new DeckPanelTriggerTask(this, deckIndex) );
	}
}
