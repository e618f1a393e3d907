package solvato;

import org.java_websocket.WebSocket;

/**
 * An upload a client has asked for; it times out when it does not finish in time.
 */
final class UploadTransfer {
	static final long TIMEOUT = 5 * 60 * 1000L;
	final RemoteSession session;
	final SongMessage upload;
	final WebSocket socket;
	final long startTime = System.currentTimeMillis();

	UploadTransfer(RemoteSession session, SongMessage upload, WebSocket socket) {
		this.session = session;
		this.upload = upload;
		this.socket = socket;
	}

	final boolean isTimedOut(long timeInMillis) {
		return timeInMillis - startTime > TIMEOUT;
	}
}
