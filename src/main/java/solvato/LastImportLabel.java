/*
 * Media folder named from a translated label plus the formatted last import time in system
 * preferences. The constructor registers it as a preference listener, and when the last-import key
 * changes it renames itself and reloads the file archive group tree so the new name is shown.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Special label that displays date of last import.
 *
 */
public final class LastImportLabel extends MediaFolder implements PreferenceChangeListener
{
  private final String label;
  
  public LastImportLabel()
  {
    this.label = TextLookup.getInstance().getText("filearchive/tree/systemgroups/jlabel[@id='recentlyadded']/text");
    
    // updateLabel reads label, so the text lookup must come before this call.
    updateLabel();
    SystemPreferences s = SystemPreferences.getInstance();
    s.addPreferencesChangeListener(this);
  }

  private void updateLabel()
  {
    setName(String.format("%s (%s)", label, TimestampCellRenderer.dateTimeFormat
        .format(Long.valueOf(SystemPreferences.getInstance().fa_getLastImportDateTime()))));
  }
  
  public final void preferenceChange(PreferenceChangeEvent evt)
  {
    FileArchivePanel fa;

    // Changes to any other preference key are ignored.
    if (evt.getKey().equals("fa.last_import_time"))
    {
      updateLabel();
      fa = FileArchivePanel.getInstance();
      fa.getGroupTree().reloadTree();
    }
  }
}
