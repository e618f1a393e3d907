/*
 * Reacts to settled selection changes in a track table. It loads the newly selected track into the
 * preview player when the preference asks for it, the player is active, it is linked to this table
 * and the row differs from the last one. It then records the selected row.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TrackTableSelectionListener
  implements ListSelectionListener
{
  private TrackTable table;
  
  TrackTableSelectionListener(TrackTable table)
  {
    this.table = table;
  }
  
  @Override
  public final void valueChanged(ListSelectionEvent event)
  {
    // Skips intermediate events while a selection is still being adjusted.
    if (event.getValueIsAdjusting()) return;
    if ((event.getFirstIndex() < 0) || (event.getLastIndex() < 0)) { return;
    }
    TrackTable trackTable;
    int selectedRow = (trackTable = this.table).getSelectedRow();
    AudioTrack track = null;
    // Only file tables and deck contents supply a track; for any other table, or with no track,
    // only the last row is updated.
    if ((trackTable instanceof FileTable)) {
      track = ((FileTable)trackTable).getSelectedTrack();
    }
    else if ((trackTable instanceof DeckContents)) {
      track = ((DeckContents)trackTable).getFocusedTrack();
    }
    
    if (track == null)
    {
      this.table.lastSelectedRow = selectedRow;
      return;
    }
    
    // load the newly selected track into the preview player
    if ((SystemPreferences.getInstance().getPreviewPlayerLoadTrackOnChange()) && 
      (MixerPanelSwitcher.getInstance().isPreviewActive()) && 
      (MixerPanelSwitcher.getInstance().isLinkedTo(this.table)) && 
      (this.table.lastSelectedRow != selectedRow)) {
      MixerPanelSwitcher.getInstance().loadTrack(track, trackTable, selectedRow);
    }
    
    this.table.lastSelectedRow = selectedRow;
  }
}
