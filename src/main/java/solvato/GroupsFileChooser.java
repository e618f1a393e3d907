package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Singleton directory chooser with check boxes to include sub directories and
 * to create groups for directories.
 *
 */
public final class GroupsFileChooser extends RecentFolderChooser {
    /******************************************************/
    /* Instance data                                      */
    /******************************************************/

    /**
     * The singleton instance of this class.
     */
    private static GroupsFileChooser INSTANCE;
    /**
     * Both boxes are assigned in configure and are null before it runs.
     */
    private CheckBox includeSubDirsBox;
    private CheckBox createGroupsBox;

    /**
     * Return the singleton instance of this class.
     *
     * @return the loadDirectoryChooser
     */
    public static synchronized GroupsFileChooser restoreLastDirectory() {
        // Created once and then reused. Each call refreshes only the recent folder list.
        if (INSTANCE == null) {
            INSTANCE = new GroupsFileChooser();
        }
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
        setDialogType(JFileChooser.OPEN_DIALOG);
        setMultiSelectionEnabled(false);
        /**
         * create accessories panel
         */
        final double[][] ustf_layout = {
            { -1.0 }, // Columns
            { -2.0, // row 0
                -2.0, // row 1
                -2.0 } // row 2
        };

        // Three rows: include-subdirs in row 0 and create-groups in row 2, with row 1 left empty
        // as a spacer.
        final JPanel accessoryPanel = new JPanel(new TableLayout(ustf_layout));

        /**
         * add include subdirectories checkbox
         */
        includeSubDirsBox = new CheckBox(resources.getText("general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));

        // The initial state comes from preferences and is written back only after a successful
        // choice.
        includeSubDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());
        accessoryPanel.add(includeSubDirsBox, "0,0");

        /**
         * add create groups checkbox
         */
        this.createGroupsBox = new CheckBox(resources.getText("general/filechooser[@id='load_directory']/jcheckbox[@id='create_groups']/label"));
        // Same rule as the box above: read from preferences here and stored again only when
        // something is chosen.
        this.createGroupsBox.setSelected(SystemPreferences.getInstance().isFCCreateGroupsForDirs());
        accessoryPanel.add(this.createGroupsBox, "0,2");

        /**
         * register as accessory with chooser
         */
        this.setAccessory(accessoryPanel);
    }

    /**
     * Returns if groups should be created from directories.
     *
     * @return  true =  groups should be created from directories
     */
    public final boolean isCreateGroups() {
        // Live check box state, which after a cancel can differ from the stored preference.
        return this.createGroupsBox.isSelected();
    }

    /**
     * Returns if sub directories should be loaded from selected folder.
     *
     * @return  true =  sub directories should be loaded from folder
     */
    public final boolean isIncludeSubDirs() {
        return this.includeSubDirsBox.isSelected();

    }

    /**
     * Shows the chooser and stores the state of the check boxes if a file was
     * chosen.
     *
     * @param parentFrame
     * @return the chosen file, or null
     */
    @Override
    public final File chooseFile(final JFrame parentFrame) {
        // On a cancel (null) neither preference changes. Otherwise both are written together.
        final File result = super.chooseFile(parentFrame);
        if (result != null) {
            // write state of the DirectoryRecursiveCheckBox
            SystemPreferences.getInstance().setFCIncludeSubDirs(this.includeSubDirsBox.isSelected());
            // write state of the createGroupsBox
            SystemPreferences.getInstance().setFCCreateGroupsForDirs(this.createGroupsBox.isSelected());
        }
        return result;
    }

    @Override
    public final File[] chooseFiles(final JFrame parentFrame) {

        // The multi-file path stores both preferences the same way and skips them when the result
        // is null.
        final File[] files = super.chooseFiles(parentFrame);

        if (files != null) {
            // write state of the DirectoryRecursiveCheckBox
            SystemPreferences.getInstance().setFCIncludeSubDirs(this.includeSubDirsBox.isSelected());
            // write state of the createGroupsBox
            SystemPreferences.getInstance().setFCCreateGroupsForDirs(this.createGroupsBox.isSelected());
        }
        return files;
    }
// end class
}
