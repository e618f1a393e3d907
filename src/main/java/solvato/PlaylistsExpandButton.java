/*
 * Expand toggle for the playlists widget, with a fixed label key and no tooltip.
 */
package solvato;

final class PlaylistsExpandButton extends ExpandToggleButton {

    PlaylistsExpandButton(PlaylistsWidget parent, AbstractWidget parent1) {
        super(parent1);
    }

    @Override
    public final String getTooltip() {
        return null;
    }

    @Override
    public final String getLabel() {
        return "button.playlistswidget.expand";
    }
}
