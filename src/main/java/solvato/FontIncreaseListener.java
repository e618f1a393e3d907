/*
 * Grows the editor font by one point per click. It applies the size through setEditorFontSize,
 * which also repaints the scroll pane, and stores it in system preferences, where the editor's
 * constructor reads it back.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.solvato.preferences.SystemPreferences;

final class FontIncreaseListener implements ActionListener
{
	private MidiMapEditor editor;

	FontIncreaseListener(MidiMapEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		float size = editor.editor.getFont().getSize2D() + 1;
		editor.setEditorFontSize(size);
		SystemPreferences.getInstance().gui_setMidiMapEditorFontSize(size);
	}
}
