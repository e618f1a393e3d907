/*
 * Toggles focus between the two decks' track list tables, whatever the stroke's data2 or deck
 * index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.JTable;

final class TableFocusSwapAction extends MidiAction
{
	private AbstractConsoleController mixer;
	TableFocusSwapAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		JTable table1 = mixer.getSoundPlayerPanel1().getTrackListPanel().getTable();
		JTable table2 = mixer.getSoundPlayerPanel2().getTrackListPanel().getTable();
		// If focus is anywhere other than deck 1's table, including deck 2's table or some other
		// component, deck 1's table receives the focus request.
		if ( table1.hasFocus() )
			table2.requestFocus();
		else
			table1.requestFocus();
	}
}
