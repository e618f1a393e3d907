package solvato;

/**
 * Menu button of the sample player widget; label and tooltip come from the sample player menu id.
 */
final class SamplePlayerMenuButton extends MenuButton {

    SamplePlayerMenuButton(SamplePlayerPanel parent) {
        super();
    }

    @Override
    public final String getLabel() {
        return ControlId.WIDGET_BUTTON_MENU_SAMPLEPLAYER.getId();
    }

    @Override
    public final String getTooltip() {
        return ControlId.WIDGET_BUTTON_MENU_SAMPLEPLAYER.getQualifiedId();
    }
}
