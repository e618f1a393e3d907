/*
 * Context menu for a deck's playlist table. Its items are loaded from a resource path with this
 * object as their listener, and each click is routed by the item's component name to a table or
 * playlist-panel operation. Before each show, the items that need a selection are enabled or
 * disabled from the table's selected row count. The normalize and BPM items stay disabled whenever
 * feature 3 is off. After any click the menu hides and the file archive table is refreshed.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public final class PlaylistPopupMenu extends BaseMenu implements ActionListener {

    private DeckContents table;

    public PlaylistPopupMenu(DeckContents table) {
        Logger.getLogger(getClass().getName());
        this.table = table;
        // This menu is passed both as the menu to fill and as the action listener of its items.
        DialogResources.getInstance().loadPopupMenu("playlist/twoplaylist/popupmenu[@id='table_menu']", this, this);
        // With feature 3 off, the two group items are disabled and a suffix naming the
        // professional edition is added to their text. Each item is null-checked first in case the
        // resource lacks it.
        if (!FeatureFlags.isEnabled(3)) {
            DialogResources.getInstance().setItemEnabled(this, "normalize_group", false);
            JMenuItem item;
            if ((item = DialogResources.getInstance().findMenuItem(this, "normalize_group")) != null) {
                item.setText(item.getText() + " (SolvaTo Professional" + ")");
            }
            DialogResources.getInstance().setItemEnabled(this, "calc_bpm_group", false);
            JMenuItem item2;
            if ((item2 = DialogResources.getInstance().findMenuItem(this, "calc_bpm_group")) != null) {
                item2.setText(item2.getText() + " (SolvaTo Professional" + ")");
            }
        }
        // This result is not null-checked, so the add_cd item must exist in the resource when this
        // condition holds.
        if (PlatformCheck.isSupported() && PlatformUtil.getCpuType() == 0) {
            DialogResources.getInstance().findMenuItem(this, "add_cd").setVisible(false);
        }
    }

    /**
     * The x and y arguments are used both as the popup's position in the invoker and as a point in
     * the table.
     */
    @Override
    public final void show(Component component, int i, int i1) {
        Point point = new Point(i, i1);
        // Cancels any open cell edit before the menu appears.
        this.table.getDefaultEditor(Object.class).cancelCellEditing();
        int rowAtPoint;
        if ((rowAtPoint = this.table.rowAtPoint(point)) == -1) {
            rowAtPoint = this.table.getSelectedRow();
        }
        // Add files, add directory and remove all are enabled on every show; the items below
        // follow the selection count.
        DialogResources.getInstance().setItemEnabled(this, "add_files", true);
        DialogResources.getInstance().setItemEnabled(this, "add_dir", true);
        DialogResources.getInstance().setItemEnabled(this, "remove_all", true);
        if (this.table.getSelectedRowCount() > 0) {
            DialogResources.getInstance().setItemEnabled(this, "read_id3tags", true);
            DialogResources.getInstance().setItemEnabled(this, "search_cover", true);
            DialogResources.getInstance().setItemEnabled(this, "calc_bpm_group", true);
            DialogResources.getInstance().setItemEnabled(this, "normalize_group", true);
            DialogResources.getInstance().setItemEnabled(this, "delete", true);
            DialogResources.getInstance().setItemEnabled(this, "remove", true);
            DialogResources.getInstance().setItemEnabled(this, "load_pl", true);
            DialogResources.getInstance().setItemEnabled(this, "edit_id3tags", true);
        } else {
            DialogResources.getInstance().setItemEnabled(this, "read_id3tags", false);
            DialogResources.getInstance().setItemEnabled(this, "search_cover", false);
            DialogResources.getInstance().setItemEnabled(this, "edit_id3tags", false);
            DialogResources.getInstance().setItemEnabled(this, "load_pl", false);
            DialogResources.getInstance().setItemEnabled(this, "remove", false);
            DialogResources.getInstance().setItemEnabled(this, "calc_bpm_group", false);
            DialogResources.getInstance().setItemEnabled(this, "normalize_group", false);
            DialogResources.getInstance().setItemEnabled(this, "delete", false);
        }
        // Reapplied after the selection branch, which would otherwise enable these two items
        // whenever rows are selected.
        if (!FeatureFlags.isEnabled(3)) {
            DialogResources.getInstance().setItemEnabled(this, "normalize_group", false);
            DialogResources.getInstance().setItemEnabled(this, "calc_bpm_group", false);
        }
        super.show(component, i, i1);
    }

    /**
     * Dispatches on the source component's name. The source must be a Component whose name is not
     * null, or the cast or the equals call throws.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        Component component;
        String name;
        if ((name = (component = (Component) event.getSource()).getName()).equals("edit_id3tags")) {
            FileRenamer.create(this.table.getSelectedTracks()).setVisible(true);
        } else if (name.equals("normalize_group")) {
            this.table.normalizeTracks();
        } else if (name.equals("calc_bpm_group")) {
            this.table.calcBpmTracks();
        } else if (name.equals("remove")) {
            this.table.removeTracks(false);
        } else if (name.equals("remove_all")) {
            this.table.removeAllTracks(false);
        } else if (name.equals("delete")) {
            this.table.deleteTracks();
        } else if (name.equals("edit_id3tags")) {
            this.table.editId3Tags();
        } else if (name.equals("search_cover")) {
            this.table.searchCover();
        } else if (name.equals("read_id3tags")) {
            this.table.readId3Tags();
        } else if (name.equals("add_files")) {
            this.table.addFiles();
        } else if (name.equals("add_dir")) {
            this.table.addDirectory();
        } else if (name.equals("add_cd")) {
            this.table.getPlaylistPanel().showDialog();
        } else if ("add_itunes_tracks".equals(name)) {
            this.table.addItunesTracks();
        } else if ("add_itunes_playlists".equals(name)) {
            this.table.addItunesPlaylists();
        } else if ("add_m3u_playlists".equals(name)) {
            this.table.addM3uPlaylists();
        } else if (name.equals("load_pl")) {
            CuePointSource selectedFile = this.table.getSelectedFile();
            if (this.table.getPlayer() != null && selectedFile != null) {
                this.table.getPlayer().loadFile(selectedFile, new Runnable[0]);
            }
        } else if (name.equals("save_pl")) {
            this.table.getPlaylistPanel().savePlaylist();
        } else if (name.equals("spread_randomly")) {
            this.table.getPlaylistPanel().spreadRandomly();
        } else if (name.equals("spread_equally")) {
            this.table.getPlaylistPanel().spreadEqually();
        } else if (name.equals("shuffle")) {
            this.table.getPlaylistPanel().reloadTracks();
        } else if (name.equals("select_all")) {
            this.table.selectAll();
        } else if (name.equals("show_location")) {
            this.table.showLocation();
        } else if (name.equals("export_tracks")) {
            this.table.exportTracks();
        }
        // Runs after every branch, including a name that matches no item.
        setVisible(false);
        FileArchivePanel.getInstance().getTableController().refresh();
    }
}
