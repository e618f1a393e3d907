/*
 * Singleton right-click menu for a playlist table. The constructor builds its items from a
 * translation path with this object as their listener, and actionPerformed dispatches on the
 * clicked item's name to operations on the table, its panel or a deck. show enables or disables
 * items from the current selection and feature flags before displaying, and every action hides the
 * menu and returns focus to the file archive's track table. Loading a track that already sits on
 * another deck may first release it there and passes a DeckSwapCallback to the load.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public final class PlaylistTableMenu extends BaseMenu implements ActionListener
{

  private SequenceEnd table;

  /**
   * Created by the first getInstance call and returned by every later one.
   */
  private static PlaylistTableMenu instance = null;

  /**
   * Suffix appended to the CD item's text in basic or demo editions; read once when the class is
   * loaded.
   */
  private static String proBasicOnlyMessage = Translator.getInstance().getText("setup/audio/message[@id='pro_basic_only']");

  private boolean showCdOption;

  private PlaylistTableMenu(SequenceEnd table)
  {
    Logger.getLogger(this.getClass().getName());

    // Fixed at construction, so the edition check for the CD item is not repeated later.
    this.showCdOption = FeatureFlags.isBasicEdition() || FeatureFlags.isDemoVersion();

    this.table = table;
    // Items must exist before the checks below, which look them up by name and get null for an
    // item the menu does not contain.
    Translator.getInstance().buildMenu("playlist/waitlist/popupmenu[@id='table_menu_waitlist']", this, this);

    // Without feature 3, both group items are disabled and marked with the professional edition;
    // show repeats the disabling because its selection logic would otherwise enable them again.
    if (!FeatureFlags.hasFeature(3))
    {
      JMenuItem item = null;
      Translator.getInstance().setItemEnabled(this, "normalize_group", false);
      item = Translator.getInstance().findItem(this, "normalize_group");
      if (item != null)
      {
        item.setText(item.getText() + " (Mixdeck Professional)");
      }

      Translator.getInstance().setItemEnabled(this, "calc_bpm_group", false);
      item = Translator.getInstance().findItem(this, "calc_bpm_group");
      if (item != null)
      {
        item.setText(item.getText() + " (Mixdeck Professional)");
      }
    }

    if (this.showCdOption)
    {
      JMenuItem item = null;
      // The constructor runs once per singleton, so the suffix is appended only once.
      if ((item = Translator.getInstance().findItem(this, "add_cd")) != null)
      {
        item.setText(item.getText() + proBasicOnlyMessage);
      }
      // show never touches add_cd, so in these editions it stays disabled for the life of the
      // menu.
      Translator.getInstance().setItemEnabled(this, "add_cd", false);
    }
  }

  public final void actionPerformed(ActionEvent e)
  {
    // Items are matched by component name, so the source must be a Component whose name is set;
    // equals is called on getName in the branches below.
    Component source = (Component) e.getSource();

    // load first track to player 1
    if (source.getName().equals("load_into_player1"))
    {
      loadIntoPlayer("load_into_player1");
    }
    // load first track to player 2
    else if (source.getName().equals("load_into_player2"))
    {
      loadIntoPlayer("load_into_player2");
    }
    // transfers all selected to wishlist
    else if (source.getName().equals("add_to_wishlist"))
    {
      // Selected tracks are copied into one list so the same tracks are added to the wish list and
      // then removed from this table.
      WidgetRegistry wreg = WidgetRegistry.getInstance();
      PlayListTable wishList = wreg.rightDeckWidget.getWishList().getTable();
      ArrayList rows = new ArrayList(Arrays.asList(table.getSelectedTracks()));

      // add the rows to wishlist
      for (Iterator it = rows.iterator(); it.hasNext();)
      {
        // Each selected track must also be an AudioTrack for the cast in the next line to succeed.
        CuePointSource row = (CuePointSource) it.next();
        wishList.addTrack((AudioTrack) row);
      }
      // delete rows from place list 
      table.removeTracks(rows, false);

      // Both tables are refreshed after the move so each shows its new contents.
      wishList.refresh();
      table.refresh();
    }
    else if (source.getName().equals("select_all"))
    {
      table.selectAll();
    }
    else if (source.getName().equals("edit_id3tags"))
    {
      table.editTags();
    }
    else if (source.getName().equals("read_id3tags"))
    {
      table.readTags();
    }
    else if (source.getName().equals("search_cover"))
    {
      table.searchCover();
    }
    else if (source.getName().equals("delete"))
    {
      table.deleteSelected();
    }
    else if (source.getName().equals("normalize_group"))
    {
      table.normalizeSelected();
    }
    else if (source.getName().equals("calc_bpm_group"))
    {
      table.calculateBpm();
    }
    else if (source.getName().equals("remove"))
    {
      table.removeSelected(false);
    }
    else if (source.getName().equals("remove_all"))
    {
      table.removeAllTracks(false);
    }
    else if (source.getName().equals("delete"))
    {
      table.deleteSelected();
    }
    else if (source.getName().equals("add_files"))
    {
      table.addFiles();
    }
    else if (source.getName().equals("add_dir"))
    {
      table.addDirectory();
    }
    else if (source.getName().equals("add_cd"))
    {
      table.getPanel().addCd();
    }
    else if ("add_itunes_tracks".equals(source.getName()))
    {
      table.addItunesTracks();
    }
    else if ("add_itunes_playlists".equals(source.getName()))
    {
      table.addItunesPlaylists();
    }
    else if ("add_m3u_playlists".equals(source.getName()))
    {
      table.addM3uPlaylists();
    }
    else if (source.getName().equals("load_pl"))
    {
      table.getPanel().selectTrack();
    }
    else if (source.getName().equals("save_pl"))
    {
      table.getPanel().savePlaylist();
    }
    else if (source.getName().equals("shuffle"))
    {
      table.getPanel().shuffle();
    }
    else if (source.getName().equals("show_location"))
    {
      table.showLocation();
    }
    else if (source.getName().equals("save"))
    {
      table.getPanel().savePlaylist();
    }
    else if (source.getName().equals("export_tracks"))
    {
      table.exportTracks();
    }
    // Reached after every branch, including names that match no item, so the menu always closes.
    this.setVisible(false);

    FileArchivePanel.getInstance().getTrackTable().restoreFocus();
  }

  /**
   * Maps the item name to a deck number: load_into_player1 gives 1, any other name gives 2.
   */
  private void loadIntoPlayer(String deck)
  {
    SoundPlayerPanel playerPanel = null;
    int deckNumber;

    if (deck.equals("load_into_player1"))
    {
      deckNumber = 1;
    }
    else
    {
      deckNumber = 2;
    }

    playerPanel = AppContext.getInstance().getDeck(deckNumber);
    // Nothing is loaded when that deck is missing or no track is selected.
    if (playerPanel == null || this.table.getSelectedTrack() == null)
    {
      return;
    }

    CuePointSource toBeChangedTrack = this.table.getSelectedTrack();
    // The swap path runs only when the track sits on a deck other than the target; a track on no
    // deck, or already on the target, is loaded directly.
    if (AppContext.getInstance().findDeckWithTrack(toBeChangedTrack) != null
        && !AppContext.getInstance().findDeckWithTrack(toBeChangedTrack).equals(playerPanel))
    {
      SoundPlayerPanel swapPlayerPanel = AppContext.getInstance().findDeckWithTrack(toBeChangedTrack);
      boolean okay = true;
      // A playing source deck has to release the track first; if releaseTrack returns false, the
      // load is skipped.
      if (swapPlayerPanel.isPlaying())
      {
        okay = AppContext.getInstance().releaseTrack(
            swapPlayerPanel, toBeChangedTrack, false);
      }
      // Built with the deck currently holding the track as newDeck and the target deck as oldDeck.
      DeckSwapCallback swap = new DeckSwapCallback(this,
          swapPlayerPanel, playerPanel, toBeChangedTrack);
      if (okay)
      {
        // Only this path hands a callback to loadTrack; both paths pass true.
        playerPanel.loadTrack(toBeChangedTrack, true, swap);
      }
    }
    else
    {
      playerPanel.loadTrack(toBeChangedTrack, true);
    }
  }

  /**
   * Show right-click menu for playlist table
   */
  public final void show(Component component, int x, int y)
  {
    int rowIndex = 0;
    int selectedRowCount = 0;
    Point p = new Point(x, y);
    PlaylistTableMenu menu = this;

    // cancel any active cell editing
    table.getDefaultEditor(Object.class).cancelCellEditing();

    // rowAtPoint returns -1 when the click lands outside every row; the selected row is taken
    // then.
    rowIndex = menu.table.rowAtPoint(p);
    if (rowIndex == -1)
    {
      rowIndex = menu.table.getSelectedRow();
    }

    // These three items need no selection and are enabled on every show.
    Translator.getInstance().setItemEnabled(menu, "add_files", true);
    Translator.getInstance().setItemEnabled(menu, "add_dir", true);
    Translator.getInstance().setItemEnabled(menu, "remove_all", true);

    selectedRowCount = menu.table.getSelectedRowCount();

    // With at least one selected row the selection-based items are enabled, with none they are
    // disabled; e.g. right-clicking a table with nothing selected greys out remove and delete.
    if (selectedRowCount > 0)
    {
      Translator.getInstance().setItemEnabled(menu, "read_id3tags", true);
      Translator.getInstance().setItemEnabled(menu, "calc_bpm_group", true);
      Translator.getInstance().setItemEnabled(menu, "normalize_group", true);
      Translator.getInstance().setItemEnabled(menu, "delete", true);
      Translator.getInstance().setItemEnabled(menu, "remove", true);
      Translator.getInstance().setItemEnabled(menu, "load_pl", true);
      Translator.getInstance().setItemEnabled(menu, "edit_id3tags", true);
    }
    else
    {
      Translator.getInstance().setItemEnabled(menu, "read_id3tags", false);
      Translator.getInstance().setItemEnabled(menu, "edit_id3tags", false);
      Translator.getInstance().setItemEnabled(menu, "load_pl", false);
      Translator.getInstance().setItemEnabled(menu, "remove", false);
      Translator.getInstance().setItemEnabled(menu, "calc_bpm_group", false);
      Translator.getInstance().setItemEnabled(menu, "normalize_group", false);
      Translator.getInstance().setItemEnabled(menu, "delete", false);
    }

    // Runs after the selection block so the feature check wins, keeping the group items disabled
    // even when rows are selected.
    if (!FeatureFlags.hasFeature(3))
    {
      Translator.getInstance().setItemEnabled(menu, "normalize_group", false);
      Translator.getInstance().setItemEnabled(menu, "calc_bpm_group", false);
    }

    super.show(component, x, y);
  }

  /**
   * Synchronized so concurrent first calls create a single menu; the table of the first call is
   * kept, and later table arguments are ignored.
   */
  public static synchronized PlaylistTableMenu getInstance(SequenceEnd table)
  {
    if (instance == null)
    {
      instance = new PlaylistTableMenu(table);
    }
    return instance;
  }
}
