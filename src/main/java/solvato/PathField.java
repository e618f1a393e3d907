package solvato;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.swingx.JXTextField;
import org.jdesktop.swingx.prompt.PromptSupport;

/**
 * Text field that can show a hint (prompt) while empty and tells search listeners about each
 * change of its text.
 */
public class PathField extends JXTextField {

	private final ArrayList<SearchListener> searchListeners = new ArrayList<SearchListener>();
	private boolean changeEventsEnabled = true;
	private boolean selectOnFocus;

	public PathField() {
		this("");
	}

	public PathField(String text) {
		this(text, null);
	}

	/** An empty field wide enough for the given number of columns. */
	public PathField(int columns) {
		this("");
		setColumns(columns);
	}

	public PathField(String text, String hint) {
		super(hint);
		setText(text);
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireSearchChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				fireSearchChanged();
			}

			public void changedUpdate(DocumentEvent e) {
				fireSearchChanged();
			}
		});
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				if (selectOnFocus) {
					selectAll();
				}
			}
		});
	}

	private void fireSearchChanged() {
		if (!changeEventsEnabled) {
			return;
		}
		for (SearchListener listener : new ArrayList<SearchListener>(searchListeners)) {
			listener.searchTextChanged();
			listener.searchChanged();
		}
	}

	public void addSearchListener(SearchListener listener) {
		searchListeners.add(listener);
	}

	/** Whether search listeners are told about text changes (default true). */
	public void setChangeEventsEnabled(boolean enabled) {
		changeEventsEnabled = enabled;
	}

	/** Selects the whole text when the field gains the focus. */
	public void setSelectOnFocus(boolean selectOnFocus) {
		this.selectOnFocus = selectOnFocus;
	}

	/** The text shown while the field is empty. */
	public void setHint(String hint) {
		setPrompt(hint);
	}

	/** Whether the hint stays visible while the field has the focus. */
	public void setPromptVisible(boolean visible) {
		setFocusBehavior(visible ? PromptSupport.FocusBehavior.SHOW_PROMPT : PromptSupport.FocusBehavior.HIDE_PROMPT);
	}

	/** What the field is for, shown as its tool tip. */
	public void setCaption(String caption) {
		setToolTipText(caption);
	}
}
