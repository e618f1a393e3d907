package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Directory chooser with a check box to include sub directories.
 *
 */
public final class IncludeSubDirsFileChooser extends RecentFolderChooser {
    /******************************************************/
    /* Instance data                                      */
    /******************************************************/

    /**
     * The last created instance of this class.
     */
    private static IncludeSubDirsFileChooser INSTANCE;
    /**
     * Assigned in configure and null before configure runs.
     */
    private CheckBox includeSubDirsBox;

    /**
     * Creates a new instance of this class.
     *
     * @return the loadDirectoryChooser
     */
    public static IncludeSubDirsFileChooser restoreLastDirectory() {
        // Every call builds a new chooser and overwrites INSTANCE. Earlier instances are never
        // reused.
        IncludeSubDirsFileChooser.INSTANCE = new IncludeSubDirsFileChooser();
        // refresh recent folder list
        INSTANCE.refreshRecentList();
        return INSTANCE;
    }

    /******************************************************/
    /* Public methods                                     */
    /******************************************************/

    /**
     * Sets up the chooser and its accessory panel.
     */
    @Override
    protected final void configure() {
        // call the superclass configuration
        super.configure();
        setDialogType(JFileChooser.OPEN_DIALOG);
        
        
        this.setMultiSelectionEnabled(false);
        this.setNavigationFieldVisible(true);

        /**
         * create accessories panel
         */
        final double[][] ustf_layout = {
            { -1.0 }, // Columns
            { -2.0, 10.0, -2.0,
                -2.0 } // Rows
        };

        // Single column. The check box sits in cell 0,0 and the other rows stay empty here.
        final JPanel accessoryPanel = new JPanel(new TableLayout(ustf_layout));
        // 7 px margin on every side of the accessory panel.
        accessoryPanel.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));

        /**
         * add include subdirectories checkbox
         */
        includeSubDirsBox = new CheckBox(resources.getText("general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));

        // Starts from the stored preference. It is written back only when the user actually
        // chooses something.
        includeSubDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());
        accessoryPanel.add(includeSubDirsBox, "0,0");

        // the label is created but not added to the panel
        new WrappingLabel(resources.getText("general/filechooser[@id='load_directory']/jlabel[@id='last_directories']/text"));
        // register as accessory with chooser
        this.setAccessory(accessoryPanel);
    }

    /**
     * Returns if sub directories should be loaded from selected folder.
     *
     * @return  true =  sub directories should be loaded from folder
     */
    public final boolean isIncludeSubDirs() {
        // Reads the live check box, so after a cancel it can differ from the stored preference.
        return includeSubDirsBox.isSelected();

    }

    /**
     * Shows the chooser and stores the state of the check box if a file was
     * chosen.
     *
     * @param parentFrame
     * @return the chosen file, or null
     */
    @Override
    public final File chooseFile(final JFrame parentFrame) {
        // null means the dialog was cancelled, and the stored preference then keeps its old value.
        final File result = super.chooseFile(parentFrame);
        if (result != null) {
            // write state of the DirectoryRecursiveCheckBox
            SystemPreferences.getInstance().setFCIncludeSubDirs(includeSubDirsBox.isSelected());

        }
        return result;
    }

    @Override
    public final File[] chooseFiles(final JFrame parentFrame) {

        // A null array means nothing was chosen, so the preference is left unchanged.
        final File[] files = super.chooseFiles(parentFrame);

        if (files != null) {
            // write state of the DirectoryRecursiveCheckBox
            SystemPreferences.getInstance().setFCIncludeSubDirs(includeSubDirsBox.isSelected());

        }
        return files;
    }
// end class
}
