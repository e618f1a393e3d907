package solvato;

/**
 * Refresh callback that BlurbOverlay.notifyListeners sends to registered listeners such as
 * BlurbRenderer.
 */
public interface Updatable
{
	public void update();
} // interface Updatable
