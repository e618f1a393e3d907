/*
 * Shrinks the editor's font by one point per click, deriving the new font from the current size;
 * this change is not written to preferences.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontDecreaseListener implements ActionListener
{
	private MidiMapEditor editor;

	FontDecreaseListener(MidiMapEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		editor.editor.setFont(editor.editor.getFont().deriveFont(editor.editor.getFont().getSize2D() -1 ));
	}
}
