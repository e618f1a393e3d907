/*
 * Builds a small dialog with a wrapping status label over a progress bar inside a bordered panel,
 * with a hyperlink to the application website below them. The whole panel goes to showMainPanel
 * with no buttons and no default button. After construction, callers update the dialog through
 * setStatus and setProgress.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public final class AboutDialog extends MainDialog {

    private JPanel contentPanel = new JPanel();
    private WrappingLabel statusLabel;
    private ValueProgressBar progressBar;

    @Override
    public final void cancel() {
    }

    @Override
    public final void ok() {
    }

    public AboutDialog(MainFrame mainFrame) {
        super(mainFrame);

        contentPanel.setOpaque(false);
        // flowy stacks the label above the bar, "[fill,grow]" stretches both to full width, and
        // "push[][]push" centres the two rows vertically.
        contentPanel.setLayout(new MigLayout("ins 0 0 20 0, flowy", "[fill,grow]", "push[][]push"));
        contentPanel.setBorder(PanelBorders.createBorder(" ", contentPanel));

        statusLabel = new WrappingLabel("");
        progressBar = new ValueProgressBar();

        contentPanel.add(statusLabel, "");
        contentPanel.add(progressBar, "growx");

        final JXHyperlink jhl = new JXHyperlink();
        jhl.setText(SystemPreferences.getInstance().getAppWebsite());
        // The listener reads the website address from SystemPreferences again when clicked, so the
        // link text is only for display.
        jhl.addActionListener(new WebsiteLinkListener(this));

        // "w 250::" sets a minimum width of 250 for the outer panel. The link is centred and kept
        // at its own size by "grow 0".
        JPanel pnl = new JPanel(new MigLayout("ins 0 0 20 0, w 250::, flowy, fill", "[fill,grow]", "[][]"));
        pnl.setOpaque(false);
        pnl.add(contentPanel, "");
        pnl.add(jhl, "center, grow 0");

        showMainPanel(pnl, null, null);

        setSize(300, 300);
        packHeight();
        setLocationRelativeTo(mainFrame);
    }

    public final void setProgress(int progress) {
        progressBar.setValue(progress);
    }

    public final void setStatus(String status) {
        statusLabel.setText(status);
    }
}
