/*
 * Add button for the playlist strip; it ignores its constructor argument, and its name, id and
 * state methods each return null.
 */
package solvato;

final class PlaylistButton extends AddButton {

    PlaylistButton(PlaylistPanel playlist) {
    }

    @Override
    public final String getDisplayName() {
        return null;
    }

    @Override
    public final String getComponentId() {
        return null;
    }

    @Override
    public final String getComponentState() {
        return null;
    }
}
