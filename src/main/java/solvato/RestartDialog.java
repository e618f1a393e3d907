/*
 * Restart dialog in two stages. The constructor builds a notice with restart and later buttons,
 * shown by showDialog. Restart disposes it and asks MainFrame to restart the application; later
 * only disposes it. If the restart fails, showRestartFailed rebuilds the same dialog as a failure
 * message with one OK button, which closes it through cancel, and shows it modally. Both layouts
 * put a 64 px app icon in a fixed 80 px column, with headline, wrapped message and buttons to its
 * right.
 */
package solvato;

import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;

/**
 * Dialog fuer eine Nutzerabfrage bzgl. eines Neustarts
 *
 */
public final class RestartDialog extends BaseDialog {
	/** Ueberschrift */
	private WrappingLabel headlineLabel;
	/** Nachricht */
	private JXLabel messageLabel;
	/** Icon */
	private WrappingLabel iconLabel;
	/** neustarten */
	private Button restartButton;
	/** Logger */
	private Logger logger = Logger.getLogger(getClass().getName());
	/** ok */
	private Button okButton;


	
	/**
	 * Konstruktor
	 *
	 */
	public RestartDialog() {
		super();

		final RestartDialog dialog = this;

		dialog.headlineLabel = new WrappingLabel("");
		
		IconCache.getInstance().setLabelText(dialog.headlineLabel, "setup/dialogs/dialog[@id='restart_um']/jlabel[@id='headline']");
		
		dialog.headlineLabel.setFont(dialog.headlineLabel.getFont().deriveFont(Font.BOLD));

		dialog.messageLabel = new JXLabel();
		
		IconCache.getInstance().setLabelText(dialog.messageLabel, "setup/dialogs/dialog[@id='restart_um']/jlabel[@id='message']");
		
		dialog.messageLabel.setFont(dialog.messageLabel.getFont().deriveFont(11f));
		dialog.messageLabel.setLineWrap(true);

		// The icon is requested at 64 px, and any other size is scaled smoothly to 64 x 64, so a
		// 128 x 128 image is shrunk. With no image, an empty label still fills the icon column.
		Image image = AppDirectories.getAppIcon(Integer.valueOf(64));
		if (image != null) {
			if (image.getWidth(null) != 64 || image.getHeight(null) != 64) {
				image = image.getScaledInstance(64, 64, Image.SCALE_SMOOTH);
			}
			dialog.iconLabel = new WrappingLabel(new ImageIcon(image));
		} else {
			dialog.iconLabel = new WrappingLabel();
		}

		dialog.restartButton = new Button();
		
		IconCache.getInstance().setButtonText(dialog.restartButton, "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']");

		dialog.restartButton.addActionListener(new RestartOkListener(dialog));

		final Button cancelButton = new Button();
		
		IconCache.getInstance().setButtonText(cancelButton, "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='later']");

		cancelButton.addActionListener(new RestartCancelListener(dialog));

		// The preferred width is 350 px; the first column is fixed at 80 px for the icon.
		dialog.setLayout(new MigLayout("w :350:", "[80!][]", "[]"));

		// The icon spans the headline, message and button rows.
		dialog.add(dialog.iconLabel, "spany 3");
		dialog.add(dialog.headlineLabel, "");
		// skip 1 leaves the icon column free in the new row; the message wants 400 px but may
		// shrink to 10.
		dialog.add(dialog.messageLabel, "newline, skip 1, gaptop 5, w 10:400:");

		JPanel panel;
		panel = new JPanel();
		panel.setLayout(new MigLayout("ins 0", "", ""));
		// Both buttons share cell 0 0; their ok and cancel tags let MigLayout order them by the
		// platform's button order.
		panel.add(dialog.restartButton, "tag ok, cell 0 0");
		panel.add(cancelButton, "tag cancel, cell 0 0");
		dialog.add(panel, "newline, skip 1, gaptop 10, gapbottom 15");
		// The message wraps at the width its column has in the 350 px notice, so one pack gives it its height.
		dialog.messageLabel.setMaxLineSpan(252);
		dialog.pack();
		// A null reference centres the dialog on the screen.
		dialog.setLocationRelativeTo(null);
		// Enter triggers the restart button.
		dialog.getRootPane().setDefaultButton(dialog.restartButton);
	}

	/**
	 * Schliesst den Dialog
	 *
	 */
	@Override
	public final void cancel() {

		dispose();
	}

	/**
	 * Bestaetigt den Dialog
	 *
	 */
	@Override
	public final void ok() {

		// The dialog is disposed before the restart is requested.
		dispose();

		// Einen Neustart der Anwendung ausloesen
		MainFrame.getInstance().restartApplication();
	}

	/**
	 * Zeigt den Dialog an
	 *
	 */
	public final void showDialog() {
		final RestartDialog dialog = this;

		dialog.setVisible(true);
	}

	/**
	 * Display an error message.
	 * @param scriptFileTolaunch The file the application was to be restarted from
	 */
	public final void showRestartFailed(final File scriptFileTolaunch) {

		final RestartDialog dialog;
		
		dialog = this;
		
		// With a null file the log line ends without a path.
		String startFailedFilename = "";
		
		if (scriptFileTolaunch != null) {
			startFailedFilename = scriptFileTolaunch.getAbsolutePath();
		}

		dialog.logger.info(String.format("Couldn't restart App from %s", startFailedFilename));
		// The notice the constructor built gives way to the failure message.
		dialog.getContentPane().removeAll();

		// New labels replace the detached ones; the headline uses the same key as the notice,
		// while the message uses a failure key.
		dialog.headlineLabel = new WrappingLabel("");
		
		IconCache.getInstance().setLabelText(dialog.headlineLabel, "setup/dialogs/dialog[@id='restart_um']/jlabel[@id='headline']");
		
		dialog.headlineLabel.setFont(dialog.headlineLabel.getFont().deriveFont(Font.BOLD));

		dialog.messageLabel = new JXLabel();
		dialog.messageLabel.setText("");
		
		IconCache.getInstance().setLabelText(dialog.messageLabel, "setup/dialogs/dialog[@id='restart_um']/jlabel[@id='failed_restarting']");
		
		dialog.messageLabel.setFont(dialog.messageLabel.getFont().deriveFont(11f));
		dialog.messageLabel.setLineWrap(true);

		// With no image, iconLabel keeps the constructor's label, which removeAll detached, so it
		// is added again below.
		Image image = AppDirectories.getAppIcon(Integer.valueOf(64));
		if (image != null) {
			if (image.getWidth(null) != 64 || image.getHeight(null) != 64) {
				image = image.getScaledInstance(64, 64, Image.SCALE_SMOOTH);
			}
			dialog.iconLabel = new WrappingLabel(new ImageIcon(image));
		}
		
		dialog.okButton = new Button();
		
		IconCache.getInstance().setButtonText(dialog.okButton, "general/jbutton[@id='ok']");

		// RestartFailedOkListener calls cancel, so OK only disposes the dialog.
		dialog.okButton.addActionListener(new RestartFailedOkListener(dialog));

		// jetzt kommen die Komponenten zusammenfuegen
		dialog.setLayout(new MigLayout("w :380:", "[80!][]", "[]"));

		dialog.add(dialog.iconLabel, "spany 3");
		dialog.add(dialog.headlineLabel, "");
		dialog.add(dialog.messageLabel, "newline, skip 1, gaptop 5, w 10:400:");

		JPanel panel;
		panel = new JPanel();
		panel.setLayout(new MigLayout("ins 0", "", ""));
		panel.add(dialog.okButton, "tag ok, cell 0 0");
		dialog.add(panel, "newline, skip 1, gaptop 10, gapbottom 15");
		// 30 px more than the notice's 252, because this layout is 30 px wider (380 against 350).
		dialog.messageLabel.setMaxLineSpan(282);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.getRootPane().setDefaultButton(dialog.okButton);

		// Shown from here, while the constructor path needs showDialog; modal, so that the program ends only after its OK.
		setModal(true);
		setVisible(true);
	}
}
