/*
 * Button for the second demo option, with a fixed text key and no icon key.
 */
package solvato;

final class BafreeDemoButton extends CustomButton {
	@Override
	public final String getTextKey() {
		return "button.start_basic_demo";
	}

	@Override
	public final String getIconKey() {
		return null;
	}
	
	BafreeDemoButton(DemoDialog demo) {
	}
	
}
