package solvato;

/**
 * Event of the song upload server, passed to its RemoteEventListeners.
 */
public class RemoteEvent {
	public final SongMessage song;

	public RemoteEvent(SongMessage song) {
		this.song = song;
	}
}
