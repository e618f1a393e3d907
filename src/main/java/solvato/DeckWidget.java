package solvato;

/**
 * A track list widget beside the decks (wait list, wish list) seen through its tables.
 */
public interface DeckWidget {

	/** The tables of the widget */
	Tables getDeck();

	/** The track tables a list widget holds; the one it lacks is null */
	interface Tables {

		/** The wish list table, null for the wait list */
		PlayListTable getPlayListTable();

		/** The wait list table, null for the wish list */
		SequenceEnd getSequenceEnd();
	}
}
