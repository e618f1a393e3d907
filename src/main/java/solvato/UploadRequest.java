/*
 * Turns the message's JSON into a SongMessage through SongMessage.fromJson.
 */
package solvato;

import org.json.JSONObject;

/**
 * "request_for_upload" message.
 */
final class UploadRequest {
	final SongMessage upload;

	UploadRequest(JSONObject jsonRequest) {
		upload = SongMessage.fromJson(jsonRequest);
	}
}
