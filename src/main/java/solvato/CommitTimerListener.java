/*
 * Bridges a Swing timer to the search index: each firing calls commit, so changes batched since
 * the timer was last restarted reach disk.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * timer listener to commit the search index
 */
final class CommitTimerListener implements ActionListener
{
	private SearchIndex index;

	CommitTimerListener(SearchIndex searchIndex)
	{
		this.index = searchIndex;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		this.index.commit();

	}
}
