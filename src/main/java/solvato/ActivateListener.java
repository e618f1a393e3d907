/*
 * Handles the Activate button. It checks the chosen licence key file against the entered order
 * number and records each check's result on the shared ActivationDialog. It then either installs
 * the licence and shows a success view, or shows the failure view. FeatureFlags.checkLicence does
 * the main check, and the loaded licence properties then give the operating system and version
 * checks. Success needs all four of valid, osValid, puidValid and versionValid. The dialog's flags
 * are read afterwards by showFailure and by ActivationDialog's window listener, so the order in
 * which they are set matters.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Listener for Activate button.
 *
 */
final class ActivateListener implements ActionListener {

    /**
     * The dialog whose fields supply the input and receive the results; this listener reads and
     * writes them directly.
     */
    private ActivationDialog dialog;

    ActivateListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        ActivationDialog dialog = this.dialog;

        /* Set activated to false to prevent unwanted
         *  exit of main application
         */
        dialog.activated = false;
        // valid becomes true only when checkLicence returns 1. It stays false when no file was
        // chosen, the file no longer exists, or any other result comes back.
        boolean valid = false;

        /* Remember the entered order number */
        dialog.orderNumber = String.valueOf(dialog.getOrderNumber());

        /* Check the chosen licence key file */
        if ((dialog.licenceFile != null) && dialog.licenceFile.exists()) {

            // Keeping the absolute path lets showActivationForm refill the key field when the user
            // comes back through Back.
            dialog.licencePath = dialog.licenceFile.getAbsolutePath();
            // The order number goes in as the long from getOrderNumber, so non-numeric input
            // arrives here as -1 rather than failing.
            final int result = FeatureFlags.checkLicence(dialog.licenceFile.getAbsolutePath(),
                    dialog.getOrderNumber());

            // Only a result of 1 counts as valid. A result of -11 clears puidValid so the failure
            // view adds the wrong_puid line, and any other result leaves the three flags
            // unchanged.
            if (result == 1) {
                valid = true;
                dialog.puidValid = true;

                /* Check other license values */
                dialog.osValid = FeatureFlags.getLicenceProperties()
                        .getProperty(ServerConfig.getInstance().decode("BRwxoDWB6io=")).equals(ServerConfig.getInstance().decode("bhVPicrpKTp2K/SQvmSqgQ=="));
                // The OS check passes if the licence property equals one encoded constant, or
                // failing that equals the current operating system name from SystemInfo.
                if (!dialog.osValid) {
                    dialog.osValid = FeatureFlags.getLicenceProperties()
                            .getProperty(ServerConfig.getInstance().decode("BRwxoDWB6io="))
                            .equals(SystemInfo.getOsName());
                }

                // The licence's allowed-version property is compared with the running application
                // version; SystemInfo.isVersionAllowed decides the rule.
                dialog.versionValid = SystemInfo.isVersionAllowed(FeatureFlags.getLicenceProperties().getProperty(
                        ServerConfig.getInstance().decode("f3bw/EFJAp3m3BV1dDkgSA==")),
                        SystemPreferences.getInstance().getAppVersion()); /* Current app version */
            } else if (result == -11) {
                dialog.puidValid = false;
            }
        }

        // This is set only after the key file is copied and the preferences are updated, and it
        // alone decides between the success and failure views below.
        boolean activationSuccess = false;

        /* Redirection to corresponding situation */
        if (valid && dialog.osValid
                && dialog.puidValid && dialog.versionValid) {

            /* Copy the licence key into the licence directory */
            final File licDir = ServerConfig.getInstance().getLicenceDirectory();

            // Copying the key must succeed before any preference changes. If it fails, an error
            // dialog and the failure view are shown, and the method returns with activated still
            // false.
            if (!FileHelper
                    .copyFile(dialog.licenceFile, licDir)) {
                final String msg
                        = dialog.textProvider.getText("errors/jdialog[@id='no_write_rights2']/title");

                String message
                        = dialog.textProvider.getText("errors/jdialog[@id='no_write_rights2']/message");

                // The placeholder $dir in the localized message is replaced by the licence key
                // directory in double quotes.
                message = message.replace("$dir", "\""
                        + SystemPreferences.getInstance().getLicenceKeyDirectory()
                        + "\"");
                // The error is parented to the static ActivationDialog.instance rather than to the
                // local dialog variable.
                DialogHelper.showError(
                        ActivationDialog.instance, message, msg);

                dialog.showFailure();
                return;
            }
            /* Set order number */
            SystemPreferences.getInstance().setPurchaseID(
                    dialog.getOrderNumber());

            /* Set user email */
            SystemPreferences.getInstance().setUserEmail(
                    FeatureFlags.getLicenceProperties().getProperty(
                            ServerConfig.getInstance().decode(
                                    LicenceProperty.USER_EMAIL.key)));

            /* set assumed as activated */
            dialog.activated = true;
            // From here on activated is true, so closing the window goes through the main frame's
            // quit path instead of just disposing the dialog.
            activationSuccess = true;

            // Professional and basic editions use the default skin
            if (FeatureFlags.isProfessional() || FeatureFlags.isBasic() ) {
                SystemPreferences.getInstance().chooseDefaultSkin();
            }

        }

        /* Display result of validation */
        if (activationSuccess) {
            /* Show successful dialog */
            /* Set information */
            final ActivationDialog dlg = dialog;

            // This builds the success view: a headline pane above a bordered panel holding the
            // edition message and, when needed, a restart note.
            JEditorPane cp = new JEditorPane();
            cp.setEditable(false);
            cp.setOpaque(false);
            cp.setContentType("text/html");

            String content = dlg.textProvider.getText(
                    "activation/messages/message[@id='activation_successful_headline']");

            cp.setText(UiColors.getInstance().formatHtml(content));

            JTextPane validMessagePane = new JTextPane();
            validMessagePane.setEditable(false);
            validMessagePane.setOpaque(false);
            validMessagePane.setContentType("text/html");

            // msg stays "?" if none of the four edition checks matches. Professional VE is tested
            // before Professional, so an edition that satisfies both gets the VE text.
            String msg = "?";

            if (FeatureFlags.isProfessionalVe()) {
                msg = dlg.textProvider.getText(
                    "activation/messages/message[@id='valid_message_professional_ve']");

            } else if (FeatureFlags.isProfessional()) {
                msg = dlg.textProvider.getText(
                    "activation/messages/message[@id='valid_message_professional']");

            } else if (FeatureFlags.isBasic()) {
                msg = dlg.textProvider.getText(
                    "activation/messages/message[@id='valid_message_basic']");

            } else if (FeatureFlags.isHome()) {
                msg = dlg.textProvider.getText(
                    "activation/messages/message[@id='valid_message_home']");
            }

            msg = "<div class=\"text1\">" + msg + "</div><br>";

            // The restart note is added only when the dialog was opened without a key path,
            // matching the Restart button chosen below.
            if (!dlg.launchedWithPath) {
                msg += "<br><div style=\"font-family:sans-serif;font-size:12pt;\"><b>"
                    + dlg.textProvider.getText("activation/messages/message[@id='restart']") + "</b></div>";
            }

            msg = UiColors.getInstance().formatHtml(msg);

            validMessagePane.setText(msg);

            JXPanel pn1 = dlg.createBorderPanel();
            pn1.setLayout(new MigLayout("", "[]", "[]"));
            pn1.add(validMessagePane);

            JXPanel pnLabels = new JXPanel();

            JXPanel pn2 = dlg.createEmptyButtonPanel();
            pn2.setLayout(new MigLayout("insets 2", "push[]push", ""));

            // The label given here is replaced by translateButton. With a key path,
            // StartDismissListener just closes the dialog; without one, RestartListener restarts
            // or exits.
            ActionButton btnContinue = new ActionButton("Start SoundDesk");
            btnContinue.setOpaque(false);

            if (dlg.launchedWithPath) {
                dlg.textProvider.translateButton(btnContinue,
                                "activation/jdialog/jbutton[@id='start_um']");
                btnContinue.addActionListener(new StartDismissListener(dlg));
            } else {
                dlg.textProvider.translateButton(btnContinue,
                                "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']");
                btnContinue.addActionListener(new RestartListener(dlg));
            }

            pn2.add(btnContinue, "");

            // There is one fill column at least 450 pixels wide, with rows stacked vertically and
            // no gaps, so the headline sits directly above the message panel.
            pnLabels.setLayout(new MigLayout("insets 0, flowy, gap 0", "[fill, grow, :450:]", "[pref!]"));

            pnLabels.setOpaque(false);
            pnLabels.add(cp, "");
            pnLabels.add(pn1, "");
            pnLabels.setPreferredSize(new java.awt.Dimension(450, 350));

            // btnContinue takes the same third-argument role in showMainPanel that activateButton
            // and changeLicenceButton take in the other views.
            dlg.showMainPanel(pnLabels, pn2, btnContinue);

        } else {
            /* Show failed */
            FeatureFlags.checkLicence(
                    ServerConfig.getInstance().getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID());
            // The call just above runs checkLicence again on the installed licence path and saved
            // purchase ID and ignores its result. showFailure then builds its messages from the
            // flags set earlier.
            dialog.showFailure();
        }
    }

}
