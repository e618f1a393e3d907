/*
 * Button action listener tied to a script editor panel; its handler body is empty, so a click does
 * nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BeautifyListener implements ActionListener {

	private ScriptEditorPanel panel;

	BeautifyListener(ScriptEditorPanel editorPanel) {
		this.panel = editorPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
	}
}
