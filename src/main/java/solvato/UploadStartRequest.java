/*
 * Builds its SongMessage directly with the constructor that takes the JSON request.
 */
package solvato;

import org.json.JSONObject;

/**
 * "start_upload" message.
 */
final class UploadStartRequest {
	final SongMessage upload;

	UploadStartRequest(JSONObject jsonRequest) {
		upload = new SongMessage(jsonRequest);
	}
}
