/*
 * Registers an UndoManager on the text area's document so that each edit is recorded, and exposes
 * undo and redo actions that step through those edits.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.undo.UndoManager;

/**
 * Text area whose edits can be undone and redone.
 */
public class UndoableTextComponent extends JTextArea {

	private final UndoManager undoManager = new UndoManager();

	private final Action undoAction = new AbstractAction("Undo") {
		public void actionPerformed(ActionEvent e) {
			// The canUndo check stops undo from throwing when nothing is left to undo; redo is
			// guarded in the same way.
			if (undoManager.canUndo()) {
				undoManager.undo();
			}
		}
	};

	private final Action redoAction = new AbstractAction("Redo") {
		public void actionPerformed(ActionEvent e) {
			if (undoManager.canRedo()) {
				undoManager.redo();
			}
		}
	};

	public UndoableTextComponent() {
		super();
		getDocument().addUndoableEditListener(undoManager);
	}

	public Action getUndoAction() {
		return undoAction;
	}

	public Action getRedoAction() {
		return redoAction;
	}
}
