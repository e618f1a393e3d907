/*
 * A button whose shortcut text is built on first need from the key stroke registered for its
 * action id and then appended to its tooltip. Its state and value overrides do nothing.
 */
package solvato;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public class ActionButton extends Button implements ShortcutAware
{
	/**
	 * Stays null until a key stroke is found, so the lookup repeats on every call until one is
	 * registered.
	 */
	private String shortcutString = null;
	protected String actionId;

	public ActionButton()
	{
		super();
		setFocusable(false);

	}

	public ActionButton(Action action)
	{
		super(action);
	}

	public ActionButton(String text)
	{
		super(text);
	}

	public ActionButton(Icon icon)
	{
		super(icon);
	}

	public ActionButton(String s, Icon icon)
	{
		super(s, icon);
	}

	/**
	 * No text reaches the superclass here; the text is handed to the Translator registration
	 * instead.
	 */
	public ActionButton(String text, String actionId)
	{
		super();
		this.actionId = actionId;
		Translator.getInstance().register(this, text);
	}

	@Override
	public String getShortcutString()
	{
		if (shortcutString == null)
		{
			KeyStroke ks;
			ks = ActionManager.getInstance().getKeyStroke(actionId);
			if (ks != null)
			{
				String key = KeyEvent.getKeyText(ks.getKeyCode());
				String modifiers = KeyEvent.getKeyModifiersText(ks.getModifiers());
				// For example, Ctrl with S gives "Ctrl+S", and the tooltip then gains " (Ctrl+S)".
				shortcutString = modifiers + "+" + key;
				// The field is set before this call, so the overridden getToolTipText does not
				// re-enter this method, and the suffix is added only once.
				setToolTipText(getToolTipText() + " (" + shortcutString + ")");
			}
		}
		return shortcutString;
	}

	public void setShortcutString(String shortcutString)
	{
		this.shortcutString = shortcutString;
	}

	@Override
	public String getToolTipText()
	{
		// Runs the lookup first so the tooltip already carries the shortcut the first time it is
		// shown.
		if (shortcutString == null)
		{
			getShortcutString();
		}
		return super.getToolTipText();
	}

	@Override
	public void readState()
	{

	}

	@Override
	public void saveState()
	{
	}

	@Override
	public String getValueString()
	{
		return "";
	}
}
