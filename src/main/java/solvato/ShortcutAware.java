package solvato;

/**
 * Control that can be bound to a keyboard shortcut and whose state is kept in the preferences.
 */
public interface ShortcutAware {

	/** Text of the bound key, e.g. "Ctrl+P"; null if none is bound. */
	public String getShortcutString();

	/** The control's current value as text. */
	public String getValueString();

	/** Restores the control's state from the preferences. */
	public void readState();

	/** Stores the control's state in the preferences. */
	public void saveState();
}
