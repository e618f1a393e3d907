/*
 * A shared track list panel built around one SequenceEnd table, which it hands out under many
 * getter names and to which it passes adding, removing, moving, selecting, loading, reloading and
 * sorting of tracks. The table and the save thread share one SortModel. Shuffling reorders that
 * model and then refreshes the table. Saving hands the panel to a SharedPlaylistSaveThread, which
 * exports the model off the calling thread. The singleton keeps the decks and context given to the
 * first getInstance call.
 */
package solvato;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public final class SharedPlaylistPanel extends BaseSequencePanel implements
    ActionListener, DeckWidget.Tables
{
  /**
   * Set by the first getInstance call. The class lock of getInstance guards it.
   */
  private static SharedPlaylistPanel instance = null;

  private SequenceEnd table;

  private DualScrollPane playlistMenu;

  private SortModel sortModel;

  private SoundPlayerPanel deck1;

  private SoundPlayerPanel deck2;

  /**
   * Package-visible so that SharedPlaylistSaveThread can log its write failures through it.
   */
  Logger logger;

  private SkinManager preferences;

  private AppContext deckManager;

  public static synchronized SharedPlaylistPanel getInstance(
      SoundPlayerPanel deck1, SoundPlayerPanel deck2, AppContext deckManager,
      MiddleConsolePanel middleConsole)
  {
    // Later calls ignore their arguments and return the panel from the first call, even when they
    // pass other decks.
    if (instance == null)
    {
      instance = new SharedPlaylistPanel(deck1, deck2, deckManager, middleConsole);
    }
    return instance;
  }

  /**
   * The middleConsole argument is not kept.
   */
  private SharedPlaylistPanel(SoundPlayerPanel deck1, SoundPlayerPanel deck2,
      AppContext deckManager, MiddleConsolePanel middleConsole)
  {
    new Dimension(355, 160);
    this.deckManager = deckManager;
    logger = Logger.getLogger(this.getClass().getName());
    preferences = SkinManager.getInstance();
    // The table is built with this SortModel. shuffle and the save thread work on this same
    // instance.
    sortModel = new SortModel(3);
    table = new SequenceEnd(this, deckManager, sortModel);
    this.deck1 = deck1;
    this.deck2 = deck2;

    this.setOpaque(false);


    // The scroll pane wraps the same table the getters return.
    playlistMenu = new DualScrollPane(table);
  }
  
  public final AppContext getDeckManager()
  {
    return deckManager;
  }

  public final SoundPlayerPanel getDeck1()
  {
    return deck1;
  }

  public final SoundPlayerPanel getDeck2()
  {
    return deck2;
  }

  public final DualScrollPane getPlaylistMenu()
  {
    return playlistMenu;
  }

  public final SortModel getSortModel()
  {
    return sortModel;
  }

  public final SequenceEnd getTable()
  {
    return table;
  }

  /**
   * Every SequenceEnd getter here and getFocusTarget return the one table field.
   */
  public final SequenceEnd getWaitlist()
  {
    return table;
  }

  public final SequenceEnd getPlaylist()
  {
    return table;
  }

  public final SequenceEnd getSequenceEnd()
  {
    return this.table;
  }

  public final SequenceEnd getDeckContents()
  {
    return this.table;
  }

  public final SequenceEnd getWaitList()
  {
    return this.table;
  }

  public final SequenceEnd getWaitlistTable()
  {
    return this.table;
  }

  public final SequenceEnd getListTable()
  {
    return this.table;
  }

  /** The wait list has no wish list table */
  public final PlayListTable getPlayListTable()
  {
    // Always null: this panel has no PlayListTable.
    return null;
  }

  public final SequenceEnd getFocusTarget()
  {
    return table;
  }

  public final PlaylistModel getModel()
  {
    return table.getPlaylistModel();
  }

  /**
   * Takes the track out of the wait list.
   */
  public final void moveTrack(CuePointSource track, boolean silent)
  {
    table.moveTrack(track, silent);
  }

  /**
   * Removes the track of the row from the wait list.
   */
  public final void remove(int row, boolean silent)
  {
    // When the row yields no track, nothing is removed.
    CuePointSource track = table.getTrackAt(row);
    if (track != null)
    {
      table.removeTrack(track, silent);
    }
  }

  public final void actionPerformed(ActionEvent e)
  {
    String actionStr = e.getActionCommand();

    // Only the save command is handled. Any other action command is ignored.
    if (actionStr.equals("soundplayer,playlist,b_save"))
    {
      this.savePlaylist();
    }
  }

  @Override
  public final void addCd()
  {
  }

  public final SwingWorker selectTrack()
  {
    // The selected row index goes to loadRow unchecked, and the load runs on the calling thread,
    // so no worker is returned.
    int playlistPosition = this.table.getSelectedRow();
    this.table.loadRow(playlistPosition);
    return null;
  }

  @Override
  public final SoundPlayerPanel getActiveDeck()
  {
    // No deck counts as active for this panel, so callers get null.
    return null;
  }

  public final void reload()
  {
    this.table.reloadTracks();
  }

  public final void addTrack(CuePointSource cue, boolean atOnce)
  {
    this.table.addTrack(cue, atOnce);
  }

  public final void selectRow(int index, boolean showRow)
  {
    table.selectRow(index, showRow);
  }

  @Override
  public final void savePlaylist()
  {
    // Each call starts a new thread, so the caller returns at once while the chooser and export
    // run.
    SharedPlaylistSaveThread thread = new SharedPlaylistSaveThread(
        this);
    thread.start();
  }

  public final void sortPlaylist()
  {
    this.table.sortTracks();
  }

  @Override
  public final void shuffle()
  {
    // After the model is reordered, the table is refreshed so the new order shows.
    this.sortModel.shuffle(true);
    this.table.refresh();
  }

  @Override
  public final void activate()
  {
  }

  @Override
  public final void deactivate()
  {
  }

  public final void updateUI()
  {
    super.updateUI();
    SkinManager skinManager = this.preferences;
  }
}
