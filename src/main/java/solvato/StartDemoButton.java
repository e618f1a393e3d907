/*
 * Button for the first demo option, with a fixed text key and no icon key.
 */
package solvato;

final class StartDemoButton extends CustomButton {
	@Override
	public final String getTextKey() {
		return "button.start_demo";
	}

	@Override
	public final String getIconKey() {
		return null;
	}
	
	StartDemoButton(DemoDialog demo) {
	}
	
}
