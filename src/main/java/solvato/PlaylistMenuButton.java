/*
 * Menu button of a playlist widget: its display name and component id come from the
 * WIDGET_BUTTON_MENU control id, and its state from its observable button state's label.
 */
package solvato;

final class PlaylistMenuButton extends MenuButton {

    PlaylistMenuButton(PlaylistPanel playlist) {
    }

    @Override
    public final String getDisplayName() {
        return ControlId.WIDGET_BUTTON_MENU.getQualifiedId();
    }

    @Override
    public final String getComponentState() {
        return getObservableButtonState().getLabel();
    }

    @Override
    public final String getComponentId() {
        return ControlId.WIDGET_BUTTON_MENU.getId();
    }
}
