/*
 * Shows the playlist group tree in a bordered scroll pane above a button bar with add, remove,
 * menu and expand buttons. The constructor only sets the layout. init builds the tree, the pane
 * and the bar, and the add, remove and menu listeners reach the tree through the package-visible
 * playlistModel field. save and load do nothing.
 */
package solvato;

import java.awt.Point;

import javax.swing.BorderFactory;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * The playlists widget.
 */
public final class PlaylistsWidget  extends AbstractWidget  {

    private DualScrollPane playlistView;
    PlaylistGroupTree playlistModel;

    private JXPanel playlistButtonBar;

    public PlaylistsWidget() {
        
        // Two rows: a growing first row for the scroll pane and a natural-height second row for
        // the bar, with no gap between them.
        this.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[fill,grow]0![]"));

        
    }

    @Override
    public final String getWidgetId() {
        return "playlists";
    }

    @Override
    public final String getName() {
        return "Playlists";
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }


    @Override
    public final void save() {
    }

    @Override
    public final void onPressed(Point pos) {
    }

    @Override
    public final void init() {
        // playlistModel stays null until init runs, and the listeners wired below read it.
        playlistModel = new PlaylistGroupTree(FileArchivePanel.getInstance());
        playlistView = new DualScrollPane(playlistModel);
        playlistView.setBorder(BorderFactory.createEmptyBorder());
        // This replaces the empty border set just above, so the pane ends up with the bar-coloured
        // line border.
        playlistView.setBorder(BorderFactory.createLineBorder(UiColors.WIDGET_BAR_COLOR));
        this.add(playlistView, "grow");

        playlistButtonBar = createButtonBar();
        playlistButtonBar.setBackground(UiColors.WIDGET_BAR_COLOR);

        PlaylistsAddButton addButton = new PlaylistsAddButton(this);
        addButton.addActionListener(new PlaylistsAddListener(this));
        PlaylistsRemoveButton removeButton = new PlaylistsRemoveButton(this);
        removeButton.addActionListener(new PlaylistsRemoveListener(this));
        PlaylistsMenuButton menuButton = new PlaylistsMenuButton(this);
        menuButton.addActionListener(new PlaylistsMenuListener(this));
        expandButton = new PlaylistsExpandButton(this, this);
        // Gaps of -1 make neighbouring buttons overlap by a pixel; the push gap after the fourth
        // button leaves the spare width to an empty fifth column.
        playlistButtonBar.setLayout(new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1![]-1![]-1:push[]", "[]"));

        playlistButtonBar.add(addButton, "");
        playlistButtonBar.add(removeButton, "");
        playlistButtonBar.add(menuButton, "");
        playlistButtonBar.add(expandButton, "");


        // Places the bar in column 0, row 1, below the scroll pane.
        this.add(playlistButtonBar, "cell 0 1");
    }

    @Override
    public final void load() {
    }

}
