/*
 * Shared context menu for the archive table, filled from the translated menu definition and
 * dispatched by each item's component name in actionPerformed. Before each showing,
 * popupMenuWillBecomeVisible fetches the current table and group and picks one of two schemes: the
 * browser scheme for protected and NamedItem groups, which turns off adding and removing, and the
 * track scheme otherwise. Both first run updateItemStates, which shows either the waitlist or the
 * playlist items according to the preference and needs two or more selected tracks for the items
 * that spread tracks. Items are found by name through Translator, so names here must match the
 * menu definition.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class TablePopupMenu extends BaseMenu implements ActionListener, PopupMenuListener
{
    public static TablePopupMenu instance;
    /**
     * Null until the menu is first about to be shown; popupMenuWillBecomeVisible sets it, and the
     * state updates and the remove and delete actions read it.
     */
    private FileTable table;
    private FileArchivePanel controller;
    private static String proMessage;
    /**
     * True in limited or demo mode; add_cd is then disabled and labelled with proMessage.
     */
    private boolean proOnly = FeatureFlags.isLimited() || FeatureFlags.isDemo();

    /**
     * Synchronized so two threads cannot each build a menu; the controller of the first call is
     * kept, and later arguments are ignored.
     */
    public static synchronized TablePopupMenu getInstance(FileArchivePanel controller)
    {
        if (instance == null)
        {
            instance = new TablePopupMenu(controller);
        }
        return instance;
    }

    /**
     * proMessage is translated once at class load, before any instance exists.
     */
    static
    {
        Logger.getLogger(TablePopupMenu.class.getName());
        proMessage = Translator.getInstance().translate("setup/audio/message[@id='pro_basic_only']");
    }

    private TablePopupMenu(FileArchivePanel controller)
    {
        this.controller = controller;
        TablePopupMenu menu = this;
        Translator translator;
        (translator = Translator.getResources()).registerMenu("filearchive/table/popupmenu[@id='table']", menu, menu);
        // Without feature 3 the normalize and BPM items are disabled and get the professional
        // suffix; the state updates keep both disabled as well.
        if (!FeatureFlags.hasFeature(3))
        {
            menu.setItemEnabled("normalize_group", false);
            JMenuItem item;
            if ((item = Translator.getInstance().findMenuItem(menu, "normalize_group")) != null)
            {
                item.setText(item.getText() + " (SoundDesk Professional" + ")");
            }
            JMenuItem item1;
            if ((item1 = Translator.getInstance().findMenuItem(menu, "calc_bpm_group")) != null)
            {
                item1.setText(item1.getText() + " (SoundDesk Professional" + ")");
            }
            menu.setItemEnabled("calc_bpm_group", false);
        }
        // On isPro platforms with CPU type 0, add_cd and delete are hidden; updateTrackMenuState
        // repeats the hide for add_cd on each showing.
        if (PlatformCheck.isPro() && PlatformUtil.getCpuType() == 0)
        {
            Translator.getInstance().findMenuItem(menu, "add_cd").setVisible(false);
            Translator.getInstance().findMenuItem(menu, "delete").setVisible(false);
        }
        if (menu.proOnly)
        {
            JMenuItem item;
            if ((item = Translator.getInstance().findMenuItem(menu, "add_cd")) != null)
            {
                item.setText(item.getText() + proMessage);
            }
            menu.setItemEnabled("add_cd", false);
        }
        // Listening to itself lets the menu recompute item states each time it is about to appear.
        addPopupMenuListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        Component source;
        String name;
        // The event source must be a Component with a non-null name, or the cast or the equals
        // call fails.
        if ((name = (source = (Component) event.getSource()).getName()).equals("add_to_playlist1"))
        {
            controller.removeSelectedFromTab(1);
        }
        else if (name.equals("add_to_playlist2"))
        {
            controller.removeSelectedFromTab(2);
        }
        else if (name.startsWith("add_to_waitlist"))
        {
            controller.queueTracks(name.equals("add_to_waitlist_randomly"));
        }
        else if (name.equals("add_to_wishlist"))
        {
            controller.addTracksToSecondTable();
        }
        else if (name.equals("add_to_playlist_1and2_equally"))
        {
            addSelectedToPlaylists(false);
        }
        else if (name.equals("add_to_playlist_1and2_randomly"))
        {
            addSelectedToPlaylists(true);
        }
        else if (name.equals("load_into_player1"))
        {
            loadIntoPlayer(1);
        }
        else if (name.equals("load_into_player2"))
        {
            loadIntoPlayer(2);
        }
        else if (name.equals("add_files"))
        {
            controller.runBackgroundImport();
        }
        else if (name.equals("add_dir"))
        {
            controller.startBackgroundTask();
        }
        else if (name.equals("add_cd"))
        {
            controller.reloadTable();
        }
        else if ("add_m3u_playlists".equals(name))
        {
            controller.getTableController().importM3uPlaylists();
        }
        else if ("add_itunes_tracks".equals(name))
        {
            controller.getTableController().importItunesTracks();
        }
        else if ("add_itunes_playlists".equals(name))
        {
            controller.createNewGroup(false);
        }
        else if (name.equals("remove"))
        {
            // table is the one set when the menu last became visible.
            table.removeSelected();
        }
        else if (name.equals("remove_all"))
        {
            controller.removeAllFilesFromGroup();
        }
        else if (name.equals("save_list"))
        {
            controller.playGroup();
        }
        else if (name.equals("delete"))
        {
            table.deleteSelected();
        }
        else if (name.equals("edit_id3tags"))
        {
            controller.showTrackDetails();
        }
        else if (name.equals("read_id3tags"))
        {
            controller.analyzeCurrentGroups();
        }
        else if (name.equals("search_cover"))
        {
            controller.analyzeTracks();
        }
        else if (name.equals("normalize_group"))
        {
            controller.processCurrentTracks();
        }
        else if (name.equals("calc_bpm_group"))
        {
            controller.processTabTracks();
        }
        else if (name.equals("select_all"))
        {
            controller.selectAllRows();
        }
        else if (name.equals("show_location"))
        {
            controller.runYoutubeTask();
        }
        else if (name.equals("export_tracks"))
        {
            controller.copyTracksToFolder();
        }
        // The menu is hidden after each action, also for a name with no branch.
        setVisible(false);
    }

    private void loadIntoPlayer(int index)
    {
        controller.addTracksToDeck(index);
    }

    private void addSelectedToPlaylists(boolean randomly)
    {
        // The selected tracks go into a new mutable list before the static distributeToTabs
        // receives it with the random flag.
        ArrayList list = new ArrayList(Arrays.asList(table.getSelectedTracks()));
        FileArchivePanel controller = this.controller;
        FileArchivePanel.distributeToTabs(list, randomly);
    }

    private void setItemEnabled(String name, boolean enabled)
    {
        Translator.getInstance().setMenuItemEnabled(this, name, enabled);
    }

    private void updateItemStates(int count)
    {
        HashSet playlistItems = new HashSet(Arrays.asList(new String[]{"add_to_playlist1", "add_to_playlist2", "add_to_playlist_1and2_equally", "add_to_playlist_1and2_randomly", "add_to_wishlist"}));
        HashSet waitlistItems = new HashSet(Arrays.asList(new String[]{"add_to_waitlist", "add_to_waitlist_randomly", "add_to_wishlist"}));
        // allItems is the union of both sets, so each item that either mode may show is visited
        // once.
        HashSet allItems;
        (allItems = new HashSet(playlistItems)).addAll(waitlistItems);
        // items that only make sense with more than one selected track
        HashSet dualItems = new HashSet(Arrays.asList(new String[]{"add_to_playlist_1and2_equally", "add_to_playlist_1and2_randomly", "add_to_waitlist_randomly"}));
        // Example: add_to_wishlist is in both sets, so it shows in either mode; with one selected
        // track add_to_playlist1 is enabled (1 > 0) but add_to_playlist_1and2_equally is not (1 >
        // 1 fails).
        boolean waitlistMode = SystemPreferences.getInstance().isWaitlistMode();
        for (String name : (HashSet<String>) allItems)
        {
            JMenuItem item;
            // Names missing from the menu definition are skipped.
            if ((item = Translator.getInstance().findMenuItem(this, name)) != null)
            {
                item.setVisible(waitlistMode ? waitlistItems.contains(name) : playlistItems.contains(name));
                item.setEnabled(count > (dualItems.contains(name) ? 1 : 0));
            }
        }
    }

    /**
     * Scheme for ordinary groups: adding is always enabled, row-wide actions need at least one
     * row, and track actions need a selection.
     */
    public final void updateTrackMenuState()
    {
        int selectedRowCount;
        boolean noSelection = (selectedRowCount = table.getSelectedRowCount()) <= 0;
        boolean noRows = table.getRowCount() <= 0;
        updateItemStates(selectedRowCount);
        Translator.getInstance().setMenuItemVisible(this, "add_music", true);
        setItemEnabled("add_files", true);
        setItemEnabled("add_dir", true);
        setItemEnabled("add_itunes_tracks", true);
        setItemEnabled("add_itunes_playlists", true);
        setItemEnabled("add_m3u_playlists", true);
        setItemEnabled("load_into_player1", !noSelection);
        setItemEnabled("load_into_player2", !noSelection);
        setItemEnabled("select_all", !noRows);
        setItemEnabled("remove_all", !noRows);
        setItemEnabled("save_list", !noRows);
        // add_cd is hidden on isPro platforms with CPU type 0, otherwise enabled unless limited or
        // demo mode is on.
        if (PlatformCheck.isPro() && PlatformUtil.getCpuType() == 0)
        {
            Translator.getInstance().findMenuItem(this, "add_cd").setVisible(false);
        }
        else
        {
            setItemEnabled("add_cd", !proOnly);
        }
        setItemEnabled("remove", !noSelection);
        setItemEnabled("delete", !noSelection);
        setItemEnabled("read_id3tags", !noSelection);
        setItemEnabled("edit_id3tags", !noSelection);
        // BPM stays disabled without feature 3 whatever the selection.
        setItemEnabled("calc_bpm_group", FeatureFlags.hasFeature(3) ? !noSelection : false);
        updateNormalizeItem(!noSelection);
        // show_location needs a current track whose file has a parent directory; any exception
        // from these calls also disables it.
        try
        {
            AudioTrack track;
            if ((track = table.getCurrentTrack()) != null && track.getFileOnDisk().getParentFile() != null)
            {
                setItemEnabled("show_location", true);
                return;
            }
            setItemEnabled("show_location", false);
            return;
        }
        catch (Exception ex)
        {
            setItemEnabled("show_location", false);
        }
    }

    /**
     * Scheme for protected and NamedItem groups: adding, removing and deleting are off, add_music
     * is hidden, and only the track actions follow the selection.
     */
    public final void updateBrowserMenuState()
    {
        int selectedRowCount;
        boolean noSelection = (selectedRowCount = table.getSelectedRowCount()) <= 0;
        boolean noRows = table.getRowCount() <= 0;
        updateItemStates(selectedRowCount);
        setItemEnabled("add_to_playlist1", !noSelection);
        setItemEnabled("add_to_playlist2", !noSelection);
        setItemEnabled("add_uniformly", !noSelection);
        setItemEnabled("add_files", false);
        setItemEnabled("add_dir", false);
        boolean proOnly = this.proOnly;
        setItemEnabled("add_cd", false);
        setItemEnabled("add_itunes_tracks", false);
        setItemEnabled("add_itunes_playlists", false);
        setItemEnabled("add_m3u_playlists", false);
        Translator.getInstance().setMenuItemVisible(this, "add_music", false);
        setItemEnabled("remove", false);
        setItemEnabled("remove_all", false);
        setItemEnabled("delete", false);
        // Passing true still leaves normalize off unless feature 3 is present and a row is
        // selected.
        updateNormalizeItem(true);
        setItemEnabled("read_id3tags", !noSelection);
        setItemEnabled("load_into_player1", !noSelection);
        setItemEnabled("load_into_player2", !noSelection);
        setItemEnabled("select_all", !noRows);
        setItemEnabled("save_list", !noRows);
        setItemEnabled("calc_bpm_group", FeatureFlags.hasFeature(3) ? !noSelection : false);
        // Tag editing here needs exactly one selected track: 0 or 2 and more disable it.
        setItemEnabled("edit_id3tags", table.getSelectedRowCount() > 1 ? false : !noSelection);
    }

    private void updateNormalizeItem(boolean enabled)
    {
        // Enabled only when feature 3 is present, the caller allows it and at least one row is
        // selected; every other case disables it.
        if (FeatureFlags.hasFeature(3) && enabled)
        {
            if (table.getSelectedRowCount() > 0)
            {
                setItemEnabled("normalize_group", true);
                return;
            }
            setItemEnabled("normalize_group", false);
            return;
        }
        setItemEnabled("normalize_group", false);
    }

    public final void showMenuAt(JComponent component)
    {
        TablePopupMenu menu = this;
        // In waitlist mode the two playlist items are disabled and add_to_waitlist enabled,
        // otherwise the reverse; add_to_wishlist is enabled in both.
        if (SystemPreferences.getInstance().isWaitlistMode())
        {
            menu.setItemEnabled("add_to_playlist1", false);
            menu.setItemEnabled("add_to_playlist2", false);
            menu.setItemEnabled("add_to_waitlist", true);
        }
        else
        {
            menu.setItemEnabled("add_to_playlist1", true);
            menu.setItemEnabled("add_to_playlist2", true);
            menu.setItemEnabled("add_to_waitlist", false);
        }
        menu.setItemEnabled("add_to_wishlist", true);
        // show fires popupMenuWillBecomeVisible, whose state updates run after the calls above and
        // set several of the same items again; a y of minus the preferred height places the menu's
        // bottom at the component's top, so it opens upward.
        show(component, 0, -getPreferredSize().height);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
        // table is fetched again on every showing, so the actions use the table current at that
        // moment.
        table = controller.getTableController();
        MediaFolder group = controller.getSelectedGroup();
        FileArchivePanel controller = this.controller;
        // Protected groups and NamedItem groups get the browser scheme; any other group gets the
        // track scheme.
        if (FileArchivePanel.isProtectedGroup(group))
        {
            updateBrowserMenuState();
            return;
        }
        if (group instanceof NamedItem)
        {
            TablePopupMenu menu = this;
            updateBrowserMenuState();
            return;
        }
        updateTrackMenuState();
    }

    /**
     * Nothing is undone on hiding or cancelling, since item states are recomputed on the next
     * showing.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event)
    {
    }
}
