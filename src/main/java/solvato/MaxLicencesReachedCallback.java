/*
 * Licence-limit callback: shows a message with the allowed licence count filled in, then forces
 * the application to quit without asking.
 */
package solvato;

final class MaxLicencesReachedCallback implements LicenceLimitCallback {
	
	private MainFrame mainFrame;
	private int licenceCount;

	MaxLicencesReachedCallback(MainFrame mainFrame, int allowedLicences) {
		this.mainFrame = mainFrame;
		this.licenceCount = allowedLicences;
	}

	@Override
	public void showMaxLicencesDialog() {
		String msg;
		
		String title = Translator.getInstance().getString("general/dialogs/jdialog[@id='max_no_licences_reached']/title");
		msg = Translator.getInstance().getString("general/dialogs/jdialog[@id='max_no_licences_reached']/message");
			// Braces are escaped since replaceAll reads a regex; e.g. with licenceCount 3 every
			// {no_licences} becomes 3.
			msg = msg.replaceAll("\\{no_licences\\}", ""+licenceCount);
		Dialogs.showMessage(mainFrame, 300, msg, title);
		mainFrame.quitApplication(true);
	}

}
