/*
 * Builds the demo-mode start dialog: an HTML message, a link to the application website, and test,
 * purchase and activate buttons. The test button calls ok, which disposes the dialog and sends the
 * after-start request asynchronously with the top frame as parent. cancel is empty. The dialog is
 * sized by pack and centred over the top frame.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.webapp.ultramixerapp.core.rest.SolvaToAppRequestTypesEnum;

import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

/**
 * Dialog shown on start of the demo version, offering to test, purchase or
 * activate the application.
 */
public final class DemoStartDialog
        extends MainDialog
{

    /**
     * Source of the localized texts and of the button setup used below.
     */
    private TextLookup messages = Translator.getInstance();
    private Button testButton;
    private Button purchaseButton;
    private Button activateButton;

    private JPanel contentPanel;


    /**
     * Does nothing.
     */
    @Override
    public final void cancel() {
    };


    /**
     * Closes the dialog and sends the after start request.
     */
    @Override
    public final void ok() {
        // Disposed before the request starts, so the dialog is already gone while the request runs
        // on its own thread.
        dispose();
        AppRequestSender.getInstance().sendAsync(SolvaToAppRequestTypesEnum.REQUEST_TYPE_AFTER_START_URL, DialogFrameHelper.getTopFrame());
    };


    /**
     * Constructor.
     *
     * @param parent
     */
    public DemoStartDialog(final Window parent) {
        super(parent);
        super.createBasicGUI();

        // build content panel

        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        // This layout is replaced further down before contentPanel gets its children; the border
        // set next stays.
        contentPanel.setLayout(new MigLayout("ins 0 0 20 0, flowy", "[fill,grow]", "push[][]push"));
        contentPanel.setBorder(PanelBorders.createTitledBorder(" ", contentPanel));


        final JEditorPane demoText = new JEditorPane();
        demoText.setEditable(false);
        demoText.setOpaque(false);
        demoText.setContentType("text/html");
        // The headline is HTML text and is passed through UiColors.formatHtml before being shown
        // in the read-only pane.
        String demoModeString = messages.getText("general/dialogs/jdialog[@id='demo_start']/message[@id='headline']");
        demoText.setText(UiColors.getInstance().formatHtml(demoModeString));

        final JXHyperlink linkLabel = new JXHyperlink();
        linkLabel.setText(SystemPreferences.getInstance().getAppWebsite());
        linkLabel.addActionListener(new OpenWebsiteListener(this));

        final JPanel labelPanel = new JPanel(new MigLayout("ins 0 0 20 0, flowy, fill", "[fill,grow]", "[][]"));
        labelPanel.setOpaque(false);

        labelPanel.add(contentPanel, "");
        labelPanel.add(linkLabel, "center, grow 0");

        testButton = new Button("Test");
        testButton.setOpaque(false);
        testButton.addActionListener(new TestButtonListener(this));
        // The literal text is only the initial label; setupButton then configures the button from
        // the given text path.
        messages.setupButton(testButton, "general/jbutton[@id='start']");

        purchaseButton = new Button("Purchase");
        purchaseButton.setOpaque(false);
        purchaseButton.addActionListener(new PurchaseButtonListener(this));
        messages.setupButton(purchaseButton, "general/jbutton[@id='purchase']");

        activateButton = new Button("Activate");
        activateButton.setOpaque(false);
        activateButton.addActionListener(new ActivateButtonListener2(this));
        messages.setupButton(activateButton, "general/jbutton[@id='activate']");

        final JXPanel buttonSubPanel = new JXPanel(new MigLayout("ins 0, gap 0", "[][][]", "[]"));
        buttonSubPanel.setOpaque(false);

        // Only the test button gets extra right spacing, which sets it apart from the purchase and
        // activate pair.
        buttonSubPanel.add(testButton, "gapright 20");
        buttonSubPanel.add(purchaseButton, "");
        buttonSubPanel.add(activateButton, "");


        // Vertical flow: the message, then the button row with a 20-pixel top gap; the trailing
        // push row takes any spare height.
        contentPanel.setLayout(new MigLayout("flowy,fill", "[grow,fill]", "[][][]push"));
        contentPanel.add(demoText, "");
        contentPanel.add(buttonSubPanel, "grow, gaptop 20, left");

        final JXPanel buttonPanel = createEmptyButtonPanel();
        super.showMainPanel(contentPanel, buttonPanel, testButton);

        // The fixed size is replaced right away by pack, which sizes the dialog to its contents'
        // preferred sizes.
        this.setSize(300, 300);

        pack();
        // Placed after pack, so the final size is used for centring.
        this.setLocationRelativeTo(DialogFrameHelper.getTopFrame());

    }


}
