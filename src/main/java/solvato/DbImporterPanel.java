/*
 * Builds the importer window as a three-step wizard. Choosing a DJ program reveals the database
 * step, whose setup panel comes from the chosen WizardStepPanel. The import button reveals the
 * import step and starts the import through that same view. The panes, the window and softwareView
 * are package-visible so the listener classes can drive them; DjSoftwareItemListener sets
 * softwareView, which showImportPane then uses.
 */
package solvato;

import com.solvato.importer.dbimporter.DBImporterPreferences;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public final class DbImporterPanel extends JPanel {
    public BaseFrame window;
    public Button importButton;
    TaskPane softwarePane;
    TaskPane databasePane;
    private TaskPane importPane;
    private ChoiceBox softwareCombo;
    WizardStepPanel softwareView;
    /**
     * Progress maximum handed to startImport on each import.
     */
    private int maxProgress = 100000000;

    public DbImporterPanel() {
        // Uses a null layout and creates no window or panes, so window stays null with this
        // constructor.
        super(null);
    }

    public DbImporterPanel(DjSoftware daw) {

        window = new BaseFrame();
        window.setTitle("Database Importer V." + DBImporterPreferences.getInstance().getAppVersion());
        // The title-bar close button does nothing by itself; the Close button is what disposes the
        // window.
        window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        window.addWindowListener(new OwnerWindowListener(this));
        window.setBounds(50, 50, 408, 570);

        final DbImporterPanel CONTEXT_REFERENCE = this;

        // create pane container
        final TaskPaneContainer container = new TaskPaneContainer();
        container.setBackgroundPainter(null);
        container.setOpaque(true);
        container.setBackground(new Color(0x777777));

        softwarePane = new TaskPane(container);
        softwarePane.setBackground(Color.black);
        softwarePane.setOpaque(true);
        softwarePane.setForeground(Color.WHITE);
        softwarePane.setOpaque(false);
        softwarePane.setCollapsed(false);
        softwarePane.setTitle("1. Choose DJ-Software");

        softwareCombo = new ChoiceBox(DjSoftware.getAll());
        softwareCombo.addItemListener(new DjSoftwareItemListener(CONTEXT_REFERENCE));
        softwarePane.add(softwareCombo);

        databasePane = new TaskPane(container);
        // Steps 2 and 3 start hidden and collapsed; the item listener and showImportPane reveal
        // them in that order.
        databasePane.setVisible(false);
        databasePane.setCollapsed(true);
        databasePane.setTitle("2. Choose database file");

        importPane = new TaskPane(container);
        importPane.setEnabled(false);
        importPane.setVisible(false);
        importPane.setCollapsed(true);
        importPane.setTitle("3. Import");

        container.addTaskPane(softwarePane);
        container.addTaskPane(databasePane);
        container.addTaskPane(importPane);

        final ImageIcon headerIcon = new ImageIcon(getClass().getResource("/res/pics/importer/header.png"));
        final JLabel header = new JLabel(headerIcon);
        header.setHorizontalAlignment(SwingConstants.LEFT);
        header.setBackground(new Color(0x320100));
        header.setOpaque(true);

        final JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(0x320100));
        buttonPanel.setOpaque(true);

        importButton = new Button("Import DataBase");
        importButton.setOpaque(false);
        importButton.addActionListener(new ImportButtonListener(CONTEXT_REFERENCE));
        buttonPanel.add(importButton);

        final Button closeButton = new Button("Close");
        closeButton.setOpaque(false);
        closeButton.addActionListener(new CloseButtonListener(CONTEXT_REFERENCE));

        buttonPanel.add(closeButton);

        // One column and three rows: a fixed 86-pixel header, the growing pane container, and the
        // button row, with no insets or gaps.
        setLayout(new MigLayout("insets 0 0 0 0, flowy", "[fill,grow]", "[86!]0![fill,grow]0![]"));

        add(header, "");
        add(container, "grow");
        add(buttonPanel, "");
        window.setResizable(true);
        window.getContentPane().add(this);
        window.setLocationRelativeTo(null);
        window.setVisible(true);

        // preselect the given DJ software
        if (daw != null) {
            softwareCombo.setSelectedItem(daw);
        }
    }

    public final void showImportPane() {
        importPane.setVisible(true);
        importPane.setEnabled(true);
        importPane.setCollapsed(false);
        // Clearing first means each click replaces the import panel instead of adding another, and
        // each click starts a new import.
        importPane.removeAll();
        importPane.add(softwareView.createImportPanel(importPane));
        softwareView.startImport(maxProgress);
    }

    public final Button getImportButton() {
        return importButton;
    }

    /**
     * Refreshes the tree of the FileArchivePanel singleton.
     */
    public static void openMainWindow() {
        FileArchivePanel.getInstance().refreshTree();
    }

}
