/*
 * Base class for small configuration dialogs. The constructor creates a dialog, puts the
 * subclass's content panel on top with an OK/Cancel row beneath, and then calls buildContent. OK
 * runs onOk and Cancel or window closing runs onCancel, and each then disposes the dialog; the
 * dialog's own ok() calls apply instead. The subclass hooks are called from this constructor, so
 * they run before the subclass's own field initialisers.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public abstract class ConfigDialogPanel extends JXPanel {
    JDialog dialog;
    protected TextLookup skinManager = TextLookup.getInstance();
    protected SystemPreferences preferences;
    protected JPanel buttonPanel;

    public ConfigDialogPanel() {
        Logger.getLogger(getClass().getName());
        preferences = SystemPreferences.getInstance();
        // The first frame the application created becomes the dialog's owner, so at least one
        // frame must exist or the array index fails.
        Frame owner = JFrame.getFrames()[0];
        PlatformCheck.isMac();
        ConfigDialog configDialog;
        (configDialog = new ConfigDialog(this, owner)).getRootPane().putClientProperty("Window.style", "small");
        configDialog.addWindowListener(new ConfigDialogCloseListener(this));
        configDialog.setLocationRelativeTo(null);
        configDialog.setSize(270, 200);
        configDialog.setAlwaysOnTop(true);
        configDialog.add(this);
        dialog = configDialog;
        ConfigDialogPanel configDialogPanel;
        (configDialogPanel = this).dialog.setTitle(
                skinManager.getString(
                        "middleconsole/sampleplayer/dialog[@id='sampleplayer_configuration']/title"));
        // createContentPanel runs before buildContent, and the panel it returns is made
        // transparent so the dialog background shows through.
        JPanel contentPanel = configDialogPanel.createContentPanel();
        contentPanel.setOpaque(false);
        configDialogPanel.setLayout(new MigLayout("inset 2 2 2 2, flowy, hidemode 2", "[fill,grow]", "[][]"));
        configDialogPanel.add(contentPanel, "");
        buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        ActionButton okButton;
        skinManager.applySkin(okButton = new OkButton(this), "general/jbutton[@id='ok']");
        okButton.addActionListener(new OkClickListener(this));
        // Marks OK as the button that can act as the root pane's default button.
        okButton.setDefaultCapable(true);
        ActionButton cancelButton;
        skinManager.applySkin(cancelButton = new CancelButton(this), "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelClickListener(this));
        buttonPanel.setLayout(new MigLayout("insets 0 0 0 0", "push[]push", "[]"));
        buttonPanel.add(okButton, "tag ok, cell 0 0");
        buttonPanel.add(cancelButton, "tag cancel, cell 0 0");
        // The flowy layout stacks cells vertically, so cell 0 3 places the button row below the
        // content panel.
        configDialogPanel.add(buttonPanel, "cell 0 3");
        buildContent();
    }

    protected abstract void onCancel();

    protected abstract void buildContent();

    protected abstract void onOk();

    public abstract JPanel createContentPanel();

    protected abstract void apply();

    /**
     * Positions the dialog first, then shows or hides it, so it appears at the given point.
     */
    public final void showAt(Point location, boolean visible) {
        dialog.setLocation(location);
        setVisible(visible);
    }

    /**
     * Shows or hides the dialog together with the panel. The dialog is packed first so it fits the
     * current content.
     */
    @Override
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);
        dialog.pack();
        dialog.setVisible(aFlag);
    }
}
