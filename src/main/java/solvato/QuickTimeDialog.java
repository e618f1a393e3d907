/*
 * Builds a modal dialog telling the user that QuickTime is needed, with a headline, a message and
 * a single Close button. All texts come from TextLookup by XPath key, and colour placeholders are
 * expanded. Close, ok and cancel all dispose the dialog.
 */
package solvato;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

public final class QuickTimeDialog
extends MainDialog
{
	private JPanel mainPanel;
	private TextLookup xmlConfig = TextLookup.getInstance();
	private Button closeButton;


	public QuickTimeDialog()
	{
		// MainFrame.instance may still be null here, and the positioning code below handles that
		// case.
		super(MainFrame.instance);

		String headerText = xmlConfig
				.getText("filearchive/dialogs/dialog[@id='quicktime_needed']/message[@id='headline']");
		// The texts contain colour placeholders, so they are expanded before the panel is built.
		headerText = UiColors.getInstance().expandColors(headerText);

		String messageText = xmlConfig
				.getText("filearchive/dialogs/dialog[@id='quicktime_needed']/message[@id='message']");
		messageText = UiColors.getInstance().expandColors(messageText);
		setTitle(xmlConfig
				.getText("filearchive/dialogs/dialog[@id='quicktime_needed']/title"));

		closeButton = new Button("Close");
		closeButton.setOpaque(false);
		closeButton.addActionListener(new DialogCloseListener(this));
		xmlConfig.configure(closeButton, "general/jbutton[@id='close']");

		mainPanel = createMainPanel(headerText, messageText);

		JXPanel buttonPanel = createEmptyButtonPanel();
		buttonPanel.add(closeButton, "");

		showMainPanel(mainPanel, buttonPanel, closeButton);
		// Modal, so showing the dialog blocks input to other windows until it is closed.
		setModal(true);
		// The dialog is centred on the main frame when one exists and on the screen otherwise.
		if (MainFrame.instance != null) {
			setLocationRelativeTo(MainFrame.getInstance());
		} else {
			setLocationRelativeTo(null);
		}
	}


	@Override
	public final void ok() {
			dispose();
	}


	@Override
	public final void cancel()
	{
		dispose();
	}
}
