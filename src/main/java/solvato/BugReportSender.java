/*
 * Sends a bug report off the calling thread while the main window shows a wait cursor, then tells
 * the user the outcome in a translated dialog. BugReporter.offerBugReport creates it with the log
 * text and starts it on a new thread. run calls the static BugReporter.sendBugReport, restores the
 * default cursor, then shows the success or failure texts.
 */
package solvato;

import java.awt.Cursor;

import javax.swing.JOptionPane;

final class BugReportSender implements Runnable {

    private String currentLogContent;
    private BugReporter reportSender;

    BugReportSender(BugReporter reportSender, String logcontent) {
	this.reportSender = reportSender;
	this.currentLogContent = logcontent;
    }

    @Override
    public final void run() {

	MainFrame.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	// Blocks this worker thread for the whole HTTP exchange; true only when the server answered
	// with status 200.
	boolean rt = BugReporter.sendBugReport(this.currentLogContent);

	MainFrame.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	// Both outcomes use an information dialog and differ only in the translation keys.
	if (rt) {
	    String messageTitle = Translator.getInstance().getTextByKey("debug,debugdialogSucc,title");
	    String messageText = Translator.getInstance().getTextByKey("debug,debugdialogSucc,message");
	    DialogHelper.showMessageDialog(MainFrame.getInstance(), messageText, messageTitle, JOptionPane.INFORMATION_MESSAGE);
	} else {
	    String messageTitle = Translator.getInstance().getTextByKey("debug,debugdialogNotSucc,title");
	    String messageText = Translator.getInstance().getTextByKey("debug,debugdialogNotSucc,message");
	    DialogHelper.showMessageDialog(MainFrame.getInstance(), messageText, messageTitle, JOptionPane.INFORMATION_MESSAGE);
	}

    }
}
