/*
 * Menu button for the special FX widget, labelled with the special FX menu control id and using
 * its qualified form as the tooltip.
 */
package solvato;

final class SpecialFxMenuButton extends MenuButton {

    SpecialFxMenuButton(SpecialFxWidget parent) {
        super();
    }

    @Override
    public final String getLabel() {
        return ControlId.WIDGET_MENU_SPECIAL_FX.getId();
    }

    @Override
    public final String getTooltip() {
        return ControlId.WIDGET_MENU_SPECIAL_FX.getQualifiedId();
    }
}
