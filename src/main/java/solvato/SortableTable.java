/*
 * A table whose live search follows the gui.use_quick_search preference, listening for changes
 * only while it is displayable, and which supplies ColumnControl as its column control. Tooltips
 * for the table and its header are switched off, and the find action is removed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

public class SortableTable extends BaseTable implements PreferenceChangeListener
{
	public SortableTable()
	{
		super();

		ToolTipManager.sharedInstance().unregisterComponent(this);
		ToolTipManager.sharedInstance().unregisterComponent(getTableHeader());

		// The current state is compared first, so the setter runs only when it differs.
		if (isLiveSearchEnabled() != SystemPreferences.getInstance().isUseLiveSearch())
		{
			setLiveSearch(SystemPreferences.getInstance().isUseLiveSearch());
		}

		this.getActionMap().remove("find");
	}

	/** Follows the preference while the table is in a window, so a discarded table is not kept. */
	@Override
	public void addNotify()
	{
		super.addNotify();
		setLiveSearch(SystemPreferences.getInstance().isUseLiveSearch());
		// The listener is registered here and removed in removeNotify, so a table taken out of its
		// window stops receiving preference changes.
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}

	@Override
	public void removeNotify()
	{
		SystemPreferences.getInstance().removePreferencesChangeListener(this);
		super.removeNotify();
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		if (evt.getKey().equals("gui.use_quick_search"))
		{
			setLiveSearch(SystemPreferences.getInstance().isUseLiveSearch());
		}
	}

	@Override
	protected JComponent createDefaultColumnControl()
	{
		return new ColumnControl(this, this);
	}
}
