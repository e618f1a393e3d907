package solvato;

/**
 * A playlist offered for import, with the mark whether to import it.
 */
public final class PlaylistItem {

	final MediaCategory category;
	/** Marked for import */
	public boolean selected;

	public PlaylistItem(MediaCategory category) {
		this.category = category;
	}

	@Override
	public final String toString() {
		return category.toString();
	}
}
