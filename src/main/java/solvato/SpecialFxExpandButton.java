/*
 * Expand toggle for the special FX widget, which takes its label and tooltip from the special FX
 * expand control id.
 */
package solvato;

final class SpecialFxExpandButton extends ExpandToggleButton {
    
    SpecialFxExpandButton(SpecialFxWidget parent, AbstractWidget parent1) {
        super(parent1);
    }

    @Override
    public final String getLabel() {
        return ControlId.WIDGET_BUTTON_EXPAND_SPECIAL_FX.getId();
    }

    @Override
    public final String getTooltip() {
        return ControlId.WIDGET_BUTTON_EXPAND_SPECIAL_FX.getQualifiedId();
    }
}
