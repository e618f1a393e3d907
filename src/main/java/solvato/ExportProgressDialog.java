package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * Shows the progress of copying files: a headline naming the target folder (a click runs the open
 * action), a progress bar, a status line and a cancel button.
 */
public final class ExportProgressDialog extends JDialog {

	private final JLabel headline = new JLabel();
	private final JLabel status = new JLabel(" ");
	private final JProgressBar progressBar = new JProgressBar(0, 100);
	private final JButton cancelButton = new JButton();
	private Runnable openAction;
	private Runnable cancelAction;
	private String cancelingMessage;

	public ExportProgressDialog() {
		super(MainFrame.getInstance());
		setLayout(new MigLayout("wrap 1", "[400!]", ""));
		add(headline, "growx");
		add(progressBar, "growx");
		add(status, "growx");
		add(cancelButton, "right");
		headline.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (openAction != null) {
					openAction.run();
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				status.setText(cancelingMessage);
				cancelButton.setEnabled(false);
				if (cancelAction != null) {
					cancelAction.run();
				}
			}
		});
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** The headline, HTML allowed */
	public final void setHeadline(String text) {
		headline.setText("<html>" + text + "</html>");
		pack();
	}

	public final JLabel getHeadline() {
		return headline;
	}

	/** Text of the cancel button and the text shown while cancelling */
	public final void setCancelMessages(String cancelText, String cancelingText) {
		cancelButton.setText(cancelText);
		cancelingMessage = cancelingText;
		pack();
	}

	/** Run when the headline is clicked */
	public final void setOpenAction(Runnable action) {
		openAction = action;
	}

	/** Run when cancel is pressed */
	public final void setCancelAction(Runnable action) {
		cancelAction = action;
	}

	public final void setStatusText(String text) {
		status.setText(text);
	}

	public final void updateProgress(ExportProgressInfo info) {
		progressBar.setValue(info.total > 0 ? (int) (100 * info.completed / info.total) : 0);
	}
}
