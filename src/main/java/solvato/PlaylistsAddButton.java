/*
 * Add button for the playlists widget, with a fixed label key and no tooltip.
 */
package solvato;

final class PlaylistsAddButton extends AddButton {

    PlaylistsAddButton(PlaylistsWidget parent) {
        super();
    }

    @Override
    public final String getTooltip() {
        return null;
    }

    @Override
    public final String getLabel() {
        return "button.playlistswidget.add";
    }
}
