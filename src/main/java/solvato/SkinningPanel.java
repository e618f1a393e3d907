/*
 * Settings page that lists installed skins next to a details pane, with buttons to add, remove,
 * apply and refresh. setupUI builds everything once, and readState starts a ReloadSkinsTask, which
 * loads the list off the event thread and then selects the current skin. Selection events from
 * SkinTable fill the details pane through setSelectedSkin and showSkinDetails. Applying a skin
 * records its file in selectedSkinFile and hands a SkinApplier to MainFrame to run after a
 * transition. applyChanges stores selectedSkinFile in the preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class SkinningPanel extends SettingsPage implements ActionListener {
    Translator language;
    /**
     * File of the skin in use or being applied. It is set by ReloadSkinsTask.done and applySkin,
     * and written to preferences by applyChanges.
     */
    File selectedSkinFile;
    SystemPreferences preferences;
    private JLabel previewLabel;
    /**
     * Last skin shown in the details pane; SkinTable.updateSelection compares against it to skip
     * repeated events.
     */
    private SkinFile selectedSkin;
    private JTextField nameField;
    private JTextField descriptionField;
    private JTextField resolutionField;
    private JTextField licenceField;
    private JTextField copyrightField;
    private JTextField versionField;
    private JTextField authorField;
    Logger logger = Logger.getLogger(this.getClass().getName());
    ActionButton applyButton;
    ActionButton refreshButton;
    SkinTable skinTable;
    private JLabel countLabel;
    ContentPanel busyIndicator;
    ActionButton removeButton;
    JComboBox colorSchemeCombo;
    private NavButton subnaviItem;
    CardPanel panel;
    /**
     * The most recent reload; an unfinished one is cancelled when another starts.
     */
    private SwingWorker reloadWorker;

    public SkinningPanel() {
        this.language = Translator.getInstance();
        this.preferences = SystemPreferences.getInstance();
    }

    public final ActionButton getApplyButton() {
        return this.applyButton;
    }

    public final SkinFile getSelectedSkin() {
        return this.selectedSkin;
    }

    public final void setSelectedSkin(SkinFile skin) {
        this.selectedSkin = skin;
    }

    /**
     * Commands are the action command strings set on the four buttons in setupUI.
     */
    public final void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if ("apply_skin".equals(command)) {
            this.applySelectedSkin();
            return;
        }

        if ("refresh_list".equals(command)) {
            this.reloadSkins();
            return;
        }

        if ("add_skin".equals(command)) {
            // Each chosen file is copied into the skin directory under its own name, and the list
            // is reloaded once after all the copies. When the chooser returns null, nothing is
            // copied or reloaded.
            File skinDirectory = new File(SystemPreferences.getInstance().getSkinDefaultDirectory());
            FileChooserDialog chooser;
            (chooser = new FileChooserDialog(MainFrame.instance, new File(SystemPreferences.getInstance().getSkinDefaultDirectory()), false, true)).setTitle(this.language.getText("general/dialogs/jdialog[@id='add_skins']/title"));
            chooser.addFilters(new FileNameExtensionFilter[]{FileFilterType.SKINS.filter});
            File[] selectedFiles;
            if ((selectedFiles = chooser.getSelectedFiles()) != null) {
                File[] files = selectedFiles;
                int length = selectedFiles.length;

                for (int index = 0; index < length; ++index) {
                    File source = files[index];
                    FileHelper.copyFile(source, new File(skinDirectory.getAbsolutePath().concat(File.separator).concat(source.getName())));
                }

                this.reloadSkins();
            }
        } else if ("remove_skin".equals(command)) {
            String message = this.language.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/message");
            String title = this.language.getText("general/dialogs/jdialog[@id='remove_skins_confirmation']/title");
            int answer;
            // Only a Yes answer deletes. The list is reloaded whether or not the file was removed.
            if ((answer = DialogHelper.showConfirmDialog(MainFrame.getInstance(), message, title, JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION) {
                this.skinTable.deleteSelectedSkin();
                this.reloadSkins();
            }
        }

    }

    /**
     * cancel(true) may interrupt the old worker's thread. The table and the refresh button stay
     * disabled, and the busy overlay stays up, until the new task's done method restores them.
     */
    private void reloadSkins() {
        if (this.refreshButton != null) {
            this.refreshButton.setEnabled(false);
        }

        if (this.reloadWorker != null && !this.reloadWorker.isDone()) {
            this.reloadWorker.cancel(true);
        }

        this.reloadWorker = new ReloadSkinsTask(this);
        this.skinTable.setEnabled(false);
        this.busyIndicator.setBusy(true, "Reloading Skins...");
        this.reloadWorker.execute();
    }

    /**
     * Singular unless there is more than one row: 0 gives " 0 Skin available", 1 gives " 1 Skin
     * available" and 2 gives " 2 Skins available".
     */
    public final void updateSkinCount() {
        int rowCount;
        if ((rowCount = this.skinTable.getRowCount()) > 1) {
            this.countLabel.setText(" " + rowCount + " Skins available");
        } else {
            this.countLabel.setText(" " + rowCount + " Skin available");
        }
    }

    /**
     * Nothing is written while no skin file has been set; the result is false either way.
     */
    public final boolean applyChanges() {
        if (this.selectedSkinFile != null) {
            this.preferences.setSkin(this.selectedSkinFile);
        }

        return false;
    }

    /**
     * Skins that SkinManager reports as unavailable are ignored, so a double click on a grayed row
     * does nothing.
     */
    final void applySelectedSkin() {
        if (this.isSelectedSkinValid()) {
            this.applySkin(this.skinTable.getSelectedSkin());
        }

    }

    /**
     * The previous file goes to SkinApplier before selectedSkinFile is overwritten. The apply
     * button and the table stay disabled until updateSelection, showIt or a finished reload
     * enables them again. The setup window is sent behind while the skin is applied.
     */
    final void applySkin(SkinFile skin) {
        File previousSkinFile = this.selectedSkinFile;
        this.selectedSkinFile = skin.file;
        this.applyButton.setEnabled(false);
        this.skinTable.setEnabled(false);
        SkinApplier applier = new SkinApplier(this, previousSkinFile);
        SetupDialog setupDialog;
        (setupDialog = SetupDialog.getInstance()).frame.toBack();
        MainFrame.getInstance().runAfterTransition("Skinning...", new Runnable[]{applier});
    }

    public final void cancelChanges() {
    }

    protected final ButtonGroupPanel createSubnavi() {
        this.subnaviItem = new NavButton("skinning", this.language.getText("setup/skinning/l_available_skins/label"));
        this.subnaviItem.addActionListener(new ShowCardAction(this));
        ButtonGroupPanel subnavi;
        (subnavi = super.createSubnavi()).addItem(this.subnaviItem);
        return subnavi;
    }

    public final void readState() {
        this.reloadSkins();
    }

    /**
     * panel is null only on the first call, so the table, buttons and details pane are built once;
     * the subnavi click at the end runs on every call.
     */
    protected final void setupUI() {
        super.setupUI();
        if (this.panel == null) {
            this.skinTable = new SkinTable(this);
            this.skinTable.getSelectionModel().addListSelectionListener(new SelectionListener(this));
            // busyIndicator covers the table with a half-transparent white overlay while
            // setBusy(true) is in effect.
            this.busyIndicator = new ContentPanel(new DualScrollPane(this.skinTable));
            this.busyIndicator.busyOverlay.setBackgroundColor(Color.white);
            this.busyIndicator.busyOverlay.setAlpha(0.5F);
            DualScrollPane scrollPane = new DualScrollPane(this.busyIndicator.wrappedComponent);
            this.panel = new CardPanel(this);
            // Two columns: the list takes 70 shares of the extra width, then comes a gap of at
            // least 10, then the details column at a minimum of 150 and a preferred 200 pixels
            // with 30 shares.
            this.panel.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow 70]10::[150:200:,fill,grow 30]", "[fill,grow]"));
            JPanel listPanel = new JPanel(new MigLayout("flowy,insets 0 0 0 0", "[grow,fill]", "[grow,fill][]"));
            listPanel.setOpaque(false);
            listPanel.add(scrollPane, "grow");
            JPanel buttonPanel;
            (buttonPanel = new JPanel()).setOpaque(false);
            this.countLabel = new JLabel("");
            JButton addButton;
            (addButton = new ActionButton("+ Add...")).putClientProperty("Quaqua.Button.style", "placard");
            addButton.putClientProperty("JButton.buttonType", "textured");
            this.language.register(addButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']");
            addButton.addActionListener(this);
            addButton.setActionCommand("add_skin");
            this.removeButton = new ActionButton("- Remove...");
            this.removeButton.putClientProperty("Quaqua.Button.style", "placard");
            this.removeButton.putClientProperty("JButton.buttonType", "textured");
            this.language.register(this.removeButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='remove_skins']");
            this.removeButton.addActionListener(this);
            this.removeButton.setActionCommand("remove_skin");
            this.applyButton = new ActionButton("Use Skin");
            this.applyButton.putClientProperty("Quaqua.Button.style", "placard");
            this.applyButton.putClientProperty("JButton.buttonType", "textured");
            this.language.register(this.applyButton, "setup/skinning/jbutton[@id='apply_skin']");
            // Stays disabled until SkinTable.updateSelection enables it for a selected skin that
            // is available.
            this.applyButton.setEnabled(false);
            this.applyButton.setActionCommand("apply_skin");
            this.applyButton.addActionListener(this);
            this.refreshButton = new ActionButton("Refresh");
            this.refreshButton.putClientProperty("Quaqua.Button.style", "placard");
            this.refreshButton.putClientProperty("JButton.buttonType", "textured");
            this.language.register(this.refreshButton, "setup/skinning/jbutton[@id='refresh_list']");
            this.refreshButton.addActionListener(this);
            this.refreshButton.setActionCommand("refresh_list");
            // push keeps add and remove on the left and apply and refresh on the right.
            buttonPanel.setLayout(new MigLayout("insets 0 0 0 0, gap 0 0 0", "[][]push[][]", "[]"));
            buttonPanel.add(addButton);
            buttonPanel.add(this.removeButton, "");
            buttonPanel.add(this.applyButton);
            buttonPanel.add(this.refreshButton, "");
            listPanel.add(buttonPanel, "");
            this.panel.add(listPanel, "cell 0 0, grow");
            CardPanel cardPanel = this.panel;
            this.colorSchemeCombo = new ChoiceBox();
            this.previewLabel = new WrappingLabel();
            this.previewLabel.setOpaque(false);
            new FormLabel(this.language.getText("setup/skinning/jlabel[@id='name']/text"));
            this.nameField = createTextField();
            this.descriptionField = createTextField();
            this.resolutionField = createTextField();
            this.versionField = createTextField();
            this.licenceField = createTextField();
            this.licenceField.setForeground(UiColors.licenceText);
            this.authorField = createTextField();
            this.copyrightField = createTextField();
            JXPanel detailsPanel;
            (detailsPanel = new JXPanel()).setOpaque(false);
            detailsPanel.setLayout(new MigLayout("flowy,insets 0 0 0 0, gap 0", "[fill,grow,center]", "[]6::"));
            detailsPanel.add(this.previewLabel, "center");
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='colorscheme']/text"), this.colorSchemeCombo));
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='name']/text"), this.nameField));
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='description']/text"), this.descriptionField));
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='resolution']/text"), this.resolutionField));
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='version']/text"), this.versionField));
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='licence']/text"), this.licenceField));
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='author']/text"), this.authorField));
            detailsPanel.add(createLabeledRow(this.language.getText("setup/skinning/jlabel[@id='copyright']/text"), this.copyrightField));
            cardPanel.add(detailsPanel, "cell 1 0, span 0 2, grow, hmin 10");
        }

        this.subnaviItem.doClick();
    }

    /**
     * Read-only PathField used for every details value.
     */
    private static JTextField createTextField() {
        PathField field;
        (field = new PathField()).setEditable(false);
        return field;
    }

    /**
     * Puts the label above the component, with no gap between the two rows.
     */
    private static JXPanel createLabeledRow(String label, JComponent component) {
        JXPanel row;
        (row = new JXPanel(new MigLayout("insets 0,fill, flowy", "[grow]", "[]0![]"))).setOpaque(false);
        row.add(new WrappingLabel(label), "gap 4");
        row.add(component, "grow");
        return row;
    }

    /**
     * Making applyButton the default button lets Enter apply the skin. The root pane is null while
     * the panel is not in a window.
     */
    public final void showIt() {
        if (this.skinTable != null) {
            this.skinTable.setEnabled(true);
        }

        if (this.getRootPane() != null) {
            this.getRootPane().setDefaultButton(this.applyButton);
        }

    }

    /**
     * Fills the details pane from the skin's own fields and loads its preview from previewUrl.
     */
    public final void showSkinDetails(SkinFile skin) {
        URL previewUrl = skin.previewUrl;
        ImageIcon preview = new ImageIcon(previewUrl);
        // -1 keeps the aspect ratio at 150 pixels wide.
        ImageIcon scaledPreview = new ImageIcon(preview.getImage().getScaledInstance(150, -1, Image.SCALE_SMOOTH));
        this.previewLabel.setIcon(scaledPreview);
        JTextField field = this.nameField;
        field.setText(skin.name);
        field = this.versionField;
        field.setText(skin.version);
        field = this.licenceField;
        field.setText(skin.licence);
        field = this.descriptionField;
        field.setText(skin.description);
        field = this.authorField;
        field.setText(skin.author);
        field = this.copyrightField;
        field.setText(skin.copyright);
        field = this.resolutionField;
        field.setText(skin.resolution);
        JComboBox combo = this.colorSchemeCombo;
        // DefaultComboBoxModel selects the first entry of a non-empty array.
        combo.setModel(new DefaultComboBoxModel<>(skin.colorSchemes));

        // For the skin now in use only, the stored color scheme is selected by name, stopping at
        // the first match. Any exception, for example while building the stored skin's URI, is
        // swallowed and leaves the first entry selected.
        try {
            if (skin.file.getAbsoluteFile().equals(new File(SystemPreferences.getInstance().getSkin().toURI()))) {
                String colorScheme = SystemPreferences.getInstance().getSkinColorScheme();

                for (int index = 0; index < this.colorSchemeCombo.getItemCount(); ++index) {
                    SkinItem item = (SkinItem) this.colorSchemeCombo.getItemAt(index);
                    if (item.name.equals(colorScheme)) {
                        this.colorSchemeCombo.setSelectedItem(item);
                        return;
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    public final boolean canApplySelectedSkin() {
        return this.isSelectedSkinValid();
    }

    /**
     * Asks SkinManager.isAvailable about the table's current selection, which is null when nothing
     * is selected.
     */
    private boolean isSelectedSkinValid() {
        return !SkinManager.getInstance().isAvailable(this.skinTable.getSelectedSkin()) ? false : true;
    }
}
