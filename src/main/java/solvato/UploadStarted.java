package solvato;

/**
 * The bytes of a song upload begin to arrive.
 */
final class UploadStarted extends RemoteEvent {
	UploadStarted(SongMessage song) {
		super(song);
	}
}
