package solvato;

/**
 * A client asks to upload a song; it is answered by RemoteControlServer.dispatchMessage.
 */
public final class RemoteRequest extends RemoteEvent {
	final RemoteSession session;

	RemoteRequest(SongMessage upload, RemoteSession session) {
		super(upload);
		this.session = session;
	}
}
