/*
 * Song metadata parsed from an upload JSON request, on top of what SongMessage reads from it. Each
 * of artist, title, duration and cover is optional: if missing, or if its value cannot be read, it
 * keeps its default and the error is logged. Example: a request with only a title leaves the
 * artist at its default, duration 0 and cover null.
 */
package solvato;

import java.util.logging.Level;

import org.java_websocket.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Informations about the uploaded song
 *
 */
public final class SongInfo extends SongMessage {
	public String artist = "unknown artist";
	public String title = "unknown title";
	public long duration;
	public byte[] cover;

	public SongInfo(JSONObject jsonRequest) {
		super(jsonRequest);
		if (jsonRequest.has("artist")) {
			try {
				if (jsonRequest.has("artist"))
					artist = jsonRequest.getString("artist");
			} catch (JSONException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		if (jsonRequest.has("title")) {
			try {
				title = jsonRequest.getString("title");
			} catch (JSONException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		if (jsonRequest.has("duration")) {
			try {
				duration = jsonRequest.getLong("duration");
			} catch (JSONException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		if (jsonRequest.has("cover")) {
			try {
				// The cover arrives as a Base64 string and is stored decoded as raw bytes.
				cover = Base64.decode((String) jsonRequest.get("cover"));
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

}
