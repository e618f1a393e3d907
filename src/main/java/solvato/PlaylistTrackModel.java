package solvato;

import java.util.ArrayList;

/**
 * The tracks of a deck's playlist.
 */
public final class PlaylistTrackModel extends TrackModel {

	private final int playlistId;

	/** @param playlistId the deck, 1 or 2 */
	public PlaylistTrackModel(int playlistId) {
		this.playlistId = playlistId;
	}

	@Override
	protected final ArrayList getTracks() {
		SoundPlayerPanel deck = DeckManager.getInstance().getDeck(playlistId);
		return deck == null ? new ArrayList() : deck.getPlaylistPanel().getPlaylistTable().getTracks();
	}
}
