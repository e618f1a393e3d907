/*
 * Response handler for AppRequestSender.send. A status from 200 to 299 yields the body as a
 * string, or null when there is no entity. Any other status is logged through the sender's logger
 * and thrown as ClientProtocolException.
 */
package solvato;

import java.io.IOException;
import java.util.logging.Level;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

final class AppResponseHandler implements ResponseHandler {
    private AppRequestSender sender;

    AppResponseHandler(final AppRequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final Object handleResponse(final HttpResponse response) throws IOException {
        int status = response.getStatusLine().getStatusCode();
        if (status >= 200 && status < 300) {
            HttpEntity entity = response.getEntity();
            // EntityUtils.toString reads and consumes the whole body.
            return entity != null ? EntityUtils.toString(entity) : null;
        } else {
            sender.logger.log(Level.INFO, "Error while sending app request. status: " + status);
            throw new ClientProtocolException("Unexpected response status: " + status);
        }

    }
}
