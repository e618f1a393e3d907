/*
 * Menu button whose label and tooltip come from the WIDGET_BUTTON_MENU control id.
 */
package solvato;

final class WidgetMenuButtonItem extends MenuButton {
	WidgetMenuButtonItem(ArtistInfoWidget owner) {
	}

	public final String getLabel() {
		return ControlId.WIDGET_BUTTON_MENU.getId();
	}

	public final String getTooltip() {
		return ControlId.WIDGET_BUTTON_MENU.getQualifiedId();
	}
}
