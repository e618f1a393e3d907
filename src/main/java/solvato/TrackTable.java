/*
 * Abstract base for sortable track tables. It attaches a selection listener, opens a renamer
 * window for the selected tracks, and applies skin colors and the preference table font.
 * Subclasses supply selected-track access and refresh. Colors come from UiColors only when the
 * skin has custom colors, while the font is applied either way.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;

import javax.swing.ActionMap;

import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public abstract class TrackTable
  extends SortableTable
  implements PlaylistImporter
{
  /**
   * Row seen at the last handled selection event, -1 before any; the selection listener compares
   * against it so the same row is not reloaded.
   */
  int lastSelectedRow = -1;
  protected SkinManager prefs;
  
  public TrackTable()
  {
    this.prefs = SkinManager.getInstance();
    getSelectionModel().addListSelectionListener(new TrackTableSelectionListener(this));
  }
  
  public final void showRowDetails()
  {
    // Does nothing when getSelectedTracks returns null.
    AudioTrack[] tracks; if ((tracks = getSelectedTracks()) != null) {
      FileRenamer renamer;
      (renamer = FileRenamer.create(tracks)).getWindow().setLocationRelativeTo(MainFrame.getInstance());
      renamer.setVisible(true);
    }
  }
  
  public abstract AudioTrack getSelectedTrack();
  
  public abstract AudioTrack[] getSelectedTracks();
  
  public final ActionMap getKeyActions()
  {
    return getActionMap();
  }
  
  public abstract void refresh();
  
  @Override
  public void updateUI() {
    super.updateUI();
    // prefs is still null while the superclass constructor runs
    if (this.prefs != null) {
      applyColors();
    }
  }
  
  /** Highlighter painting every second row in the alternate row color (null: none yet) */
  private Highlighter alternateRowHighlighter;

  /**
   * Paints every second row in the given color, the others in the table background.
   */
  protected final void setAlternateRowColor(Color color)
  {
    // Removing the old highlighter first leaves a single striping, so repeated calls replace the
    // colors instead of stacking them.
    if (this.alternateRowHighlighter != null) {
      removeHighlighter(this.alternateRowHighlighter);
    }
    // The striping uses the background at call time, which is why applyColors sets the background
    // before calling this.
    this.alternateRowHighlighter = HighlighterFactory.createAlternateStriping(getBackground(), color);
    addHighlighter(this.alternateRowHighlighter);
  }

  protected final void applyTableFont() {
    setFont(SystemPreferences.getInstance().gui_getTableFont());
    repaint();
  }
  
  public void applyColors()
  {
    if (SkinManager.getInstance().hasCustomColors()) {
      if (UiColors.needsColorMemoryHack()) {
        putClientProperty("useDTCRColorMemoryHack", Boolean.FALSE);
      }
      
      setForeground(UiColors.tableForeground);
      setBackground(UiColors.tableBackground);
      setAlternateRowColor(UiColors.tableAlternateBackground);
      setSelectionForeground(UiColors.tableSelectionForeground);
      setSelectionBackground(UiColors.tableSelectionBackground);
      setGridColor(UiColors.tableGridColor);
      this.highlightColor = UiColors.tableHighlightColor;
    }
    // Runs even without custom colors, so the preference font always follows a UI update.
    applyTableFont();
  }
}
