package solvato;

/**
 * Listener of the song upload server.
 */
public interface RemoteEventListener {
	void onEvent(RemoteEvent event);
}
