package solvato;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One client connection of the song upload server: its requested transfers and the song being
 * received.
 */
final class RemoteSession {
	Logger logger = Logger.getLogger(getClass().getName());
	WebSocket socket;
	HashMap transfers = new HashMap();
	SongMessage currentSong;
	ByteArrayOutputStream buffer;

	final UploadTransfer findTransfer(String key) {
		return (UploadTransfer) transfers.get(key);
	}

	/**
	 * Drops the song being received.
	 */
	final void reset() {
		currentSong = null;
		buffer = null;
	}

	/**
	 * Removes and returns the first transfer that has run out of time, or null.
	 */
	final UploadTransfer checkTimeout(long timeInMillis) {
		for (Iterator iterator = transfers.values().iterator(); iterator.hasNext();) {
			UploadTransfer transfer = (UploadTransfer) iterator.next();
			if (transfer.isTimedOut(timeInMillis)) {
				iterator.remove();
				return transfer;
			}
		}
		return null;
	}

	/**
	 * Answers an upload request: level 1 or more accepts it, 0 refuses it.
	 */
	final void handle(RemoteRequest request, int level) {
		boolean accepted = level > 0;
		if (!accepted) {
			transfers.remove(request.song.key);
		}
		try {
			JSONObject response = new JSONObject();
			response.put("cmd", "response_for_upload");
			response.put("key", request.song.key);
			response.put("accepted", accepted);
			if (socket != null && socket.isOpen()) {
				socket.send(response.toString());
			}
		} catch (JSONException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Writes the received song into the server's base directory and takes it into the archive.
	 */
	final void finish() {
		if (currentSong == null || buffer == null) {
			logger.warning("No upload started!");
			return;
		}
		transfers.remove(currentSong.key);
		File file = new File(RemoteControlServer.getInstance().getBaseDirectory(), new File(currentSong.fileName).getName());
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				buffer.writeTo(out);
			} finally {
				out.close();
			}
			CuePointSource track = new CuePointSource(file);
			CueRegistry.getInstance().addTrack(track, true);
			logger.info(String.format("Upload stored: %s", file));
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
		reset();
	}
}
