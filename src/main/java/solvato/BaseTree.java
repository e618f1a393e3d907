/*
 * A tree with JIDE type-ahead search that is installed or removed according to the live-search
 * system preference and is rebuilt when that preference changes. The search is recursive, accepts
 * wildcards, ignores case and has no delay.
 */
package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TreeSearchable;
import com.solvato.preferences.SystemPreferences;

import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Generelle Baumklasse. Baumeinträge lassen sich mit
 * {@link TreeSearchable}-Objekt suchen
 */
public class BaseTree extends TreeBase implements PreferenceChangeListener
{

	/**
	 * Package-visible so TreeSearchableWithNext can read the current search text through it.
	 */
	TreeSearchable searchable;

	public BaseTree()
	{
		super();

		installSearchable();
		// When live search is on, this uninstalls the searchable made just above and installs a
		// fresh one.
		updateSearchable();

		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}

	void installSearchable()
	{
		searchable = new TreeSearchableWithNext(this, this);
		searchable.setRecursive(true);
		searchable.setWildcardEnabled(true);
		searchable.setCaseSensitive(false);
		Locale loc = SystemPreferences.getInstance().getLocale();
		// Only the language is compared, so a locale such as de_DE also gets the German label.
		searchable.setSearchLabel(loc.getLanguage().equals(Locale.GERMAN.getLanguage()) ? "Suche nach:" : "Search for:");

		searchable.setSearchingDelay(0);
		searchable.setRepeats(true);
	}

	private void updateSearchable()
	{
		if (SystemPreferences.getInstance().isUseLiveSearch())
		{
			if (searchable != null)
			{
				SearchableUtils.uninstallSearchable(searchable);
			}
			installSearchable();
			setFocusable(true);
		} else
		{
			// Focus stays enabled in both branches; only the searchable differs.
			setFocusable(true);
			if (searchable != null)
			{
				SearchableUtils.uninstallSearchable(searchable);
			}
		}
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		// Only this key triggers a rebuild; other preference changes are ignored.
		if (evt.getKey().equals("gui.use_quick_search"))
		{
			updateSearchable();
		}
	}
}
