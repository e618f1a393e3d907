package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * Shows that the disk is being scanned for media files; the user can abort the scan.
 */
public final class ScanProgressDialog extends JDialog {

	private volatile boolean aborted;

	/**
	 * @param message the text shown; null for a default one
	 */
	public ScanProgressDialog(JFrame owner, String message) {
		super(owner);
		setLayout(new MigLayout("insets 10, flowy", "[fill,grow]", "[][][]"));
		add(new JLabel(message != null ? message : "Scanning for media files..."));
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		add(progressBar);
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aborted = true;
			}
		});
		add(cancelButton, "align right, growx 0");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				aborted = true;
			}
		});
		pack();
		setLocationRelativeTo(owner);
	}

	/** True once the user cancelled or closed the dialog. */
	public boolean isAborted() {
		return aborted;
	}
}
