package solvato;

import java.util.logging.Logger;

/**
 * Logs the upload server's events and accepts every upload request.
 */
final class StatusListener implements RemoteEventListener {
	private Logger logger = Logger.getLogger(getClass().getName());

	@Override
	public final void onEvent(RemoteEvent event) {
		logger.info(String.format("%s: %s", event.getClass().getSimpleName(), event.song != null ? event.song.key : null));
		if (event instanceof RemoteRequest) {
			RemoteControlServer.dispatchMessage((RemoteRequest) event, 1);
		}
	}
}
