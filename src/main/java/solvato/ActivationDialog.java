/*
 * A modal dialog that shows either the installed licence details or a form for activating with a
 * key file and order number. It also hosts the success and failure views that the listeners switch
 * between. One shared instance is created lazily through getInstance, and the constructor picks
 * the starting view. Package-private fields hold the chosen file, the entered values, the check
 * flags and the activated state, and the listeners read and write them directly. Each view builder
 * makes a fresh content panel and button row and passes them to showMainPanel together with one of
 * its buttons.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;

/**
 * Dialog to activate the product.
 *
 */
public final class ActivationDialog extends MainDialog{

    /**
     * Pattern that matches licence key file
     */
    static Pattern licenceKeyFilePattern = Pattern.compile(".*?(-|_)\\s*(\\d+)\\.um4key",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Only getInstance assigns this. Once it is set, later getInstance calls return it whatever
     * their arguments, so a key path passed later has no effect.
     */
    static ActivationDialog instance;
    /**
     * Looks up localized strings and label or button text by path-like keys. It is assigned in the
     * constructor before any text is read.
     */
    TextLookup textProvider;

    /**
     * True when a key path was passed in. On the success view it selects the Start button and no
     * restart note, instead of the Restart button with its note.
     */
    boolean launchedWithPath = false;

    /**
     * The chosen key file; it is null until a path is passed in or the file chooser stores a
     * choice. Being null at construction is one condition for opening the licence info view.
     */
    File licenceFile = null;

    /**
     * This field and orderNumberField are replaced each time showActivationForm runs, and
     * listeners reach them through the dialog, so they always see the current form.
     */
    PathField licenceKeyField;

    PathField orderNumberField;

    /**
     * Starts disabled on each new form; FieldChangeListener and LicenceFileChooser enable it once
     * both fields hold text.
     */
    Button activateButton;

    /**
     * Set true only by ActivateListener after the copy and preference updates succeed;
     * ActivationWindowListener reads it when the window is closed.
     */
    boolean activated = false;

    /**
     * These three flags start true and only ActivateListener clears them; showFailure adds one red
     * line for each flag that is false.
     */
    boolean osValid = true;
    boolean puidValid = true;
    boolean versionValid = true;
    private Button changeLicenceButton;
    private JTextPane failureMessagePane;

    /**
     * Order number
     */
    String orderNumber = "";

    /**
     * Licence file path
     */
    String licencePath = "";

    /** Creates the dialog; a non-null licence key path preselects that file.
     *
     * @param parent
     * @param licenceKeyPath
     */
    private ActivationDialog(Frame parent, String licenceKeyPath) {
        super(parent);

        // A supplied path preselects the file and fills licencePath so the form shows it;
        // launchedWithPath records that the dialog was opened this way.
        if(licenceKeyPath != null) {
            this.licenceFile = new File(licenceKeyPath);
            this.licencePath = licenceKeyPath;
            this.launchedWithPath = true;
        }

        // This must run before setTitle and the view builders, which all read their text through
        // it.
        this.textProvider = Translator.getTextProvider();

        /* Initialize content */
        setModal(true);
        setTitle(textProvider.getText("activation/jdialog/jlabel[@id='dialog_title']"));
        super.createBasicGUI();

        // The info view opens only when no path was passed, the installed licence checks out with
        // the saved purchase ID (result 1), and the licence is not trial, demo or time-limited.
        // Otherwise the activation form opens, so a valid trial licence still shows the form.
        if (licenceFile == null
                && FeatureFlags.checkLicence(ServerConfig.getInstance().getLicenceFilePath(),
                        SystemPreferences.getInstance().getPurchaseID()) == 1
                   && !FeatureFlags.isTrial()
              && !FeatureFlags.isDemo()
              && !FeatureFlags.isTimeLimited()) {
            showPurchaseInfo();
        } else {
            this.showActivationForm();
        }

        // Closing the window goes to ActivationWindowListener, which disposes the dialog, or quits
        // through the main frame once activated is true.
        addWindowListener(new ActivationWindowListener(this));

        // pack sizes the dialog from the preferred sizes set on the view panels, and then the
        // dialog is centred on the screen.
        pack();

        setLocationRelativeTo(null);

    }

    /**
     * Returns the shared ActivationDialog, creating it on first use.
     *
     * @param parent
     * @return instance of ActivationDialog
     */

    public static synchronized ActivationDialog getInstance(Frame parent) {
        // Synchronized so that two callers cannot both create a dialog; parent is used only by the
        // call that creates it.
        if (instance == null) {
            instance = new ActivationDialog(parent, null);
        }

        return instance;
    }


    /**
     * Returns the shared ActivationDialog, creating it on first use.
     *
     * @param parent
     * @param licenceKeyPath
     * @return instance of ActivationDialog
     */

    public static synchronized ActivationDialog getInstance(Frame parent, String licenceKeyPath) {
        // The key path takes effect only if this call creates the dialog; an existing instance is
        // returned unchanged.
        if (instance == null) {
            instance = new ActivationDialog(parent, licenceKeyPath);
        }
        return instance;
    }



    /**
     * Shows the current licence information.
     */
    private void showPurchaseInfo() {
        // Builds the read-only licence info view: an HTML intro with links, a table of name, date,
        // order number and version, and Change Licence and Close buttons.
        JXEditorPane cp = new JXEditorPane();
        cp.setEditable(false);
        cp.setOpaque(false);
        cp.setContentType("text/html");
        cp.addHyperlinkListener(new InfoDialogLinkListener(this));

        String content = textProvider.getText(
                "activation/messages/message[@id='liceneInfo']");

        cp.setText(UiColors.getInstance().formatHtml(content));

        JXPanel pnw = new JXPanel();
        pnw.setOpaque(false);
        pnw.setBorder(PanelBorders.createTitledBorder(" ", pnw));

        WrappingLabel lblName = new WrappingLabel("Name");
        textProvider.translateLabel(lblName,
                "activation/jdialog[@id='activation']/jlabel[@id='name']");

        lblName.setForeground(new Color(0x4E4E4E));

        WrappingLabel lblDate = new WrappingLabel("Datum");
        textProvider.translateLabel(lblDate,
                "activation/jdialog[@id='activation']/jlabel[@id='date']");

        lblDate.setForeground(new Color(0x4E4E4E));

        WrappingLabel lblOrderId = new WrappingLabel("Order Number");
        textProvider.translateLabel(lblOrderId,
                "activation/jdialog[@id='activation']/jlabel[@id='ordernumber']");

        lblOrderId.setForeground(new Color(0x4E4E4E));

        WrappingLabel lblVersion = new WrappingLabel("Version");
        textProvider.translateLabel(lblVersion,
                "activation/jdialog[@id='activation']/jlabel[@id='version']");

        lblVersion.setForeground(new Color(0x4E4E4E));

        WrappingLabel tdName = new WrappingLabel();

        WrappingLabel tdDate = new WrappingLabel();

        WrappingLabel tdVersion = new WrappingLabel();

        WrappingLabel tdOrderId = new WrappingLabel();

        // The purchase date comes from a property whose key is decoded from an encoded constant,
        // and it falls back to "?" when that property is missing.
        String purchaseDate = FeatureFlags.getLicenceProperties().getProperty(ServerConfig.getInstance().decode("LHl1xhBHVHJs8mPNjAL7hQ=="), "?");

        // A value in day/month/year form is parsed and reformatted as a medium-length date in the
        // user's locale. If parsing fails, including for the "?" fallback, the exception is
        // swallowed and the raw text is shown.
        try {
           SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
           Date date = f.parse(purchaseDate);

           DateFormat df = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, SystemPreferences.getInstance().getLocale());
           purchaseDate = df.format(date);
        } catch (Exception e) {
            // Do nothing
        }

        // Missing properties fall back to "unregistered" for the name and to the version text for
        // the order number.
        tdName.setText(FeatureFlags.getLicenceProperties().getProperty(ServerConfig.getInstance().decode(LicenceProperty.REGNAME.key), "unregistered"));

        tdDate.setText(purchaseDate);

        tdVersion.setText(FeatureFlags.getVersionText());

        tdOrderId.setText(FeatureFlags.getLicenceProperties().getProperty(ServerConfig.getInstance().decode(LicenceProperty.PURCHASE_ID.key), FeatureFlags.getVersionText()));

        // The layout has a label column, a fixed 10-pixel gap and a growing value column, and each
        // newline constraint starts a new row.
        pnw.setLayout(new MigLayout("insets 0", "[]10![grow,fill]","[]"));
        pnw.add(lblName, "right");
        pnw.add(tdName, "right");
        pnw.add(lblDate, "newline, right");
        pnw.add(tdDate, "left");
        pnw.add(lblOrderId, "newline,right");
        pnw.add(tdOrderId, "left");
        pnw.add(lblVersion, "newline,right");
        pnw.add(tdVersion, "left");


        JXPanel pnMes = new JXPanel();
        pnMes.setOpaque(false);
        pnMes.setLayout(new MigLayout(" insets 0, flowy", "[fill,grow]", "[]"));
        pnMes.add(cp, "");
        pnMes.add(pnw, "grow");

        JXPanel pnBtn = this.createEmptyButtonPanel();

        pnBtn.setLayout(new MigLayout("insets 2", "push[][]push", ""));

        changeLicenceButton = new Button("Change Licence");
        changeLicenceButton.setOpaque(false);
        changeLicenceButton.addActionListener(new ChangeLicenceListener(this));
        textProvider.translateButton(changeLicenceButton,
                "activation/jdialog/jbutton[@id='change']");

        ActionButton dsBtn = new ActionButton("Close");
        dsBtn.setOpaque(false);

        textProvider.translateButton(dsBtn,
                "activation/jdialog/jbutton[@id='close']");

        dsBtn.addActionListener(new InfoCloseListener(this));

        // MigLayout's tag ok and tag cancel let it order these buttons by platform convention.
        pnBtn.add(changeLicenceButton, "tag ok");
        pnBtn.add(dsBtn, "tag cancel");
        pnMes.setPreferredSize(new java.awt.Dimension(450, 300));

        /* Display content */
        showMainPanel(pnMes, pnBtn, changeLicenceButton);

    }

    /**
     * Main Form for reading activation properties from user
     */
    final void showActivationForm() {

        /* Set information message */
        String content = textProvider.getText(
                "activation/messages/message[@id='activation_message']");
        // The form is built again each time Back or Change Licence is pressed, starting from the
        // saved orderNumber and licencePath values.
        String text = UiColors.getInstance().formatHtml(content);
        JXEditorPane cp = new JXEditorPane();
        cp.setEditable(false);
        cp.setOpaque(false);
        cp.setContentType("text/html");
        cp.addHyperlinkListener(new ActivationLinkListener(this));
        cp.setText(text);

        JXPanel pnCode = new JXPanel();
        pnCode.setOpaque(false);

        pnCode.setBorder(PanelBorders.createTitledBorder(" ", pnCode));

        /* Label order number */
        WrappingLabel lblOrderNumber = new WrappingLabel("Order Number");
        textProvider.translateLabel(lblOrderNumber,
                "activation/jdialog[@id='activation']/jlabel[@id='ordernumber']");

        lblOrderNumber.setForeground(new Color(0x4E4E4E));

        /* Label licence key */
        WrappingLabel lblLicence = new WrappingLabel("Licence Key");
        textProvider.translateLabel(lblLicence,
                "activation/jdialog[@id='activation']/jlabel[@id='licence']");

        lblLicence.setForeground(new Color(0x4E4E4E));

        /* Field - Order Number */
        this.orderNumberField = new PathField(this.orderNumber,
                textProvider.getText("activation/jdialog[@id='activation']/jlabel[@id='ordernumber_prompt']/text"));
        // orderNumber is saved by ActivateListener as the parsed number, so returning through Back
        // after entering "12a" shows -1.
        this.orderNumberField.requestFocusInWindow();

        // With change events on, every edit calls FieldChangeListener, which switches the Activate
        // button on or off.
        this.orderNumberField.setChangeEventsEnabled(true);
        this.orderNumberField.addSearchListener(new FieldChangeListener(this));

        /* Field - Licence File Key */
        this.licenceKeyField = new PathField(this.licencePath,
                textProvider.getText("activation/jdialog[@id='activation']/jlabel[@id='licence_prompt']/text"));
        // The field is not editable, so the path can only be set through the file chooser that a
        // left click opens.
        this.licenceKeyField.setEditable(false);
        this.licenceKeyField.addMouseListener (new FileChooserClickListener(this));



        JXPanel pnBtn = this.createEmptyButtonPanel();

        pnBtn.setLayout(new MigLayout("insets 2", "push[][]push", ""));

        this.activateButton = new Button("Activate");
        activateButton.setOpaque(false);
        activateButton.addActionListener(new ActivateListener(this));
        textProvider.translateButton(this.activateButton,
                "activation/jdialog/jbutton[@id='activate']");

        // Starts disabled; FieldChangeListener or LicenceFileChooser enables it once both fields
        // have text.
        this.activateButton.setEnabled(false);

        ActionButton dsBtn = new ActionButton();
        dsBtn.setOpaque(false);

        textProvider.translateButton(dsBtn,
                "activation/jdialog/jbutton[@id='close']");

        dsBtn.addActionListener(new ActivationCloseListener(this));

        pnBtn.add(this.activateButton, "tag ok");
        pnBtn.add(dsBtn, "tag cancel");

        pnCode.setLayout(new MigLayout("insets 0", "[][grow,fill]", "[]"));

        pnCode.add(lblLicence, "right");
        pnCode.add(this.licenceKeyField, "");

        pnCode.add(lblOrderNumber, " right,newline");
        pnCode.add(this.orderNumberField, "");

        // The background image is drawn at the bottom centre of rootPanel.
        ImagePainter p = new ImagePainter(
                IconLoader.loadImage(getClass().getResource("/res/pics/main/dialog_bg.png")));

        p.setVerticalAlignment(
                org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment.BOTTOM);
        p.setHorizontalAlignment(
                org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment.CENTER);

        this.rootPanel.setBackgroundPainter(p);

        JXPanel pnMes = new JXPanel();
        pnMes.setOpaque(false);
        pnMes.setLayout(new MigLayout(" insets 0, flowy", "[fill,grow]", "[]"));
        pnMes.add(cp, "");
        pnMes.add(pnCode, "grow");
        pnMes.setPreferredSize(new java.awt.Dimension(450, 350));

        /* Display content */
        showMainPanel(pnMes, pnBtn, activateButton);

    }

    /**
     * Input in editable textField, order number can only be numeric.
     *
     * @return order number; if the order number is not numeric return -1
     */

    final long getOrderNumber() {
        // Any failure gives -1: empty or blank text, a non-number, a value outside the long range,
        // or a missing field. For example " 12345 " gives 12345, while "12a" gives -1.
        long result = -1;
        try {
            result = Long.valueOf(this.orderNumberField.getText().trim());
        } catch (Exception e) {
            result = -1;
        }

        return result;
    }

    /**
     * Display message for unsuccessful activation.
     */
    final void showFailure() {

        /* Set information */
        JEditorPane cp = new JEditorPane();
        // Builds the failure view: a headline, the general invalid message, then one red line per
        // false flag. With only osValid false, just the wrong_os line is added.
        cp.setEditable(false);
        cp.setOpaque(false);
        cp.setContentType("text/html");

        String content = textProvider.getText(
                        "activation/messages/message[@id='activation_failed_headline']");

        cp.setText(UiColors.getInstance().formatHtml(content));

        this.failureMessagePane = new JTextPane();
        this.failureMessagePane.setEditable(false);
        this.failureMessagePane.setContentType("text/html");

        String msg = this.textProvider.getText(
                "activation/messages/message[@id='nonvalid_message']");

        msg = "<div class=\"text1\">" + msg + "</div><br>";

        if (!this.puidValid) {
            msg += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>"
                    + this.textProvider.getText("activation/messages/message[@id='wrong_puid']")
                    + "</b></div>";
        }


        if (!this.osValid) {
            msg += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>"
                    + this.textProvider.getText("activation/messages/message[@id='wrong_os']")
                    + "</b></div>";
        }

        if (!this.versionValid) {
            msg += "<div style=\"font-family:sans-serif;font-size:12pt;color:red;\"><b>"
                    + this.textProvider
                    .getText("activation/messages/message[@id='wrong_version_number']")
                    + "</b></div>";
        }

        msg = UiColors.getInstance().formatHtml(msg);

        this.failureMessagePane.setText(msg);
        this.failureMessagePane.setOpaque(false);
        // Links in the failure message open through FailedDialogLinkListener.
        this.failureMessagePane.addHyperlinkListener(new FailedDialogLinkListener(this));

        JXPanel pnMes = this.createBorderPanel();

        pnMes.setLayout(new MigLayout("", "[]", "[450]"));
        pnMes.add(this.failureMessagePane);

        JXPanel pnBtn = this.createEmptyButtonPanel();

        pnBtn.setLayout(new MigLayout("insets 2", "push[][]push", ""));

        ActionButton blBack = new ActionButton("Back");
        blBack.setOpaque(false);
        textProvider.translateButton(blBack,
                "activation/jdialog/jbutton[@id='back']");

        // Back rebuilds the activation form through BackListener so the user can try again.
        blBack.addActionListener(new BackListener(this));

        ActionButton dsBtn = new ActionButton("Close");
        dsBtn.setOpaque(false);

        textProvider.translateButton(dsBtn,
                "activation/jdialog/jbutton[@id='close']");

        dsBtn.addActionListener(new FailedCloseListener(this));

        pnBtn.add(blBack, "tag ok");
        pnBtn.add(dsBtn, "tag cancel");


        JXPanel pnMessages = new JXPanel();
        pnMessages.setOpaque(false);
        pnMessages.setLayout(new MigLayout("flowy, insets 0", "[fill,grow]", "[]"));
        pnMessages.add(cp, "");
        pnMessages.add(pnMes, "growx");
        pnMessages.setPreferredSize(new java.awt.Dimension(500, 350));

        /* Display content */
        showMainPanel(pnMessages, pnBtn, blBack);

    }

    @Override
    public final void cancel() {
        // Both cancel and ok only dispose the dialog; neither changes activated.
        this.dispose();
    }

    /**
     * return activation status of program.
     */

    public final boolean isActivated() {
        // Reflects only the latest ActivateListener run, which sets it to false at the start of
        // each attempt.
        return this.activated;
    }

    @Override
    public final void ok() {
        this.dispose();
    }

}
