/*
 * A modal chooser that lets the user pick between two demo modes, kept as a single shared
 * instance. The constructor picks the language ("de", otherwise "en"), builds the JDialog and
 * starts loading this panel. initContent fills an activation image column and a card column
 * holding DemoCardPanel. The card's buttons write choice (1 or 2) and dispose the dialog. Closing
 * the window leaves choice unchanged, and it starts at 0. When the card's worker fires
 * "task_done", TaskDoneListener2 calls resizeDialog to fit the card's background height.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.CardLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

public class DemoDialog extends LoadingPanel {

	private JPanel activationPanel;

	JPanel cardPanel;

	private Translator localizer;

	LoadingPanel demoCard;
	
	CardLayout cardLayout;

    private static Logger logger =
            Logger.getLogger(DemoDialog.class.getName());

	JDialog dialog;

	/**
	 * 0 until a card button sets it to 1 (start demo) or 2 (the other demo).
	 */
	int choice = 0;

	private static DemoDialog instance = null;

	private StartupController mainFrame;

	String language;
	
	public final int getChoice() {
		return choice;
	}
	
	/**
	 * Synchronized so concurrent first calls build only one dialog. Later calls ignore their
	 * argument and return the first instance.
	 */
	public static synchronized DemoDialog getInstance(StartupController c) {
		if (instance == null) {
			instance = new DemoDialog(c);
		}
		return instance;
	}

	private DemoDialog(StartupController c) {
		mainFrame = c;
		this.localizer = Translator.getInstance();
		this.language = SystemPreferences.getInstance().getLocale().getLanguage();
		// Every locale other than German falls back to "en", so only _de and _en image resources
		// are ever requested.
		if (!language.equals("de")) {
			language = "en";
		}
		dialog = new JDialog(c.getMainFrame());
		dialog.setTitle(localizer.getText("general/dialogs/jdialog[@id=\'demo\']/title"));
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setBounds(50, 50, 670, 310);
		// setSize replaces the 310 height from setBounds, and setLocationRelativeTo below replaces
		// its 50,50 position, so the result is 670x440 centred on the main frame.
		dialog.setSize(670, 440);
		dialog.setResizable(true);
		dialog.setModal(true);
		dialog.setLocationRelativeTo(MainFrame.getInstance());

		this.startLoading();
	
		dialog.getContentPane().add(this);
		dialog.addWindowListener(new DemoDialogCloseListener(this));
	}

	@Override
	protected final void initContent() {

		// The first column is 163 wide for the activation image, and the second column holds the
		// card panel.
		double[][] panelLayoutSize = {
				{163, -1 },
				{ -1 } };
		setLayout(new TableLayout(panelLayoutSize));

		activationPanel = this.createActivationPanel();
		this.add(this.activationPanel, "0,0");

		DemoDialog self = this;
		
		JPanel panel = new JPanel();
		self.cardLayout = new CardLayout();
		self.cardLayout.setHgap(10);
		self.cardLayout.setVgap(10);
		panel.setLayout(self.cardLayout);
		self.cardPanel = panel;
		self.add(self.cardPanel, "1,0");
		
		DemoDialog c = self;
		// The card is created and its loading started only once; later calls just show the
		// existing card.
		if (self.demoCard == null) {
			self.demoCard = new DemoCardPanel(c);
			SwingWorker worker = self.demoCard.startLoading();
			// When loading finishes, this listener resizes the dialog to the card's background
			// height.
			worker.addPropertyChangeListener(new TaskDoneListener2(self));
			self.cardPanel.add("card1", self.demoCard);
			self.cardLayout.addLayoutComponent(self.demoCard, "card1");
		}
		self.cardLayout.show(self.cardPanel, "card1");
	}

	public final void resizeDialog(int newWidth, int height) {
		dialog.setSize(newWidth, height);
		dialog.validate();
		// Re-centres on the main frame, because changing the size would otherwise leave the dialog
		// off-centre.
		dialog.setLocationRelativeTo(mainFrame.getMainFrame());
	}

	private JPanel createActivationPanel() {
		String imageResourcePath =
				"/res/pics/main/activation_windows.png";
		// The Windows image is the default, so any platform not matched below also gets it.
		if (PlatformCheck.isWindows()) {
		} else if (PlatformCheck.isLinux()) {
			imageResourcePath = "/res/pics/main/activation_linux.png";
		} else if (PlatformCheck.isMac()) {
			imageResourcePath = "/res/pics/main/activation_mac.png";
		}

		final Image image =
				Toolkit.getDefaultToolkit().createImage(
						getClass().getResource(
								imageResourcePath));

		JPanel buttonPanel = new ImagePanel(this, image);
		double[][] buttonPanelLayoutSize = {
				{ -1 },
				{ 80, 30, 30, 30, 30, 30, 30, 30,
						30 } };
		buttonPanel.setLayout(new TableLayout(buttonPanelLayoutSize));

		MediaTracker mt = new MediaTracker(buttonPanel);
		mt.addImage(image, 0);
		try {
			// createImage loads asynchronously. Waiting here means the image is complete before
			// the panel is returned and painted. If interrupted, the wait is logged and the panel
			// is returned anyway.
			mt.waitForID(0);
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}

		return buttonPanel;
	}

	public final void showDialog(boolean visible) {
		// The dialog is modal, so showing it returns only after the dialog closes, and getChoice
		// then holds the result.
		dialog.setVisible(visible);
	}
}
