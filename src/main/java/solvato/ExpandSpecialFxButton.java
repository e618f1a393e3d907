/*
 * Expand toggle for a widget; its label and display name come from the
 * WIDGET_BUTTON_EXPAND_SPECIAL_FX control id.
 */
package solvato;

final class ExpandSpecialFxButton extends ExpandToggleButton {

	ExpandSpecialFxButton(ArtistInfoWidget owner,
			AbstractWidget widget) {
		super(widget);
	}

	public final String getLabel() {
		return ControlId.WIDGET_BUTTON_EXPAND_SPECIAL_FX.getId();
	}

	public final String getDisplayName() {
		return ControlId.WIDGET_BUTTON_EXPAND_SPECIAL_FX.getQualifiedId();
	}
}
