/*
 * Turns an HTTP response into its body text.
 */
package solvato;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

final class StringResponseHandler implements ResponseHandler {
	
	StringResponseHandler(ArtistInfoWidget owner) {
	}

	public final Object handleResponse(HttpResponse response) throws IOException {
		int status = response.getStatusLine().getStatusCode();
		// Only 2xx statuses yield text; any other status, such as 404, or a response with no
		// entity returns null instead of throwing.
		if ((status >= 200) && (status < 300)) {
			HttpEntity entity = response.getEntity();
			return entity == null ? null : EntityUtils.toString(entity);
		}
		return null;
	}
	
}
