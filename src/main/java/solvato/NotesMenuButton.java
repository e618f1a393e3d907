/*
 * Menu button for the notes widget, labelled with the note block menu control id and using its
 * qualified form as the tooltip.
 */
package solvato;

final class NotesMenuButton extends MenuButton {

    NotesMenuButton(NotesWidget parent) {
        super();
    }

    @Override
    public final String getLabel() {
        return ControlId.WIDGET_BUTTON_MENU_NOTEBLOCK.getId();
    }

    @Override
    public final String getTooltip() {
        return ControlId.WIDGET_BUTTON_MENU_NOTEBLOCK.getQualifiedId();
    }

}
