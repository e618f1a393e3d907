package solvato;

/**
 * Bytes of a song upload received so far.
 */
final class UploadProgress extends RemoteEvent {
	final int bytes;

	UploadProgress(SongMessage song, int bytes) {
		super(song);
		this.bytes = bytes;
	}
}
