/*
 * Search listener that restarts the panel's delay timer on every change and, in live-search mode,
 * updates the archive table at once. Blank or whitespace-only input shows all tracks of the
 * library; otherwise, when the test setting is on, the table shows the search index's matches.
 */
package solvato;

import java.util.ArrayList;

final class LiveSearchListener implements SearchListener {
	
	private QuickSearchPanel owner;

	LiveSearchListener(QuickSearchPanel owner) {
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see solvato.SearchListener#searchChanged()
	 */
	@Override
	public final void searchChanged() {
		owner.searchDelayTimer.restart();
		if (owner.searchField.getSearchType().equals(
				SearchType.SEARCH_TYPE_LIVE_SEARCH)) {
			String searchTerms;
			if ((searchTerms = owner.searchField.getText()
					.trim()).isEmpty()) {
				owner.host.getArchiveView().getTable().showTracks(owner.library.getAllTracks());
				return;
			}
			if (Settings.getBoolean("test.fa.use_lucene", false)) {
				ArrayList matchingDocuments = SearchIndex
						.getInstance()
						.search(searchTerms);
				owner.host.getArchiveView().getTable().showTracks(
						matchingDocuments);
			}
		}
	}
	
}
