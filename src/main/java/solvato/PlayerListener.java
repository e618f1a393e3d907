package solvato;

/** 
 * Interface must be implemented to listen for player events
 * 
 * 
 */
public interface PlayerListener 
{
	/**
	 * Called once for every dispatched PlayerEvent, in ascending priority key order.
	 */
	public void playerStateChanged(PlayerEvent event);
	public void playerStateChangedNew(Listener l);
}
