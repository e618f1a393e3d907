/*
 * Remove button of a playlist widget: its display name and component id come from the
 * WIDGET_BUTTON_REMOVE control id, and its state from its observable button state's label.
 */
package solvato;

final class PlaylistRemoveButton extends RemoveButton {

    PlaylistRemoveButton(PlaylistPanel playlist) {
    }

    @Override
    public final String getDisplayName() {
        return ControlId.WIDGET_BUTTON_REMOVE.getQualifiedId();
    }

    @Override
    public final String getComponentState() {
        return getObservableButtonState().getLabel();
    }

    @Override
    public final String getComponentId() {
        return ControlId.WIDGET_BUTTON_REMOVE.getId();
    }
}
