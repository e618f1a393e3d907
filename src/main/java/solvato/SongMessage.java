package solvato;

import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Song upload message of the sharebox protocol; the key names the upload it belongs to.
 */
public class SongMessage {
	protected Logger logger = Logger.getLogger(getClass().getName());
	public String key;
	public String fileName;

	public SongMessage(JSONObject jsonRequest) {
		key = jsonRequest.optString("key", null);
		fileName = jsonRequest.optString("filename", key);
	}

	public static SongMessage fromJson(JSONObject jsonRequest) {
		return new SongInfo(jsonRequest);
	}
}
