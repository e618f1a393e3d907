/*
 * WebSocket endpoint that turns each client connection into a RemoteSession stored in the server's
 * sessions map and drives song uploads over it. Connections whose resource path differs from the
 * expected one get no session, so all their messages are ignored. Text messages carry JSON
 * commands in the order request_for_upload, start_upload, upload_finished; binary messages between
 * start and finish are appended to the session buffer. Progress and start events go to
 * RemoteControlServer listeners.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.logging.Level;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

final class RemoteSocketServer extends WebSocketServer {
	private RemoteControlServer owner;

	RemoteSocketServer(RemoteControlServer remoteControlServer,
			InetSocketAddress address) {
		super(address);
		owner = remoteControlServer;
	}

	@Override
	public final void onOpen(WebSocket webSocket, ClientHandshake handshake) {
		// Only this resource path creates a session; other connections stay open but every handler
		// finds no session for them.
		if (!handshake.getResourceDescriptor().equals("/websocket/sharebox")) {
			return;
		}
		RemoteSession session;
		// An existing session for the same socket is reused and gets the socket reassigned.
		if ((session = (RemoteSession) owner.sessions.get(webSocket)) == null) {
			session = new RemoteSession();
		}
		session.socket = webSocket;
		owner.sessions.put(session.socket, session);
	}

	@Override
	public final void onMessage(WebSocket webSocket, ByteBuffer bytes) {
		RemoteSession session;
		if ((session = (RemoteSession) owner.sessions.get(webSocket)) != null) {
			// Bytes are accepted only after start_upload created a buffer and a current song;
			// otherwise the chunk is dropped with a warning and no progress is sent.
			if (session.buffer != null && session.currentSong != null) {
				try {
					session.buffer.write(bytes.array());
				} catch (IOException e) {
					session.logger.log(Level.WARNING, "", e);
				}
			} else {
				session.logger.warning("No upload started!");
				return;
			}
			// Progress reports the total bytes buffered so far, not the size of this chunk.
			UploadProgress uploadProgress = new UploadProgress(
					session.currentSong, session.buffer.size());
			RemoteControlServer.getInstance().notifyListeners(uploadProgress);
		}
	}

	@Override
	public final void onMessage(WebSocket webSocket, String message) {
		RemoteSession session;
		if ((session = (RemoteSession) owner.sessions.get(webSocket)) != null) {
			try {
				JSONObject jsonRequest = null;
				try {
					jsonRequest = new JSONObject(message);
				} catch (JSONException e) {
					session.logger.log(Level.WARNING, String.format(
							"Wrong JSON format: %s", message), e);
				}
				// Every message must have a string cmd field; a failure anywhere in handling is
				// logged by the outer catch.
				String command = (String) jsonRequest.get("cmd");
				if (command.equals("request_for_upload")) {
					UploadRequest req = new UploadRequest(jsonRequest);
					// The transfer is stored under the upload key so that a later start_upload can
					// look it up.
					session.transfers.put(req.upload.key,
							new UploadTransfer(session, req.upload, webSocket));
					RemoteControlServer.getInstance().notifyListeners(
							new RemoteRequest(req.upload, session));
					return;
				}
				if (command.equals("start_upload")) {
					// Starting a new upload while one is in progress resets the session first,
					// discarding the earlier one.
					if (session.currentSong != null)
						session.reset();
					UploadStartRequest req = new UploadStartRequest(jsonRequest);
					UploadTransfer transfer;
					// If no transfer was registered under the key, nothing is set up, and later
					// binary chunks are dropped.
					if ((transfer = session.findTransfer(req.upload.key)) != null) {
						System.currentTimeMillis();
						session.buffer = new ByteArrayOutputStream();
						session.currentSong = SongMessage
								.fromJson(jsonRequest);
						RemoteControlServer.getInstance().notifyListeners(
								new UploadStarted(session.currentSong));
					}
					return;
				}
				if (command.equals("upload_finished")) {
					session.finish();
					return;
				}
				session.logger
						.info(String.format("Unknown currentWebSocket command: [%s]", command));
			} catch (Exception e) {
				session.logger.log(Level.WARNING, "", e);
			}
		}
	}

	@Override
	public final void onClose(WebSocket webSocket, int code, String reason, boolean remote) {
		// Removing the entry means later messages on this socket find no session.
		owner.sessions.remove(webSocket);
	}

	@Override
	public final void onError(WebSocket webSocket, Exception ex) {
		RemoteSession session = null;
		if ((session = (RemoteSession) owner.sessions.get(webSocket)) != null)
			session.logger.log(Level.WARNING, "", ex);
	}
}
