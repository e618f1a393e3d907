package solvato;

final class UiRefreshComboBox extends ChoiceBox {
	/**
	 * Gibt alle gegebene Elemente ins Auswahlmenue aus
	 *
	 * @param items
	 *            die Elemente
	 */
	UiRefreshComboBox(final LightControllerPanel owner, final Object[] items) {
		// updateUI runs again on every look-and-feel change, so the custom UI is put back over the
		// default each time.
		super(items);
	}

	@Override
	public final void updateUI() {
		super.updateUI();

		if (PlatformCheck.isCustomUiEnabled()) {
			setUI(new CustomComboBoxUI());
		}
	}
}
