/*
 * Builds and shows a resizable frame where the user ticks iTunes playlists to import. The
 * constructor lays out a title label, a scrolling loading panel, select-all and select-none links,
 * and import and cancel buttons, then starts loading and shows the frame. PlaylistLoadPanel fills
 * playlists and playlistList and enables importButton once the library loads. selectAll,
 * selectNone and the list listeners flip each PlaylistItem's selected flag, and approve announces
 * the choice as a DIALOG_APPROVED property change, during which listeners can read the ticked
 * items through getSelectedPlaylists.
 */
package solvato;

import java.awt.GridLayout;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import org.jdesktop.swingx.JXHyperlink;

public final class ITunesPlaylistChooser extends JPanel {
    BaseFrame dialog;
    ITunesLibrary library;
    Translator resources;

    JList playlistList;
    /**
     * PlaylistItem wrappers set by PlaylistLoadPanel once the library loads; the list shows these
     * same objects.
     */
    Vector playlists;
    /**
     * Enabled by PlaylistLoadPanel only after a successful load, disabled otherwise.
     */
    ActionButton importButton;
    /**
     * Fired by approve with old value false and new value true; because the two values differ,
     * every call reaches the listeners.
     */
    public static String DIALOG_APPROVED = "dialog_approved";

    public ITunesPlaylistChooser() {
        Logger.getLogger(getClass().getName());
        resources = Translator.getInstance();
        dialog = new BaseFrame(
                resources.getString("filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/title")
        );
        dialog.addWindowListener(new ChooserWindowAdapter(this));
        dialog.setSize(380, 330);
        dialog.setResizable(true);
        dialog.add(this);

        // -1.0 fills the remaining space, -2.0 takes the preferred size
        double[][] sizes = {{-1.0}, {-2.0, -1.0, -2.0, -2.0}};
        TableLayout tableLayout = new TableLayout(sizes);
        tableLayout.setVGap(10);
        setLayout(tableLayout);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JLabel titleLabel = new JLabel();
        resources.setLabelText(titleLabel, "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/jlabel[@id='select_playlist']");
        add(titleLabel, "0,0");

        LoadingPanel loadingPanel = new PlaylistLoadPanel(this);
        loadingPanel.setLayout(new GridLayout(1, 1));
        add(new JScrollPane(loadingPanel), "0,1");

        double[][] quickLayoutArgs = {{-2.0, 10.0, -2.0}, {-2.0}};
        JPanel quickLinkPanel = new JPanel(new TableLayout(quickLayoutArgs));
        JXHyperlink selectAllLink = new JXHyperlink(new SelectAllAction(this));
        selectAllLink.setText(resources.getString("filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/message[@id='select_all']"));
        JXHyperlink selectNoneLink = new JXHyperlink(new SelectNoneAction(this));
        selectNoneLink.setText(resources.getString("filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/message[@id='select_none']"));
        quickLinkPanel.add(selectAllLink, "0,0");
        quickLinkPanel.add(selectNoneLink, "2,0");
        add(quickLinkPanel, "0,2");

        JPanel buttonPanel = new JPanel();
        add(buttonPanel, "0,3");
        importButton = new ActionButton(resources.getString("filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/button[@id='import']/label"));
        importButton.addActionListener(new ImportAction(this));
        buttonPanel.add(importButton);
        ActionButton cancelButton = new ActionButton();
        resources.setButtonText(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new ITunesChooserCancelAction(this));
        buttonPanel.add(cancelButton);
        loadingPanel.startLoading();
        doLayout();
        // A null argument centres the frame on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    public final void selectAll() {
        for (Object o : playlists) {
            PlaylistItem item = (PlaylistItem) o;
            item.selected = true;
        }
        // Only the item flags change, not the list model, so a repaint is needed to redraw them.
        playlistList.repaint();
    }

    public final void selectNone() {
        for (Object playlist : playlists) {
            PlaylistItem item = (PlaylistItem) playlist;
            item.selected = false;
        }
        playlistList.repaint();
    }

    /**
     * Walks the model in display order and copies each ticked item into a new Vector, which is
     * empty when nothing is ticked; five rows with rows 1 and 4 ticked give a two-item Vector in
     * that order.
     */
    public final Vector getSelectedPlaylists() {
        ListModel listModel = playlistList.getModel();
        Vector playlists = new Vector(listModel.getSize());
        for(int i=0; i<listModel.getSize(); i++) {
            PlaylistItem item = (PlaylistItem) listModel.getElementAt(i);
            if (item.selected) {
                playlists.add(item);
            }
        }
        return playlists;
    }

    final void approve() {
        // The event fires before dispose, so listeners can still call getSelectedPlaylists.
        firePropertyChange(DIALOG_APPROVED, false, true);
        dialog.dispose();
    }
}
