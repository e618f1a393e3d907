/*
 * Background consumer of ArtistInfoWidget's track queue that loops forever. For each track it
 * posts a loading task, queries a web search service for the artist's description, posts any text
 * it finds as a SetTextTask, and then posts a HideWidgetTask once the request is finished.
 */
package solvato;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

final class WidgetWorker extends Thread {
	
	private ArtistInfoWidget owner;

	WidgetWorker(ArtistInfoWidget owner, String name) {
		super(name);
		this.owner = owner;
	}

	public final void run() {
		while (true) {
			AudioTrack track = null;
			// The lock is held only to check, wait and poll; the slow network work happens after
			// it is released, so playerStateChanged can keep enqueuing.
			synchronized (this.owner.queue) {
				if (this.owner.queue.isEmpty()) {
					try {
						// Woken by the notify in playerStateChanged; an interrupt is logged and
						// the loop goes on.
						this.owner.queue.wait();
					} catch (InterruptedException e) {
						this.owner.logger.log(Level.WARNING, "", e);
					}
				}
				// poll returns null on an empty queue, and the null check below then simply loops
				// again.
				track = (AudioTrack) this.owner.queue.poll();
			}
			if (track != null) {
				SwingUtilities.invokeLater(new ShowWidgetTask(this.owner));
				// A new client is created for each track and closed in the finally block.
				CloseableHttpClient httpclient = HttpClients.createDefault();
				try {
					try {
						// The artist name is percent-encoded into the query, which asks for at
						// most one result.
						String query = String
								.format("https://www.googleapis.com/freebase/v1/search?query=%s&indent=true&filter=(any+type:/people/person+domain:/music)&output=(description)&lang=de,en&limit=1",
										new Object[] { PercentEncoder.encode(track
												.getArtist()) });

						HttpGet httpGet = new HttpGet(query);

						if (this.owner.responseHandler == null) {
							this.owner.responseHandler = new StringResponseHandler(
									this.owner);
						}
						// A null body means a non-2xx status or no entity, so nothing is posted
						// and the previous text stays.
						String responseBody = (String) httpclient.execute(httpGet,
								this.owner.responseHandler);

						if (responseBody != null) {
							try {
								if (this.owner.jsonParser == null) {
									this.owner.jsonParser = new JSONParser();
								}
								// Walks
								// result[0].output.description["/common/topic/description"][0].value;
								// a missing key, an empty array, a wrong type or bad JSON throws,
								// and the catch below logs it at INFO.
								JSONObject json = (JSONObject) this.owner.jsonParser
										.parse(responseBody);

								JSONArray results = (JSONArray) json
										.get("result");

								JSONObject result = (JSONObject) results.get(0);

								result = (JSONObject) result.get("output");

								result = (JSONObject) result.get("description");

								JSONArray descriptions = (JSONArray) result
										.get("/common/topic/description");

								JSONObject description = (JSONObject) descriptions
										.get(0);

								String returnString = (String)description.get("value");
								if (returnString != null) {
									SwingUtilities.invokeLater(new SetTextTask(
											this.owner, returnString));
								}
							} catch (Exception e) {
								this.owner.logger.log(Level.INFO, "", e);
							}
						}
					} catch (IOException e) {
						this.owner.logger.log(Level.WARNING, "", e);
					}
				} finally {
					try {
						httpclient.close();
					} catch (IOException e) {
						this.owner.logger.log(Level.WARNING, "", e);
					}
				}
				// Posted after each track whether or not any text was found.
				SwingUtilities.invokeLater(new HideWidgetTask(this.owner));
			}
		}
	}
	
}
