/*
 * Expand toggle for the notes widget, which takes its label and tooltip from the note block's
 * expand control id.
 */
package solvato;

final class NotesExpandButton extends ExpandToggleButton {

    NotesExpandButton(NotesWidget parent, AbstractWidget parent1) {
        super(parent1);
    }

    @Override
    public final String getLabel() {
        return ControlId.WIDGET_BUTTON_EXPAND_NOTEBLOCK.getId();
    }

    @Override
    public final String getTooltip() {
        return ControlId.WIDGET_BUTTON_EXPAND_NOTEBLOCK.getQualifiedId();
        
    }
}
