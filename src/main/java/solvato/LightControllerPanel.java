/*
 * Settings page that lets the user pick a light controller from a combo box and edit it with that
 * controller's own editor. setupUI builds the panels and clicks the subnavi button, whose listener
 * shows mainPanel. readState loads the stored controller from SystemPreferences into the combo and
 * shows its editor below the combo in cardPanel. Feature flag 4 decides whether the combo is
 * enabled, whether cardPanel is wrapped, and whether applyChanges writes anything. cancelChanges
 * just rereads the stored state.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class LightControllerPanel extends SettingsPage {
    private NavButton subnaviItem;
    private CardPanel cardPanel;
    CardPanel mainPanel;
    /**
     * The editor placed in cell 0 1 of cardPanel; showController removes it before adding the next
     * one.
     */
    private ControllerEditor controllerEditor;
    private SetupDialog owner;
    private Translator language;
    ChoiceBox controllerCombo;

    public final void showIt() {
    }

    public LightControllerPanel(SetupDialog owner) {
        Logger.getLogger(this.getClass().getName());
        this.owner = owner;
        this.language = Translator.getInstance();
    }

    protected final ButtonGroupPanel createSubnavi() {
        this.subnaviItem = new NavButton("lightcontroller", "LightController");
        this.language.register(this.subnaviItem, "setup/lightcontroller/jlabel[@id='headline_lightcontroller']");
        this.subnaviItem.addActionListener(new SubnaviClickListener(this));
        ButtonGroupPanel subnavi;
        (subnavi = super.createSubnavi()).addItem(this.subnaviItem);
        return subnavi;
    }

    protected final void setupUI() {
        super.setupUI();
        this.buildUI();
        this.subnaviItem.doClick();
    }

    final void buildUI() {
        // Guarded so that repeated calls from setupUI and SubnaviClickListener build the panels
        // only once.
        if (this.cardPanel != null) { return; } else {
            this.cardPanel = new CardPanel(this);
            JXPanel selectionPanel;
            (selectionPanel = new JXPanel(new MigLayout("insets 0,fill", "[grow]", "[]"))).setOpaque(false);
            selectionPanel.setBorder(PanelBorders.createTitledBorder(this.language.getText("setup/lightcontroller/jlabel[@id='headline_lightcontroller']/text"), selectionPanel));
            this.controllerCombo = new UiRefreshComboBox(this, TrackItem.getAll());
            this.controllerCombo.addActionListener(new ComboSelectionListener(this));
            this.controllerCombo.setRenderer(new LightControllerCellRenderer());
            selectionPanel.add(this.controllerCombo, "grow");
            this.cardPanel.setLayout(new MigLayout("insets 0, flowy", "[fill,grow]", "[][]"));
            this.cardPanel.add(selectionPanel, "cell 0 0, grow");
            this.mainPanel = new CardPanel(this);
            this.mainPanel.setLayout(new MigLayout("ins 0,fill", "[grow,fill]", "[grow,fill]"));
            // With flag 4 off, cardPanel is shown through a FunctionProOnlyPanel. With it on,
            // cardPanel is added directly.
            if (!FeatureFlags.isEnabled(4)) {
                PanelWrapper wrapper = new FunctionProOnlyPanel(this.cardPanel);
                this.mainPanel.add(wrapper.component, "grow");
            } else {
                this.mainPanel.add(this.cardPanel, "grow");
            }
        }
    }

    /**
     * Replaces the editor shown under the combo; a null controller, or one without an editor,
     * leaves only the combo. A newly added editor loads its values, then the panel revalidates and
     * the frame adjusts its height to the new content.
     */
    final void showController(TrackItem controller) {
        if (this.controllerEditor != null) {
            this.cardPanel.remove(this.controllerEditor);
        }

        if (controller != null) {
            this.controllerEditor = controller.getEditor();
            if (this.controllerEditor != null) {
                this.cardPanel.add(this.controllerEditor, "cell 0 1,grow");
                this.controllerEditor.setEnabled(!FeatureFlags.isEnabled(4));
                this.controllerEditor.load();
            }
        }

        this.cardPanel.revalidate();
        this.owner.getFrame().packHeight();
    }

    /**
     * Writes the combo selection and saves the editor only while feature flag 4 is on; the result
     * is false either way.
     */
    public final boolean applyChanges() {
        if (FeatureFlags.isEnabled(4)) {
            SystemPreferences.getInstance().setLightController((TrackItem) this.controllerCombo.getSelectedItem());
            if (this.controllerEditor != null) {
                this.controllerEditor.save();
            }
        }

        return false;
    }

    public final void cancelChanges() {
        this.readState();
    }

    /**
     * The combo and showController are both fed the same stored controller, so the editor shown
     * matches the combo selection.
     */
    public final void readState() {
        if (!FeatureFlags.isEnabled(4)) {
            this.controllerCombo.setEnabled(false);
        } else {
            this.controllerCombo.setEnabled(true);
        }

        this.subnaviItem.setSelected(true);
        this.controllerCombo.setSelectedItem(SystemPreferences.getInstance().getLightController());
        this.showController(SystemPreferences.getInstance().getLightController());
    }
}
