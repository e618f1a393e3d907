/*
 * Builds one deck's playlist view: a table in a scroll pane above a strip of add, remove, menu,
 * summary and single-tracks controls, plus a party mode button when the skin layout flag is off,
 * all held in skinned panels. The constructor wires each button to a small listener that calls
 * back into this panel. It then registers for player events and preference changes so the waitlist
 * summary can be recomputed. The panel also spreads tracks between the left and right decks'
 * tables, and in updateUI it reapplies skin settings and per-panel visibility.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

/**
 * The panel is its own action, preference and player listener; the constructor registers it for
 * player events and preference changes.
 */
public final class PlaylistPanel extends BasePanel implements ActionListener, PreferenceChangeListener, PlayerListener {

    public final PlayerComponent getTracksModeButton() {
        return this.tracksModeButton;
    }

    /**
     * Deck panel that owns this playlist; its context supplies the playlist id, and player events
     * are matched against it.
     */
    private SoundPlayerPanel host;

    /**
     * Built for the host's playlist id; PlaylistSaveThread casts it to PlaylistTrackModel to write
     * CSV.
     */
    private TrackModel trackModel;

    private PlaylistTable playlistTable;

    /**
     * Package-visible so PlaylistSaveThread can log save failures through it.
     */
    Logger logger;

    /**
     * Package-visible so the background and border panels can read skin elements. It is still null
     * when the super constructor calls updateUI, which makes that early call do nothing.
     */
    SkinManager skinManager;

    /**
     * Read once from the host's context and passed to the skin configurer in updateUI.
     */
    private int playlistId;

    private JScrollPane scrollPane;

    /**
     * Package-visible so SingleTracksToggle can read its selection and set its button state.
     */
    PlayerComponent tracksModeButton;

    private JPanel wrapperPanel;

    private JPanel controlsPanel;

    private MigLayout controlsLayout;

    /**
     * Party mode button; it is always created and read in restoreState, but only added to the
     * strip when hasSkinLayout is false.
     */
    private PartyDjModeButton stateHandler;

    private SummaryPanel waitlistHandler;

    private RemoveButton removeButton;

    private MenuButton menuButton;

    /**
     * Maps panel names to Boolean visibility. Each successful skin pass in updateUI replaces it,
     * and values are cast to Boolean when read.
     */
    private HashMap visibilityMap = new HashMap();

    /**
     * True for basic or trial builds; in that case the party mode button stays off the strip.
     */
    private boolean hasSkinLayout = FeatureFlags.isBasic() || FeatureFlags.isTrial();

    public PlaylistPanel(SoundPlayerPanel host) {
        this.logger = Logger.getLogger(getClass().getName());
        this.skinManager = SkinManager.getInstance();
        this.host = host;
        this.playlistId = this.host.context.getPlaylistId();
        this.trackModel = new PlaylistTrackModel(this.host.context.getPlaylistId());
        this.playlistTable = new PlaylistTable(this.host, this);
        this.scrollPane = new PlaylistScrollPane(this, this.playlistTable);
        this.scrollPane.getViewport().setBackground(UiColors.PLAYLIST_BACKGROUND);
        // Built after skinManager is assigned, because BackgroundPanel reads skin elements through
        // this panel in its constructor.
        JXPanel panel = new BackgroundPanel(this);
        this.waitlistHandler = new SummaryPanel();
        this.addButton = new PlaylistButton(this);
        this.addButton.addActionListener(new OpenDialogListener(this));
        this.removeButton = new PlaylistRemoveButton(this);
        this.removeButton.addActionListener(new RemoveActionListener(this));
        this.menuButton = new PlaylistMenuButton(this);
        this.menuButton.addActionListener(new ButtonPopupListener(this));
        this.tracksModeButton = new SingleTracksToggle(this, this.host, "soundplayer,playlist,b_single_tracks", "single_tracks");
        // With feature 6 off, the toggle gets an explicit skin path under the sound player's
        // toggle buttons.
        if (!FeatureFlags.isEnabled(6)) {
            this.tracksModeButton.setSkinPath("dualsoundplayer/soundplayer/togglebutton[@id='single_tracks']");
        }
        this.stateHandler = new PartyDjModeButton(true);
        // There are six columns. Add, remove and menu overlap by one pixel, the summary sits
        // between two push gaps, and the toggle and party button close the row. hidemode 2 makes
        // hidden components take no space.
        this.controlsLayout = new MigLayout("insets 0 0 0 0, flowx, height 24!, hidemode 2", "0![]-1![]-1![]-1:push[]2:push[]-1[]0! ", "[]");
        panel.setLayout(this.controlsLayout);
        panel.add(this.addButton, "");
        panel.add(this.removeButton, "");
        panel.add(this.menuButton, "");
        panel.add(this.waitlistHandler, "");
        panel.add(this.tracksModeButton, "");
        if (!this.hasSkinLayout) {
            panel.add(this.stateHandler, "");
        }
        this.controlsPanel = panel;
        this.wrapperPanel = new BorderedPanel(this);
        this.wrapperPanel.setOpaque(false);
        // The table row grows to fill the panel; the strip row keeps its minimum height with no
        // gap above it.
        this.wrapperPanel.setLayout(new MigLayout("insets 6 6 5 5, fill, flowy", "[grow 100, fill]", "[grow 100, fill]0![min!]"));
        this.wrapperPanel.add(this.scrollPane, "gap 2 2 2 2");
        this.wrapperPanel.add(this.controlsPanel, "");
        setLayout(new MigLayout("insets 6 6 6 6 , fill , gap 0 0 0", "[grow, fill]", "[fill,grow]"));
        add(this.wrapperPanel, "cell 0 0, gap 0! ");
        try {
            // A PrioException here is only printed, and construction carries on.
            PlayerEventDispatcher.getInstance().addListener(this, 0, false);
        } catch (PrioException e) {
            e.printStackTrace();
        }
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        this.playlistTable.getTableModel().addTableModelListener(new TableChangeListener(this));
    }

    /**
     * Recomputes the summary from the table's waitlist, but only while the waitlist mode
     * preference is off.
     */
    private void refreshWaitlist() {
        if (!SystemPreferences.getInstance().isWaitlistMode()) {
            this.waitlistHandler.updateSummary(this.playlistTable.getWaitlist(), this.playlistTable);
        }
    }

    public final TrackModel getTrackModel() {
        return this.trackModel;
    }

    /**
     * getPlaylistTable, getPlaylist, getTable and getPlayList all return this same table object.
     */
    public final DeckContents getPlaylistTable() {
        return this.playlistTable;
    }

    public final DeckContents getPlaylist() {
        return this.playlistTable;
    }

    /** Shows the tracks again, e.g. after the archive changed them. */
    public final void reset() {
        this.playlistTable.notifyChanged();
    }

    public final DeckContents getTable() {
        return this.playlistTable;
    }

    public final DeckContents getPlayList() {
        return this.playlistTable;
    }

    @Override
    public final SoundPlayerPanel getHost() {
        return this.host;
    }

    /**
     * Only the save command is handled; every other command is ignored.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        String command;
        if ((command = event.getActionCommand()).equals("soundplayer,playlist,b_save")) {
            savePlaylist();
        }
    }

    @Override
    public final void showDialog() {
        new TrackListDialog(this.playlistTable).setVisible(true);
    }

    /**
     * Resets the play count of every track in the table to zero; each element must be an
     * AudioTrack or the cast throws.
     */
    public final void resetTrackStates() {
        for (Iterator iterator = this.playlistTable.getTrackList().iterator(); iterator.hasNext();) {
            ((AudioTrack) iterator.next()).setPlayCount(0);
        }
    }

    /**
     * The table contents are refreshed first. Then the toggle reads the tracks-mode preference for
     * the table's playlist id, party mode state is read, and the summary is recomputed.
     */
    public final void restoreState() {
        this.playlistTable.refreshContents();
        this.tracksModeButton.setSelected(SystemPreferences.getInstance().sp_isTracksModeOn(((DeckContents) this.playlistTable).getPlaylistId()));
        this.stateHandler.readState();
        refreshWaitlist();
    }

    /**
     * Starts a new save thread each time, so this returns before the chooser is answered.
     */
    @Override
    public final void savePlaylist() {
        new PlaylistSaveThread(this).start();
    }

    public final void refreshTable() {
        PlaylistTable.refreshAll();
    }

    @Override
    public final void reloadTracks() {
        // Puts the tracks in random order before the table is notified of the change.
        this.trackModel.setDirty(true);
        this.playlistTable.notifyChanged();
    }

    /**
     * Moves every second selected track, at indices 1, 3, 5 and so on, from this deck's table to
     * the other deck's. Each moved track is added to the target before it is removed from the
     * source. For example, with five selected tracks on the left deck, tracks 1 and 3 go right and
     * 0, 2 and 4 stay.
     */
    @Override
    public final void spreadEqually() {
        SoundPlayerPanel deck1 = DeckManager.getInstance().getDeckPair().getLeftDeck();
        SoundPlayerPanel deck2 = DeckManager.getInstance().getDeckPair().getRightDeck();
        CuePointSource[] selected = ((DeckContents) this.playlistTable).getSelectedTracks();
        DeckContents deck1Table = deck1.playlistPanel.playlistTable;
        DeckContents deck2Table = deck2.playlistPanel.playlistTable;
        // Row counts are taken before any moves, so the checks below see which decks started
        // empty.
        int deck1Rows = deck1Table.getTableModel().getRowCount();
        int deck2Rows = deck2Table.getTableModel().getRowCount();
        // 0 when this panel's table is the left deck's, else 1; this picks the direction of every
        // move.
        int currentDeck = ((Object) deck1Table).equals(this.playlistTable) ? 0 : 1;
        for (int i = 0; i < selected.length; i++) {
            CuePointSource track = selected[i];
            if (i % 2 != 0) {
                if (currentDeck != 0) {
                    deck1Table.addTrack(track, false);
                    deck2Table.removeTrack(track);
                } else {
                    deck2Table.addTrack(track, false);
                    deck1Table.removeTrack(track);
                }
            }
        }
        deck1Table.notifyChanged();
        deck2Table.notifyChanged();
        // A deck that was empty before the spread loads its first track.
        if (deck1Rows == 0) {
            deck1.loadFile(deck1Table.getTrackAt(0), false, new Runnable[0]);
        }
        if (deck2Rows == 0) {
            deck2.loadFile(deck2Table.getTrackAt(0), false, new Runnable[0]);
        }
    }

    /**
     * Works like spreadEqually, but over all of this table's tracks after a shuffle, so the tracks
     * at odd positions of the shuffled list move. For example, six tracks means three move to the
     * other deck.
     */
    @Override
    public final void spreadRandomly() {
        SoundPlayerPanel deck1 = DeckManager.getInstance().getDeckPair().getLeftDeck();
        SoundPlayerPanel deck2 = DeckManager.getInstance().getDeckPair().getRightDeck();
        DeckContents deck1Table = deck1.playlistPanel.playlistTable;
        DeckContents deck2Table = deck2.playlistPanel.playlistTable;
        ArrayList<CuePointSource> selected = ((DeckContents) this.playlistTable).getAllTracks();
        int deck1Rows = deck1Table.getTableModel().getRowCount();
        int deck2Rows = deck2Table.getTableModel().getRowCount();
        int currentDeck = ((Object) deck1Table).equals(this.playlistTable) ? 0 : 1;
        Collections.shuffle(selected);
        // Counts positions, because the for-each loop has no index.
        int i = 0;
        for (CuePointSource track : selected) {
            if (i % 2 != 0) {
                if (currentDeck != 0) {
                    deck1Table.addTrack(track, false);
                    deck2Table.removeTrack(track);
                } else {
                    deck2Table.addTrack(track, false);
                    deck1Table.removeTrack(track);
                }
            }
            i++;
        }
        deck1Table.notifyChanged();
        deck2Table.notifyChanged();
        if (deck1Rows == 0) {
            deck1.loadFile(deck1Table.getTrackAt(0), false, new Runnable[0]);
        }
        if (deck2Rows == 0) {
            deck2.loadFile(deck2Table.getTrackAt(0), false, new Runnable[0]);
        }
    }

    /**
     * The super constructor calls this before any field is set, and the skinManager check makes
     * that call do nothing.
     */
    @Override
    public final void updateUI() {
        if (this.skinManager != null) {
            if (this.skinManager == null) {
                this.logger.warning("No skin loaded!");
                return;
            }
            this.logger.info("Skin Playlists...");
            try {
                // Any exception from here on, such as a missing buttonpanel element giving a null
                // child, is caught below and logged as a corrupt skin.
                Element element = this.skinManager.getElement("dualsoundplayer/soundplayer/playlist");
                SkinAttributes attr = new SkinAttributes();
                ButtonConfigurer.configure(element, attr, this.playlistId);
                try {
                    // A failure here is logged on its own, so the layout and visibility steps
                    // still run.
                    ButtonConfigurer.configure(this, attr);
                } catch (Exception e) {
                    this.logger.log(Level.WARNING, "", e);
                }
                Element child = this.skinManager.getElement("dualsoundplayer/soundplayer/playlist/buttonpanel").getChild("settings");
                // Replaces the layout constraints set in the constructor with the skin's
                // layoutparams.
                this.controlsLayout.setLayoutConstraints(child.getAttributeValue("layoutparams"));
                if (element != null) {
                    this.visibilityMap = ButtonConfigurer.readVisibilityMap(element);
                    String panel;
                    // Visibility changes only if a main panel exists, has a name, and that name
                    // has an entry in the map; otherwise the panel keeps its current visibility.
                    if (MainPanel.getInstance() != null && (panel = MainPanel.getInstance().getCurrentPanelName()) != null && this.visibilityMap.get(panel) != null) {
                        setVisible(((Boolean) this.visibilityMap.get(panel)).booleanValue());
                    }
                }
            } catch (Exception e2) {
                this.logger.log(Level.WARNING, "Skin is corrupt! Couldn't skin playlist. ->", e2);
            }
            // Runs after every skin pass, even one that failed.
            this.scrollPane.getViewport().setBackground(UiColors.PLAYLIST_BACKGROUND);
        }
    }

    @Override
    public final void playerStateChanged(PlayerEvent event) {
        // Acts only on events with no playlist or with this panel's host. Type 29 always refreshes
        // the summary; type 17 refreshes it only when the payload is this panel's table; all other
        // types are ignored.
        if (event.playlist == null || event.playlist.equals(this.host)) {
            if (event.eventType == 29) {
                refreshWaitlist();
            } else {
                if (event.eventType != 17) {
                    return;
                }
                DeckContents table = (DeckContents) event.payload;
                if (this.playlistTable != null && table != null && ((Object) table).equals(this.playlistTable)) {
                    refreshWaitlist();
                }
            }
        }
    }

    @Override
    public final void playerStateChangedNew(Listener event) {
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent pc) {
        // Refreshes the summary only when the changed key equals this string exactly; all other
        // keys are ignored.
        if (pc.getKey().equals("playlist_{pid}.table.playtime_instead_playduration")) {
            refreshWaitlist();
        }
    }

    /**
     * Returns the stored map itself; the next skin pass swaps in a new map object.
     */
    public final HashMap getVisibilityMap() {
        return this.visibilityMap;
    }
}
