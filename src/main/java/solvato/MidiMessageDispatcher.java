package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.sound.midi.ShortMessage;

/**
* Singleton dispatcher for MIDI short messages.
*
*/

public final class MidiMessageDispatcher
{
	/*
	 * Internal variables
	 */

	private static MidiMessageDispatcher instance = null;

	/**
	 * Adding a listener twice means it is called twice; remove drops one occurrence.
	 */
	private ArrayList listeners = new ArrayList();

	/**
	 * Only stored here; dispatch ignores this flag.
	 */
	private boolean enabled;

	/*
	 * Register message listener.
	 */

	public final void addListener(MidiMessageListener listener)
	{
		listeners.add(listener);
	}

	/*
	 * Unregister message listener.
	 */

	public final boolean removeListener(MidiMonitor listener)
	{
		return listeners.remove(listener);
	}

	/*
	 * Send MIDI message to all registered listeners.
	 */

	public final void dispatch(ShortMessage msg)
	{
		// Adding or removing listeners from inside onShortMessage throws
		// ConcurrentModificationException at the next step.
		Iterator it = listeners.iterator();
		while(it.hasNext())
		{
			MidiMessageListener listener = (MidiMessageListener) it.next();
			
			listener.onShortMessage(msg);
		}
	}

	/**
	 * Get unique instance of this class.
	 *
	 * @return unique instance of this class.
	 */

	public static MidiMessageDispatcher getInstance()
	{
		if(instance==null)
			instance = new MidiMessageDispatcher();

		return instance;
	}

	/*
	 * Constructor to prevent instantiation.
	 */

	private MidiMessageDispatcher()
	{
	}

	/**
	 * @return the enabled
	 */
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
