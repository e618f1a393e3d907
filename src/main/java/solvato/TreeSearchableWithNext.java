package solvato;

import com.jidesoft.swing.TreeSearchable;

import java.awt.event.KeyEvent;

import javax.swing.JTree;

final class TreeSearchableWithNext extends TreeSearchable
{

	private BaseTree owner;

	TreeSearchableWithNext(BaseTree baseTree, JTree fileTree)
	{
		super(fileTree);
		owner = baseTree;
	}

	/**
	 * Runs right after it receives a key event.
	 *
	 * @param e
	 *            the key event object.
	 */
	@Override
	protected final void keyTypedOrPressed(KeyEvent e)
	{
		// F3 selects the next match for the current text before normal key handling runs.
		if (e.getKeyCode() == KeyEvent.VK_F3)
		{
			setSelectedIndex(findNext(owner.searchable.getSearchingText()), false);
		}
		super.keyTypedOrPressed(e);
	}
}
