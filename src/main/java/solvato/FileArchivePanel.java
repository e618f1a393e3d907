package solvato;

import com.solvato.gui.swingx.multiplitpane.UMSplit;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;
import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;
import com.solvato.youtubedownloader.gui.search.YoutubeSearchDialogProxy;

import java.awt.Color;
import java.awt.Cursor;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdom.Element;

/**
 * File archive panel.
 *
 */
public final class FileArchivePanel extends JXPanel {

    /**
     * The singleton.
     */
    private static FileArchivePanel instance;
    /**
     * The file groups in the FileArchive.
     */
    public CueRegistry fileGroups;
    /**
     * Translations.
     */
    IconCache translations;
    /**
     * The file archive tree.
     */
    ArchiveTree groupTree;
    /**
     * Logger.
     */
    Logger logger;
    /**
     * XML configuration.
     */
    private SkinManager xmlConfig;
    private MultiSplitLayout.Divider dividerLeft;
    private MultiSplitLayout.Leaf tableLeaf;
    public JXMultiSplitPane splitPane;
    private SystemPreferences preferences;
    private MultiSplitLayout.Leaf leftLowerLeaf;
    public FileArchiveTablePanel tablePanel;
    private MultiSplitLayout.Split mainSplit;
    private MultiSplitLayout.Split leftSplit;
    private MultiSplitLayout.Split rightSplit;
    private MultiSplitLayout.Divider dividerLeftInner;
    private MultiSplitLayout.Divider dividerRight;
    private MultiSplitLayout.Divider dividerRightInner;
    private MultiSplitLayout.Leaf leftUpperLeaf;
    private MultiSplitLayout.Leaf rightUpperLeaf;
    private MultiSplitLayout.Leaf rightLowerLeaf;
    public HashMap widgetVisibility = new HashMap();
    YoutubeSearchDialogProxy youtubeSearchDialog;
    YoutubeDownloaderListenerProxy youtubeDownloadListener;
    private TreeNodeComparator nodeComparator;

    private FileArchivePanel() {
        preferences = SystemPreferences.getInstance();
        this.fileGroups = CueRegistry.getInstance();
        this.translations = DialogResources.getInstance();
        this.logger = Logger.getLogger(this.getClass().getName());

        this.xmlConfig = SkinManager.getInstance();

        setOpaque(true);
        this.tablePanel = new FileArchiveTablePanel(this);
        this.splitPane = new DividerSplitPane(this, new SplitLayoutModel());

        this.splitPane.getMultiSplitLayout().setLayoutMode(2);

        // The layout is a row of [left column | divider | table | divider | right column]. Each
        // column is split vertically into an upper and a lower leaf. The weights 0.2 + 0.6 + 0.2
        // give the table 60% of the width, and each column half goes to each leaf.
        this.mainSplit = new MultiSplitLayout.Split();
        this.mainSplit.setRowLayout(true);
        this.mainSplit.setName("split_main");

        this.leftSplit = new UMSplit(this.splitPane.getMultiSplitLayout());
        this.leftSplit.setName("split_left_to_fa");
        this.leftSplit.setRowLayout(false);
        this.leftSplit.setWeight(0.2D);
        this.leftSplit.setParent(this.mainSplit);

        this.rightSplit = new UMSplit(this.splitPane.getMultiSplitLayout());
        this.rightSplit.setName("split_right_to_fa");
        this.rightSplit.setRowLayout(false);
        this.rightSplit.setWeight(0.2D);
        this.rightSplit.setParent(this.mainSplit);

        this.dividerLeftInner = new MultiSplitLayout.Divider();
        this.dividerLeftInner.setParent(this.leftSplit);

        this.dividerLeft = new MultiSplitLayout.Divider();
        this.dividerLeft.setParent(this.mainSplit);

        this.dividerRight = new MultiSplitLayout.Divider();
        this.dividerRight.setParent(this.mainSplit);

        this.dividerRightInner = new MultiSplitLayout.Divider();
        this.dividerRightInner.setParent(this.rightSplit);

        // Leaf names are the constraints used by setupWidgets and by displayNode. Renaming a leaf
        // breaks both.
        this.leftUpperLeaf = new MultiSplitLayout.Leaf();
        this.leftUpperLeaf.setName("fa_left_1");
        this.leftUpperLeaf.setParent(this.leftSplit);
        this.leftUpperLeaf.setWeight(0.5D);

        this.leftLowerLeaf = new MultiSplitLayout.Leaf();
        this.leftLowerLeaf.setName("fa_left_2");
        this.leftLowerLeaf.setParent(this.leftSplit);
        this.leftLowerLeaf.setWeight(0.5D);

        this.tableLeaf = new MultiSplitLayout.Leaf();

        this.tableLeaf.setName("fa_table");
        this.tableLeaf.setParent(this.mainSplit);
        this.tableLeaf.setWeight(0.6D);

        this.rightUpperLeaf = new MultiSplitLayout.Leaf("fa_right_1");
        this.rightUpperLeaf.setParent(this.rightSplit);
        this.rightUpperLeaf.setWeight(0.5D);

        this.rightLowerLeaf = new MultiSplitLayout.Leaf();
        this.rightLowerLeaf.setName("fa_right_2");
        this.rightLowerLeaf.setParent(this.rightSplit);
        this.rightLowerLeaf.setWeight(0.5D);

        // Children alternate between node and divider. The parent links set above must agree with
        // these arrays.
        this.leftSplit.setChildren(new MultiSplitLayout.Node[]{this.leftUpperLeaf, this.dividerLeftInner, this.leftLowerLeaf});
        this.rightSplit.setChildren(new MultiSplitLayout.Node[]{this.rightUpperLeaf, this.dividerRightInner, this.rightLowerLeaf});
        this.mainSplit.setChildren(new MultiSplitLayout.Node[]{this.leftSplit, this.dividerLeft, this.tableLeaf, this.dividerRight, this.rightSplit});

        // restoreLayout puts back this same model when a stored layout fails to parse.
        this.splitPane.setModel(this.mainSplit);

        setLayout(new MigLayout(" insets 0, fill  ", "[]", "[]"));
        add(this.splitPane, "grow");
    }

    /**
     * Singleton.
     *
     * @return The singleton instance.
     */
    public static synchronized FileArchivePanel getInstance() {
        if (instance == null) {
            instance = new FileArchivePanel();
        }
        return instance;
    }

    public final CueRegistry getFileGroups() {
        return this.fileGroups;
    }

    /**
     * Switches between the archive (the list of groups) and the decks with their playlists; when
     * the decks show, the given deck playlist gets the focus.
     */
    public final void switchMasterDetailView(DeckContents playlist) {
        MainPanel main = MainPanel.getInstance();
        main.setMainMode(main.getMainMode() == MainMode.MAINMODE_FILEARCHIVE ? MainMode.MAINMODE_MIXER : MainMode.MAINMODE_FILEARCHIVE);
        if (main.getMainMode() != MainMode.MAINMODE_FILEARCHIVE) {
            playlist.focus();
        }
    }

    /**
     * The tree is fetched from WidgetRegistry on first use and cached. Methods that read the
     * groupTree field directly depend on this having run.
     */
    public final ArchiveTree getGroupTree() {
        if (this.groupTree == null) {
            this.groupTree = WidgetRegistry.getInstance().getFileManagerWidget().getTree();
            return groupTree;
        } else {
            return this.groupTree;
        }
    }

    public final FileArchiveTablePanel getTablePanel() {
        return this.tablePanel;
    }

    /**
     * Reload the table.
     */
    public final void reloadTable() {
        this.tablePanel.table.reload();
    }

    public final void startBackgroundTask() {
        Thread thread;
        // invokeLater calls run() of the given Runnable on the event dispatch thread, so
        // ImportFilesRunnable executes there.
        SwingUtilities.invokeLater(thread = new Thread(new ImportFilesRunnable(this)));
    }

    /**
     * Import a file in a background thread.
     *
     * @param procFolder    The file or folder to process.
     * @param isResumeTask  Flag passed on to the import.
     */
    private void importFileAsync(final File procFolder, final boolean isResumeTask) {
        final Thread thread;
        (thread = new Thread(new FileImportRunnable(this, procFolder, isResumeTask))).start();
    }

    public final MediaFolder getSelectedGroup() {
        return this.getGroupTree().getSelectedFolder();
    }

    /**
     * Refresh the specified MediaFolder.
     *
     * @param group The group.
     */
    public final void refreshGroup(final MediaFolder group) {
        this.refreshGroupWithOptions(group, true, true, new Runnable[0]);
    }

    public final void addFilesToGroup(final MediaFolder group, final File[] files, final int insertPos) {
        // The position is always 0 here. Plain files therefore take the non-append branch, and
        // after the refresh the table goes to row 0.
        this.insertFilesIntoGroup(group, files, 0, true);
    }

    /**
     * Insert files into the specified group.
     *
     * @param g               The group.
     * @param files           The files.
     * @param insertAtPos     The insert position, -1 appends the files.
     * @param doRefreshAfter  If set true refresh the table so that the inserted files will be shown.
     */
    public final void insertFilesIntoGroup(final MediaFolder g,
                                           final File[] files,
                                           final int insertAtPos,
                                           final boolean doRefreshAfter) {
        // The group's name is read before anything else, so g must not be null. A null or empty
        // files array logs and returns without a refresh.
        logger.info("Group:" + g.getName() + ", insertPosition: " + insertAtPos);
        File file;
        if (files != null && files.length > 0) {
            for (File file1 : files) {
                file = file1;
                // Directory contents are listed with listMediaFiles and always appended with
                // addTrack. Only files passed in directly honour insertAtPos.
                if (file.isDirectory()) {
                    ArrayList files1;
                    for (final ListIterator iterator = (files1 = MediaFileLister.listMediaFiles(file, true)).listIterator(); iterator.hasNext(); ) {
                        file = (File) iterator.next();
                        if (!file.isDirectory()) {
                            final AudioTrack audioTrack = new AudioTrack(file);
                            MetaFileWriter.getInstance().writeTags(audioTrack);
                            this.fileGroups.addTrack(g, audioTrack);
                        }
                    }
                } else {
                    final AudioTrack audioTrack2 = new AudioTrack(file);
                    MetaFileWriter.getInstance().writeTags(audioTrack2);
                    // -1 appends with addTrack. Any other value goes through insertTrack.
                    if (insertAtPos == -1) {
                        this.fileGroups.addTrack(g, audioTrack2);
                    } else {
                        this.fileGroups.insertTrack(g, audioTrack2);
                    }
                }
            }
            if (doRefreshAfter) {
                this.refreshGroup(g);
                if (insertAtPos == -1) {
                    this.tablePanel.table.scrollToEnd();
                } else {
                    this.tablePanel.table.selectRow(insertAtPos);
                }
            }
        }
    }

    public final void startFileChooserImport() {
        final FileChooserImportThread fileChooserImportThread;
        (fileChooserImportThread = new FileChooserImportThread(this)).start();
    }

    public final void refreshTable(final Runnable... runnables) {
        this.refreshCurrentGroup(false, false, runnables);
    }

    /**
     * Recursively find the tree node of a group.
     *
     * @param root  The root node.
     * @param group    The group to find a node for.
     * @return The treenode.
     */
    public final DefaultMutableTreeNode findTreeNode(final DefaultMutableTreeNode root, final MediaFolder group) {
        // The search is depth-first and checks descendants before the child itself, so a deeper
        // node with the same id is returned first. Groups are matched by key, not by identity.
        // Nodes without a user object are skipped, and a null group always yields null.
        final Enumeration children;
        final Enumeration e = children = root.children();
        while (children.hasMoreElements()) {
            final DefaultMutableTreeNode defaultMutableTreeNode = (DefaultMutableTreeNode) e.nextElement();
            DefaultMutableTreeNode node;
            if ((node = this.findTreeNode(defaultMutableTreeNode, group)) != null) {
                return node;
            }
            final MediaFolder playlistGroup;
            if ((playlistGroup = (MediaFolder) defaultMutableTreeNode.getUserObject()) != null
                    && group != null && playlistGroup.getKey().equals(group.getKey())) {
                return defaultMutableTreeNode;
            }
        }
        return null;
    }

    /**
     * Add a subgroup to the specified parent group.
     *
     * @param parent  The parent group to add the subgroup to.
     * @param subGroup       The subgroup to add.
     */
    public final void addSubgroup(final MediaFolder parent, final MediaFolder subGroup) {
        // A null subgroup is ignored. A null parent adds the subgroup under the root group.
        if (subGroup == null) {
            return;
        }
        if (parent == null) {
            this.fileGroups.addGroup(this.fileGroups.getRootGroup(), subGroup);
        } else {
            this.fileGroups.addGroup(parent, subGroup);
        }
        logger.info("New group added");
    }

    /**
     * Open a selection dialog and import the selected files asynchron into the filearchive tree.
     * Allows to multiselect files.
     */
    public final void importFiles() {
        GroupsFileChooser fileChooser;
        (fileChooser = GroupsFileChooser.restoreLastDirectory()).setMultiSelectionEnabled(true);
        final File[] selectedFiles;
        if ((selectedFiles = fileChooser.chooseFiles(MainFrame.getInstance())) != null && selectedFiles.length > 0) {
            SystemPreferences.getInstance().fa_refreshLastImportDateTime();
            for (final File file : selectedFiles) {
                // Depending on isCreateGroups, each selected file is either imported into
                // the group selected in the tree or imported on its own thread.
                if (fileChooser.isCreateGroups()) {
                    this.importFileIntoGroup(file, fileChooser.isIncludeSubDirs(), this.getGroupTree().getSelectedFolder());
                } else {
                    this.importFileAsync(file, fileChooser.isIncludeSubDirs());
                }
            }
        }
    }

    /**
     * Import a file or folder into a group in the background.
     *
     * @param source         The source file.
     * @param recurseIfDir   Flag passed on to the import worker.
     * @param selectedGroup       The group to insert the files into, the root group if null.
     */
    public final void importFileIntoGroup(final File source, final boolean recurseIfDir,
                                          final MediaFolder selectedGroup) {
        // The wait cursor covers only the setup. The worker runs in the background, and the
        // default cursor comes back right after execute().
        MainFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (source != null) {
            MediaFolder selGroup2;
            if ((selGroup2 = selectedGroup) == null) {
                selGroup2 = this.fileGroups.getRootGroup();
            }
            // This is evaluated before the worker starts, so it is true only when the root group
            // held no files at the time of the call.
            final boolean firstImport = this.fileGroups.getFileCount(this.fileGroups.getRootGroup(), true) == 0;
            final ArrayList sources = new ArrayList();
            sources.add(source);
            final FileListImportWorker importFilesWorker;
            (importFilesWorker = new FileListImportWorker(selGroup2, sources, recurseIfDir, this.preferences.isFCCreateGroupsForDirs())).addPropertyChangeListener(new TreeRefreshListener(this, selGroup2, firstImport));
            new AddFilesProgressPanel(importFilesWorker);
            importFilesWorker.execute();
        }
        MainFrame.getInstance().setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Open the dialog for creating a new group for the file archive tree.
     *
     * @param createSubgroup Flag if a subgroup is to be created.
     */
    public final void createNewGroup(final boolean createSubgroup) {
        final MediaFolder selectedGroup = this.getGroupTree().getSelectedFolder();
        final ITunesPlaylistChooser newGroupDialog;
        (newGroupDialog = new ITunesPlaylistChooser()).addPropertyChangeListener(new PlaylistChangeListener(this, newGroupDialog, selectedGroup, createSubgroup));
    }

    public static void startImportJob(final Vector playlistFiles, final MediaFolder selectedGroup, final boolean isResumeFlag) {
        final PlaylistImportWorker playlistImportWorker = new PlaylistImportWorker(ITunesLibrary.getInstance(), playlistFiles, selectedGroup, isResumeFlag);
        new PlaylistImportProgressPanel(playlistFiles, playlistImportWorker);
        SystemPreferences.getInstance().fa_refreshLastImportDateTime();
        playlistImportWorker.execute();
    }

    /**
     * Create a new subgroup below the selected group.
     */
    public final void createSubgroupFromSelected() {
        // A group must be selected. Its child count becomes the new group's sort order before the
        // new group is added and expanded.
        final MediaFolder newGroup = RenameDialogs.askNewGroup();
        final MediaFolder selectedGroup = this.getGroupTree().getSelectedFolder();
        newGroup.setSortOrder(selectedGroup.getChildCount());
        this.addGroupToTree(selectedGroup, newGroup, true);
    }

    public static void showNewGroupDialog() {
        new GroupPropertiesDialog(MainFrame.getInstance(), null, false).setVisible(true);
    }

    public final void showEditGroupDialog() {
        final MediaFolder selectedGroup = this.getGroupTree().getSelectedFolder();
        new GroupPropertiesDialog(MainFrame.getInstance(), selectedGroup, true).setVisible(true);
    }

    /**
     * Add a group to the file archive tree.
     *
     * @param selectedGroup The selected group.
     * @param newGroup The new group to add.
     * @param expand  Flag if the group is to be expanded.
     */
    public final void addGroupToTree(final MediaFolder selectedGroup, final MediaFolder newGroup, final boolean expand) {
        if (newGroup == null) {
            return;
        }
        // With a selected group, the tree parent is the last selected node, so selectedGroup must
        // correspond to the current tree selection. The new node is appended as the last child.
        final DefaultMutableTreeNode defaultMutableTreeNode;
        if (selectedGroup == null) {
            this.fileGroups.addGroup(this.fileGroups.getRootGroup(), newGroup);
            defaultMutableTreeNode = (DefaultMutableTreeNode) this.getGroupTree().getTreeModel().getRoot();
        } else {
            this.fileGroups.addGroup(selectedGroup, newGroup);
            defaultMutableTreeNode = (DefaultMutableTreeNode) this.getGroupTree().getLastSelectedPathComponent();
        }
        final TreeChildNode treeChildNode = new TreeChildNode(newGroup);
        this.getGroupTree().getTreeModel().insertNodeInto(treeChildNode, defaultMutableTreeNode, defaultMutableTreeNode.getChildCount());
        if (expand) {
            final TreePath treePath = new TreePath(treeChildNode.getPath());
            this.getGroupTree().expandPath(treePath);
            this.getGroupTree().setSelectionPath(treePath);
        }
        this.logger.info("New group added: " + treeChildNode);
    }

    /**
     * Run the file sort task on the files chosen in the file chooser.
     *
     * @param updateId3Tag Flag passed on to the sort task.
     */
    public final void runFileSortTask(final boolean updateId3Tag) {
        final File[] b = FileChooserFactory.chooseFilesToSort();
        final ImportProgressDialog sortProgress = new ImportProgressDialog(MainFrame.getInstance());
        final ImportFilesWorker fileSortWorker;
        (fileSortWorker = new ImportFilesWorker(this, sortProgress, b, updateId3Tag)).execute();
    }

    /**
     * Add the selected tracks to the player with the specified index.
     *
     * @param tabIndex The index of the player.
     */
    public final void removeSelectedFromTab(final int tabIndex) {
        final SoundPlayerPanel soundPlayerPanel;
        int rowCount = -1;
        // The player's row count is taken before the tracks are added. A player that was empty
        // beforehand then loads its first row.
        if ((soundPlayerPanel = AppContext.getInstance().getDeck(tabIndex)) != null) {
            rowCount = soundPlayerPanel.getPlaylistPanel().getPlaylistTable().getRowCount();
        }
        for (final AudioTrack audioTrack : this.tablePanel.table.getSelectedTracks()) {
            if (soundPlayerPanel != null) {
                soundPlayerPanel.getPlaylistPanel().getPlaylistTable().addTrack(CuePointSource.fromAudioTrack(audioTrack), false);
            }
        }
        if (soundPlayerPanel != null) {
            soundPlayerPanel.getPlaylistPanel().getPlaylistTable().notifyChanged();
            if (rowCount == 0) {
                soundPlayerPanel.loadTrack(soundPlayerPanel.getPlaylistPanel().getPlaylistTable().getTrackAt(0), true, new Runnable[0]);
            }
            soundPlayerPanel.getPlaylistPanel().getPlaylistTable().refresh();
        }
    }

    /**
     * Queue tracks  in order.
     */
    public final void queueTracksInOrder() {
        this.queueTracks(false);
    }

    /**
     * Queue the selected tracks of the table into the sequence.
     *
     * @param isShuffleFlag Randomize the files to add.
     */
    public final void queueTracks(final boolean isShuffleFlag) {
        ArrayList selectedTracks;
        // The list of selected tracks is shuffled in place.
        if ((selectedTracks = this.getTracks()) != null && isShuffleFlag) {
            Collections.shuffle(selectedTracks);
        }
        final SequenceEnd sequenceEnd;
        (sequenceEnd = WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getTable()).addTracks(selectedTracks);
    }

    /**
     * Add the selected tracks of the table to the second sequence table.
     */
    public final void addTracksToSecondTable() {
        final PlayListTable sequenceTable;
        (sequenceTable = WidgetRegistry.getInstance().rightDeckWidget.getWishList().getTable()).getRowCount();
        final Iterator<AudioTrack> iterator = this.getTracks().iterator();
        while (iterator.hasNext()) {
            sequenceTable.addTrack(iterator.next());
        }
        sequenceTable.notifyChanged();
    }

    /**
     * Analyze all tracks of the archive.
     */
    public final void processAllTracks() {
        final ArrayList search;
        if ((search = this.fileGroups.getAllTracks()) != null && search.size() > 0) {
            new BpmAnalysisWorker(search).execute();
        }
    }

    /**
     * Analyze the selected tracks of the table.
     */
    public final void processTabTracks() {
        ArrayList selectedTracks;
        if ((selectedTracks = this.getTracks()) != null && selectedTracks.size() > 0) {
            new BpmAnalysisWorker(selectedTracks).execute();
        }
    }

    /**
     * Get the selected tracks of the tablepanel.
     *
     * @return The selected tracks.
     */
    public final ArrayList getTracks() {
        return new ArrayList(Arrays.asList(this.tablePanel.table.getSelectedTracks()));
    }

    /**
     * Show the BpmCalculator for the selected group.
     *
     * @param recurseSubgroups flag if subgroups should be included.
     */
    public final void showBpmCalculator(final boolean recurseSubgroups) {
        final MediaFolder selectedFileGroup;
        if ((selectedFileGroup = this.getGroupTree().getSelectedFolder()) == null) {
            return;
        }
        final String translate = this.translations.getString("general/dialogs/dialog[@id='bpm_calculator_dialog']/title");
        final String translate2 = this.translations.getString("general/dialogs/dialog[@id='bpm_calculator_dialog']/message");
        final GroupBpmCalculator bpmCalculator;
        (bpmCalculator = new GroupBpmCalculator(this, selectedFileGroup, true)).addPropertyChangeListener(new BpmCalculatorListener(this, bpmCalculator));
        final MessageProgressDialog progressDialog2;
        (progressDialog2 = new MessageProgressDialog(bpmCalculator, MainFrame.getInstance(), translate, translate2)).runAndShow();
    }

    public final void reloadBothTables() {
        this.fileGroups.saveChanges();
        this.refreshTable(new Runnable[0]);
        AppContext.getInstance().getDeck1().getPlaylistPanel().getPlaylistTable().notifyChanged();
        AppContext.getInstance().getDeck2().getPlaylistPanel().getPlaylistTable().notifyChanged();
    }

    /**
     * Clear playhistory.
     */
    public static void clearPlayHistory() {
        final IconCache instance;
        final String translate = (instance = DialogResources.getInstance()).getString("general/dialogs/jdialog[@id='clear_playhistory_confirmation']/title");
        final String translate2 = instance.getString("general/dialogs/jdialog[@id='clear_playhistory_confirmation']/message");
        // The history is cleared only when the user answers yes.
        if (DialogHelper.confirm(MainFrame.getInstance(), translate2, translate, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            FolderTrackIndex.getInstance().clearPlayHistory();
        }
    }

    /**
     * Clear the FileArchive-tree and archive index.
     */
    public final void resetFileArchive() {
        final IconCache instance;
        final String translate = (instance = DialogResources.getInstance()).getString("general/dialogs/fa_reset_confirmation/title");
        final String translate2 = instance.getString("general/dialogs/fa_reset_confirmation/message");
        if (DialogHelper.confirm(MainFrame.getInstance(), translate2, translate, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            final AppContext appContext1;
            final AppContext appContext = appContext1 = AppContext.getInstance();
            // The players and both sequences are emptied first. Then the groups and their index
            // are cleared, and the tree gets a new model on the root node before the selection is
            // cleared.
            appContext.getDeck1().getPlaylistPanel().getPlaylistTable().removeAllTracks(false);
            appContext1.getDeck2().getPlaylistPanel().getPlaylistTable().removeAllTracks(false);
            WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getTable().clearTable();
            WidgetRegistry.getInstance().rightDeckWidget.getWishList().getTable().clearTable();
            this.fileGroups.clear();
            this.fileGroups.getIndex().clear();
            this.getGroupTree().setModel(new FileArchiveView(this.fileGroups.getRootNode()));
            this.getGroupTree().clearSelection();
            AppContext.getInstance().getDeck1().unload();
            AppContext.getInstance().getDeck2().unload();
            final CoverLabel coverLabel;
            // The cover is reset only when all three cover fields are present. A running load is
            // cancelled.
            if ((coverLabel = WidgetRegistry.getInstance().coverPanelWidget.getCoverPanel()).imagePainter != null && coverLabel.defaultImage != null && coverLabel.loader != null) {
                coverLabel.imagePainter.setImage(coverLabel.defaultImage);
                if (coverLabel.isLoading()) {
                    coverLabel.loader.cancel(true);
                    coverLabel.setLoading(false);
                }
            }
        }
    }

    /**
     * Edit the ID3Tags for the selected files in the archive.
     *
     * @param  recurseSubgroups Flag if files in subgroups are to be included.
     */
    public final void showEditId3Tags(final boolean recurseSubgroups) {
        final TrackListFetchWorker editTask = new TrackListFetchWorker(this, true);
        final String translate = IconCache.getInstance().getString("general/dialogs/jdialog[@id='editID3Tags']/title");
        final String translate2 = IconCache.getInstance().getString("general/dialogs/jdialog[@id='editID3Tags']/message");
        final MessageProgressDialog progressDialog2;
        (progressDialog2 = new MessageProgressDialog(editTask, translate, translate2)).runAndShow();
    }

    /**
     * Show TrackDetails.
     */
    public final void showTrackDetails() {
        final AudioTrack[] d;
        if ((d = this.tablePanel.table.getSelectedTracks()) != null) {
            FileRenamer dialog;
            (dialog = FileRenamer.create(d)).getWindow().setLocationRelativeTo(MainFrame.getInstance());
            dialog.setVisible(true);
        }
    }

    /**
     * Export the file archive to CSV.
     */
    public final void exportToCsv() {
        final FileChooserDialog fileChooserDialog;
        (fileChooserDialog = FileChooserDialog.createCsvSaveDialog(SystemPreferences.getInstance().getLastSaveDirectory())).setFileSelectionMode(JFileChooser.FILES_ONLY);
        final File targetFile;
        if ((targetFile = fileChooserDialog.getSelectedFile()) != null) {
            final ArrayList tracks = this.fileGroups.getAllTracks("artist", "ASC");
            final ExportTask exportTask = new ExportTask(targetFile, tracks);
            final String translate = this.translations.getString("filearchive/dialogs/dialog[@id='export_filearchive_to_csv']/title");
            final String translate2 = this.translations.getString("filearchive/dialogs/dialog[@id='export_filearchive_to_csv']/message");
            final CsvExportDoneNotifier csvExportWorkerNotifier = new CsvExportDoneNotifier(this, exportTask);
            final MessageProgressDialog progressDialog2;
            (progressDialog2 = new MessageProgressDialog(exportTask, MainFrame.getInstance(), translate, translate2)).runAndShow(csvExportWorkerNotifier);
        }
    }

    /**
     * Show the import dialog.
     */
    public static void showImportDialog() {
        CueRegistry.flush();
        final ImportOptionsDialog importOptionsDialog;
        (importOptionsDialog = new ImportOptionsDialog(MainFrame.getInstance())).setVisible(true);
    }

    /**
     * Selected files operation.
     */
    public final void processSelectedFiles() {
        final File[] files = new File[1];
        new FileExportWorker(this, files).execute();
    }

    /**
     * Process the selected group in a background thread.
     */
    public final void playGroup() {
        final MediaFolder selectedFileGroup;
        if ((selectedFileGroup = this.getGroupTree().getSelectedFolder()) == null) {
            return;
        }
        final ArchiveGroupSaveThread thread;
        (thread = new ArchiveGroupSaveThread(this, selectedFileGroup)).start();
    }

    /**
     * Export the tracks of the table into a file.
     *
     * @param file  The file.
     */
    public final void exportArchiveTo(final File file) {
        final ArrayList tracks;
        final ExportTask worker;
        (worker = new ExportTask(file, tracks = this.tablePanel.table.getTracks())).execute();
    }

    /**
     * Get the table controller for external usage.
     *
     * @return The current FileTable.
     */
    public final FileTable getTableController() {
        return this.tablePanel.table;
    }

    /**
     * Get the quicksearch model for external usage.
     *
     * @return The current QuickSearchPanel.
     */
    public final QuickSearchPanel getQueueModel() {
        return this.tablePanel.statusBar;
    }

    public static void showBpmStudio() {
        new DbImporterPanel(DjSoftware.BPMSTUDIO).setVisible(true);
    }

    public static void openWelcomeDialog() {
        new ImportDialog(null);
    }

    public static void showAlternateImportDialog() {
        final ImportOptionsDialog importOptionsDialog;
        (importOptionsDialog = new ImportOptionsDialog(MainFrame.getInstance())).setVisible(true);
    }

    public final void setupWidgets() {
        final FileArchiveTablePanel tablePanel = this.tablePanel;
        WidgetRegistry.getInstance().getFileManagerWidget().getTree().addTreeSelectionListener(new TreeSelectionHandler(tablePanel));
        // Each constraint must equal a leaf name from the constructor, or the component is not
        // placed in that leaf.
        this.splitPane.add(WidgetRegistry.getInstance().getWidget("wc_fa_left_1"), "fa_left_1");
        this.splitPane.add(WidgetRegistry.getInstance().getWidget("wc_fa_left_2"), "fa_left_2");
        this.splitPane.add(this.tablePanel, "fa_table");
        this.splitPane.add(WidgetRegistry.getInstance().getWidget("wc_fa_right_1"), "fa_right_1");
        this.splitPane.add(WidgetRegistry.getInstance().getWidget("wc_fa_right_2"), "fa_right_2");
        this.splitPane.revalidate();
    }

    /**
     * Get if the archive is empty.
     *
     * @return True if the archive has no files.
     */
    public final boolean isArchiveEmpty() {
        // Any count of zero or less counts as empty.
        return this.fileGroups.getFileCount() <= 0;
    }

    /**
     * Check if the specified group or its subgroups have files in them.
     *
     * @param group        The group.
     * @param getAllNested Not used; subgroups are always included.
     * @return True if the group has files.
     */
    public final boolean hasFilesInGroup(final MediaFolder group, final boolean getAllNested) {
        // Subgroups are always included. getAllNested has no effect.
        return this.fileGroups.hasFiles(group, true);
    }

    /**
     * Load the first selected track of the table onto the player with the specified index.
     *
     * @param deckIndex The index of the player.
     */
    public final void addTracksToDeck(final int deckIndex) {
        AudioTrack audioTrack;
        // Nothing happens without a selected track.
        if ((audioTrack = this.getTableController().getSelectedTrack()) == null) {
            return;
        }
        AppContext.getInstance().loadSamples(deckIndex, CuePointSource.fromAudioTracks(this.getTracks()));
    }

    /**
     * Move group node.
     *
     * @param dragged   Dragged node.
     * @param drop  Drop target node.
     * @param parentGroupOfDrop  Flag if the dragged group is placed beside the drop group instead of into it.
     * @return True if succcessful.
     */
    public final boolean moveGroupNode(final DefaultMutableTreeNode dragged, final DefaultMutableTreeNode drop, final boolean parentGroupOfDrop) {
        final MediaFolder draggedFileGroup = (MediaFolder) dragged.getUserObject();
        final MediaFolder dropGroup = (MediaFolder) drop.getUserObject();
        final MediaFolder targetGroup = this.fileGroups.getGroup(dropGroup.getKey());
        // A drop is refused when either group is missing, when a group is dropped on itself, or
        // when the target is a system group other than the root. The target is looked up again by
        // id in the registry rather than taken from the node.
        if (draggedFileGroup == null || targetGroup == null || dragged.equals(drop)
                || draggedFileGroup.getKey().equals(targetGroup.getKey()) || (SystemGroup.existsWithId(targetGroup.getKey())
                && !targetGroup.getKey().equals(SystemGroup.ROOT.getId()))) {
            return false;
        }
        // The dragged group goes right after the target in the target's parent. For example, a
        // target at position 2 makes the dragged group position 3.
        MediaFolder parent = this.fileGroups.getGroup(targetGroup.getParentKey());
        System.out.println("targetGroup.getName() = " + targetGroup.getName());
        System.out.println("targetGroup.getGroup_pos = " + targetGroup.getSortOrder());
        int targetPos = targetGroup.getSortOrder() + 1;
        // Dropping into a non-root group that has a parent makes the dragged group that group's
        // first child (position 0). The root has no parent, so a drop onto it inserts at position
        // 3.
        if (parent != null && !parentGroupOfDrop) {
            parent = targetGroup;
            targetPos = 0;
        } else if (parent == null && targetGroup.getKey().equals(SystemGroup.ROOT.getId())) {
            parent = targetGroup;
            targetPos = 3;
        }
        // With no parent there are no siblings to shift, and the parent id stays "".
        ArrayList siblings = new ArrayList();
        String parentId = "";
        if (parent != null) {
            siblings = this.fileGroups.getIndex().getChildGroups(parent.getKey());
            parentId = parent.getKey();
        }
        draggedFileGroup.setSortOrder(targetPos);
        draggedFileGroup.setParentKey(parentId);
        this.fileGroups.updateGroup(draggedFileGroup);
        if (siblings != null) {
            // Every sibling at or after the new position moves up by one so positions stay unique.
            // With a target position of 3, siblings at 3 and 4 become 4 and 5. The dragged group
            // itself is skipped because it already holds the new position.
            for (Iterator iterator = siblings.iterator(); iterator.hasNext();) {
                MediaFolder groupSibling = (MediaFolder) iterator.next();
                int siblingPos;
                if ((siblingPos = groupSibling.getSortOrder()) >= targetPos && !groupSibling.getKey().equals(draggedFileGroup.getKey())) {
                    groupSibling.setSortOrder(siblingPos + 1);
                    this.fileGroups.updateGroup(groupSibling);
                }

            }

        }
        this.fileGroups.updateGroup(parent);
        if (parent != null && parent.getKey() != null) {
            parent.getKey();
        }
        if (draggedFileGroup != null && draggedFileGroup.getKey() != null) {
            draggedFileGroup.getKey();
        }
        return true;

    }

    /**
     * Move a group node into another group.
     *
     * @param dragged   Dragged node.
     * @param drop  Drop target node.
     * @return True if succcessful.
     */
    public final boolean moveNodeIntoGroup(final DefaultMutableTreeNode dragged, final DefaultMutableTreeNode drop) {
        final MediaFolder draggedGroup = (MediaFolder) dragged.getUserObject();
        final MediaFolder target = (MediaFolder) drop.getUserObject();

        // A drop is refused when the group is already a direct child of the target, whether
        // checked by tree node or by parent id.
        if (draggedGroup == null || target == null || dragged.equals(drop) || draggedGroup.getKey().equals(target.getKey())
                || drop.isNodeChild(dragged) || (draggedGroup.getParentKey() != null && draggedGroup.getParentKey()
                .equals(target.getKey()))) {
            return false;
        }
        // A drop into the dragged group's own subtree would make the group its own ancestor, so it
        // is refused.
        if (dragged.isNodeDescendant(drop)) {
            return false;
        }
        // The model is updated and stored first. The node is then moved in the tree model,
        // appended as the drop node's last child, and the tree is pointed at its new path. This
        // method reads the groupTree field directly, so getGroupTree must have been called before.
        draggedGroup.detach();
        target.addChild(draggedGroup);
        this.fileGroups.updateGroup(draggedGroup);
        this.groupTree.getTreeModel().removeNodeFromParent(dragged);
        this.groupTree.getTreeModel().insertNodeInto(dragged, drop, drop.getChildCount());
        final TreePath toTreePath = new TreePath(this.groupTree.getTreeModel().getPathToRoot(dragged));
        this.groupTree.selectPath(toTreePath);
        return true;
    }

    public final void processAllGroups() {
        final ArrayList search;
        if ((search = this.fileGroups.getAllTracks()) != null) {
            final BpmAnalysisWorker genericBpmCalculator;
            (genericBpmCalculator = new BpmAnalysisWorker(search)).execute();
        }
    }

    public final void processCurrentTracks() {
        final ArrayList tracks;
        if ((tracks = this.getTracks()) != null) {
            final ReplayGainWorker genericBpmCalculator;
            (genericBpmCalculator = new ReplayGainWorker(tracks)).execute();
        }
    }

    /**
     * Analyze the files of the selected group with a progress dialog.
     *
     * @param showProgressDialog Not used.
     */
    public final void showAnalyzeFilesDialog(final boolean showProgressDialog) {
        final MediaFolder selectedFileGroup;
        if ((selectedFileGroup = this.getGroupTree().getSelectedFolder()) == null) {
            return;
        }
        final String itemByXPath = this.translations.getString("general/dialogs/dialog[@id='analyzing_files']/title");
        final String itemByXPath2 = this.translations.getString("general/dialogs/dialog[@id='analyzing_files']/message");
        final PlaylistLoadWorker playlistLoadWorker;
        (playlistLoadWorker = new PlaylistLoadWorker(this, selectedFileGroup, true)).addPropertyChangeListener(new ListWorkerCompletionListener(this, playlistLoadWorker));
        final MessageProgressDialog progressDialog2;
        (progressDialog2 = new MessageProgressDialog(playlistLoadWorker, MainFrame.getInstance(), itemByXPath, itemByXPath2)).runAndShow();
    }

    /**
     * Reset the table state and refresh the current group.
     */
    public final void clearSelectionAndRefresh() {
        this.getTableController().getModel().setViewCaching(false);
        final FaViewCachingRunnable faViewCachingRunnable = new FaViewCachingRunnable(this);
        this.refreshTable(faViewCachingRunnable);
    }

    /**
     * Analyze all groups.
     */
    public final void analyzeAllGroups() {
        final ArrayList search;
        if ((search = this.fileGroups.getAllTracks()) == null) {
            return;
        }
        final Id3TagReader id3TagWorker;
        (id3TagWorker = new Id3TagReader(search)).addPropertyChangeListener(new TaskDoneWatcher(this));
        id3TagWorker.execute();
    }

    /**
     * Analyze the tracks in the table.
     */
    public final void analyzeCurrentGroups() {
        final ArrayList tracks;
        if ((tracks = this.getTracks()) == null) {
            return;
        }
        final Id3TagReader id3TagWorker;
        (id3TagWorker = new Id3TagReader(tracks)).addPropertyChangeListener(new TaskDoneNotifier(this));
        id3TagWorker.execute();
    }

    /**
     * Show reload ID3 tags dialog.
     *
     * @param getAllNested  Not used.
     */
    public final void showReloadId3Dialog(final boolean getAllNested) {
        final MediaFolder selectedFileGroup;
        if ((selectedFileGroup = this.getGroupTree().getSelectedFolder()) == null) {
            return;
        }
        final String itemByXPath = this.translations.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/title");
        final String itemByXPath2 = this.translations.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/message");
        final HistoryAwareLoadWorker historyAwareLoadWorker;
        (historyAwareLoadWorker = new HistoryAwareLoadWorker(this, selectedFileGroup, true)).addPropertyChangeListener(new StateDoneListener(this, historyAwareLoadWorker));
        final MessageProgressDialog progressDialog2;
        (progressDialog2 = new MessageProgressDialog(historyAwareLoadWorker, MainFrame.getInstance(), itemByXPath, itemByXPath2)).runAndShow();
    }

    /**
     * Restore the saved layout; on a broken layout the preferences are reset and loading is retried.
     */
    public final void restoreLayout() {
        // The loop ends only when no layout is stored or a stored layout parses. After a failed
        // parse, the extra preferences file is deleted and the preferences are reloaded. The
        // built-in mainSplit model is put back, so the next pass reads the reloaded settings
        // against the default tree.
        while (true) {
            final String layoutSettings = this.preferences.getLayoutSettings(this.preferences.isWaitlistMode(), this.preferences.gui_getMainMode());
            // With no stored layout, only the upper left and right widgets are shown. Their lower
            // leaves are hidden.
            if (layoutSettings == null) {
                final ContainerPair leftPair;
                setWidgetChooserVisible((leftPair = WidgetRegistry.getInstance().getWidget("wc_fa_left_1")).shownWidget, false);
                final ContainerPair rightPair;
                setWidgetChooserVisible((rightPair = WidgetRegistry.getInstance().getWidget("wc_fa_right_1")).shownWidget, false);
                return;
            }
            try {
                SplitLayoutXml.loadLayout(this.splitPane, layoutSettings);
                // The side toggles take the stored columns' state, and the columns' containers follow it (the layout
                // holds the nodes only), so no container of a hidden node or column shows.
                this.tablePanel.leftToggle.setSelected(this.splitPane.getMultiSplitLayout().getNodeForName("fa_left_1").isVisible());
                this.tablePanel.rightToggle.setSelected(this.splitPane.getMultiSplitLayout().getNodeForName("fa_right_1").isVisible());
                this.setLeftPanelVisible(this.tablePanel.leftToggle.isSelected());
                this.setRightPanelVisible(this.tablePanel.rightToggle.isSelected(), false);
                return;
            } catch (Exception exception) {
                FileUtils.deleteQuietly(this.preferences.getAdditionalPrefsFile());
                this.preferences.load();
                this.splitPane.setModel(this.mainSplit);
            }
        }
    }

    /**
     * Show or hide the WidgetChooser.
     *
     * @param widget          The widget to show or hide.
     * @param showAlsoBottom  Flag if bottom widget should be shown too.
     */
    public final void setWidgetChooserVisible(final AbstractWidget widget, final boolean showAlsoBottom) {
        MultiSplitLayout multiSplitLayout;
        // A widget that is null or not yet added to a container is ignored.
        if (widget == null || widget.getParent() == null) {
            return;
        }
        this.splitPane.revalidate();
        // Only the left and right upper widget containers switch their lower leaf. Any other
        // container only stores the preference and fires the event.
        final ContainerPair containerPair = (ContainerPair) widget.getParent();
        multiSplitLayout = this.splitPane.getMultiSplitLayout();
        if (containerPair.widgetSetName.equals("wc_fa_right_1")) {
            multiSplitLayout.displayNode(this.rightLowerLeaf.getName(), showAlsoBottom);
            multiSplitLayout.getComponentForNode(this.rightLowerLeaf).setVisible(showAlsoBottom);
        } else if (containerPair.widgetSetName.equals("wc_fa_left_1")) {
            multiSplitLayout.displayNode(this.leftLowerLeaf.getName(), showAlsoBottom);
            multiSplitLayout.getComponentForNode(this.leftLowerLeaf).setVisible(showAlsoBottom);
        }
        SystemPreferences.getInstance().gui_setWidgetChooserExpanded(SystemPreferences.getInstance().gui_getMainMode(), containerPair, showAlsoBottom);
        this.splitPane.revalidate();
        PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(27));
    }

    /**
     * Delegate to the group tree.
     */
    public final void showFileArchiveMenu() {
        this.getGroupTree().showMenu();
    }

    /**
     * Remove all files from the selected MediaFolder.
     */
    public final void removeAllFilesFromGroup() {
        final MediaFolder selectedFileGroup;
        if ((selectedFileGroup = this.getGroupTree().getSelectedFolder()) == null) {
            return;
        }
        final String translate = this.translations.getString("general,dialogs,fa_remove_all_files_confirmation,title");
        final String translate2 = this.translations.getString("general,dialogs,fa_remove_all_files_confirmation,message");
        if (DialogHelper.confirm(MainFrame.getInstance(), translate2.replace("$1", selectedFileGroup.getName()), translate, 0) == 0) {
            // The play-history group is emptied through FolderTrackIndex. Every other group is
            // emptied through the registry. The "$1" in the message is replaced by the group name.
            if (selectedFileGroup.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
                FolderTrackIndex.getInstance().clearPlayHistory();
            } else {
                this.fileGroups.removeAllFiles(selectedFileGroup);
            }
            this.refreshTable(new Runnable[0]);
        }
    }

    /**
     * Remove the selected group from the tree.
     */
    public final void removeSelectedGroup() {
        final DefaultMutableTreeNode defaultMutableTreeNode;
        // The root node, or having no selection, ends the method without changes. The groupTree
        // field must already be set by getGroupTree.
        if ((defaultMutableTreeNode = (DefaultMutableTreeNode) this.groupTree.getLastSelectedPathComponent()) == null || defaultMutableTreeNode.isRoot()) {
            return;
        }
        final MediaFolder selectedFileGroup = (MediaFolder) defaultMutableTreeNode.getUserObject();
        if (CueRegistry.isSystemGroup(selectedFileGroup)) {
            return;
        }
        // For a folder node or the play-history group, removal stops when no watch folder is known
        // or when the selected group is that watch folder.
        if (isProtectedGroup(selectedFileGroup)) {
            final ArchiveFolderNode watchFolder;
            if ((watchFolder = FolderTrackIndex.getInstance().getCurrentSession()) == null) {
                return;
            }
            if (watchFolder.getKey().equals(selectedFileGroup.getKey())) {
                return;
            }
        }
        // The confirmation is asked only when the group has subgroups or tracks. An empty group
        // is removed without asking.
        if (selectedFileGroup.hasChildren() || this.fileGroups.hasFiles(selectedFileGroup, false)) {
            final IconCache instance;
            final String translate = (instance = DialogResources.getInstance()).getString("general/dialogs/fa_remove_group_confirmation/title");
            final String translate2 = instance.getString("general/dialogs/fa_remove_group_confirmation/message");
            if (DialogHelper.confirm(MainFrame.getInstance(), translate2.replace("$1", selectedFileGroup.getName()), translate, 0) != 0) {
                return;
            }
        }
        TreePath toTreePath;
        // The new selection is chosen while the node is still attached, because sibling lookups
        // need it in the tree. The next sibling is preferred, then the previous one, then the
        // parent when the node has no siblings.
        if (defaultMutableTreeNode.getPreviousSibling() == null && defaultMutableTreeNode.getNextSibling() == null) {
            toTreePath = new TreePath(defaultMutableTreeNode.getPath());
            toTreePath = toTreePath.getParentPath();
        } else if (defaultMutableTreeNode.getNextSibling() == null) {
            toTreePath = new TreePath(defaultMutableTreeNode.getPreviousSibling().getPath());
        } else {
            toTreePath = new TreePath(defaultMutableTreeNode.getNextSibling().getPath());
        }
        this.groupTree.expandPath(toTreePath);
        this.groupTree.setSelectionPath(toTreePath);
        this.groupTree.getTreeModel().removeNodeFromParent(defaultMutableTreeNode);
        // Folder nodes are removed through FolderTrackIndex. All other groups are removed through
        // the registry.
        if (selectedFileGroup instanceof ArchiveFolderNode) {
            FolderTrackIndex.getInstance();
            FolderTrackIndex.removeSession((ArchiveFolderNode) selectedFileGroup);
        } else {
            this.fileGroups.removeGroup(selectedFileGroup);
        }

    }

    /**
     * A null group is never protected. Folder nodes and the play-history group always are.
     */
    public static boolean isProtectedGroup(MediaFolder fa) {
        if (fa != null && (fa instanceof ArchiveFolderNode || fa.getKey().equals(SystemGroup.PLAY_HISTORY.getId()))) {
            return true;
        }
        return false;
    }

    /**
     * Update the selected group and refresh its tree node.
     */
    public final void refreshGroupNode() {
        final MediaFolder selectedFileGroup = this.groupTree.getSelectedFolder();
        RenameDialogs.renameGroup(selectedFileGroup);
        final MutableTreeNode lastSelectedPathComponent;
        (lastSelectedPathComponent = (MutableTreeNode) this.groupTree.getLastSelectedPathComponent()).setUserObject(selectedFileGroup);
        this.groupTree.getTreeModel().nodeChanged(lastSelectedPathComponent);
    }

    /**
     * Reset the hits of the selected groups.
     */
    public final void resetHitCounts() {
        final IconCache instance;
        final String translate = (instance = DialogResources.getInstance()).getString("general/dialogs/jdialog[@id='fa_reset_hits_confirmation']/title");
        final String translate2 = instance.getString("general/dialogs/jdialog[@id='fa_reset_hits_confirmation']/message");
        if (DialogHelper.confirm(MainFrame.getInstance(), translate2, translate, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        final TreeRefreshWorker treeRefreshWorker = new TreeRefreshWorker(this, this.groupTree.getSelectionPaths());
        final String translate3 = instance.getString("general/dialogs/jdialog[@id='fa_reset_hits_progress']/title");
        final String translate4 = instance.getString("general/dialogs/jdialog[@id='fa_reset_hits_progress']/message");
        final MessageProgressDialog progressDialog2;
        (progressDialog2 = new MessageProgressDialog(treeRefreshWorker, translate3, translate4)).runAndShow(new Runnable[0]);
    }

    /**
     * Refresh the selected group.
     */
    public final void refreshSelectedGroup() {
        if (this.groupTree != null) {
            this.refreshGroup(this.groupTree.getSelectedFolder());
        }
    }

    /**
     * Save the layout for the widget.
     */
    public final void saveLayout() {
        this.preferences.setLayoutSettings(SplitLayoutXml.saveLayout(this.splitPane));
    }

    public final void clearTable() {
        this.getTableController().clearTable();
    }

    /**
     * Create a new intelligent group by a FileArchiveIntelligentGroup_DAO and show it.
     *
     * @param parent          The parent group.
     * @param filterCriteria  The filter criteria.
     * @param searchString    The search string.
     */
    public final boolean addSmartGroup(final MediaFolder parent, final FileArchiveIntelligentGroup_DAO filterCriteria, final String searchString) {
        final MediaFolder smartGroup;
        // True is returned even when no group was created.
        if ((smartGroup = this.fileGroups.addSmartGroup(parent, filterCriteria, searchString)) != null) {
            this.refreshGroupWithOptions(smartGroup, true, true, new Runnable[0]);
        }
        return true;
    }

    /**
     * Create a new intelligent group by a FileArchiveIntelligentGroup_DAO and add it to the groups tree.
     *
     * @param parent          The parent group.
     * @param filterCriteria  The filter criteria.
     * @param searchString    The search string.
     */
    public final boolean addSmartGroupNode(final MediaFolder parent, final FileArchiveIntelligentGroup_DAO filterCriteria, final String searchString) {
        final MediaFolder b;
        if ((b = this.fileGroups.addSmartGroup(parent, filterCriteria, searchString)) != null) {
            DefaultMutableTreeNode defaultMutableTreeNode;
            // A null parent appends the node under the root. Otherwise it goes under the last
            // selected node. True is returned whether or not a group was created.
            if (parent == null) {
                defaultMutableTreeNode = (DefaultMutableTreeNode) this.getGroupTree().getTreeModel().getRoot();
            } else {
                defaultMutableTreeNode = (DefaultMutableTreeNode) this.getGroupTree().getLastSelectedPathComponent();
            }
            final TreeChildNode treeChildNode = new TreeChildNode(b);
            this.getGroupTree().getTreeModel().insertNodeInto(treeChildNode, defaultMutableTreeNode, defaultMutableTreeNode.getChildCount());
            final TreePath treePath = new TreePath(treeChildNode.getPath());
            this.getGroupTree().expandPath(treePath);
            this.getGroupTree().setSelectionPath(treePath);
            this.logger.info("New group added: " + treeChildNode);
        }
        return true;
    }

    /**
     * Search the FileArchive.
     *
     * @param searchQuery The search query.
     * @param displayInGroupTree Flag passed on to the search.
     * @param refreshAfterSearch Show the search dialog again if nothing was found.
     * @return If true search has found results.
     */
    public final boolean searchFileArchive(final SearchCriteria searchQuery,
                                           boolean displayInGroupTree, final boolean refreshAfterSearch) {
        // When only the last query is kept, earlier results are removed before the new search
        // runs.
        if (SystemPreferences.getInstance().fa_isSaveOnlyLastSearchQuery()) {
            this.clearSearchResults(false);
        }
        MediaFolder search;
        if ((search = this.fileGroups.search(searchQuery, displayInGroupTree)) != null) {
            final TreeChildNode treeChildNode = new TreeChildNode(search);
            final TreeChildNode rootNode;
            // Only top-level children of the root are checked for the search-results node.
            final Enumeration children = (rootNode = (TreeChildNode) this.getGroupTree().getTreeModel().getRoot()).children();
            while (children.hasMoreElements()) {
                final DefaultMutableTreeNode node;
                if (((MediaFolder) (node = (DefaultMutableTreeNode) children.nextElement()).getUserObject()).getKey()
                        .equals(SystemGroup.SEARCH_RESULTS.getId())) {
                    final InsertNodeRunnable insertNodeRunnable = new InsertNodeRunnable(this, treeChildNode, node);
                    try {
                        // invokeAndWait blocks until the node is inserted on the event dispatch
                        // thread. It throws an Error if called from that thread, so this method
                        // must run off it. A failure is logged and the search still reports
                        // success.
                        SwingUtilities.invokeAndWait(insertNodeRunnable);
                        break;
                    } catch (InterruptedException e2) {
                        this.logger.log(Level.WARNING, "", e2);
                        break;
                    } catch (InvocationTargetException e3) {
                        this.logger.log(Level.WARNING, "", e3);
                        break;
                    }
                }
            }
            final ExpandPathRunnable expandPathRunnable = new ExpandPathRunnable(this, treeChildNode);
            try {
                SwingUtilities.invokeAndWait(expandPathRunnable);
            } catch (InterruptedException e4) {
                this.logger.log(Level.WARNING, "", e4);
            } catch (InvocationTargetException e5) {
                this.logger.log(Level.WARNING, "", e5);
            }
            return true;
        }
        final String translate = this.translations.getString("filearchive/search/label");
        final String translate2 = this.translations.getString("filearchive/search/no_results");
        // A dialog result of 2, or refreshAfterSearch being false, returns without reopening the
        // search dialog.
        if (DialogHelper.confirm(MainFrame.getInstance(), translate2, translate, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE) == 2
                || !refreshAfterSearch) {
            return false;
        }
        this.getQueueModel().focusSearchField();
        return false;
    }

    /**
     * Remove search results.
     *
     * @param keepOnTable  Keep results on table flag.
     */
    public final void clearSearchResults(final boolean keepOnTable) {
        DefaultMutableTreeNode searchNode = null;
        MediaFolder searchGroup = null;
        DefaultMutableTreeNode root;
        final Enumeration children = (root = (DefaultMutableTreeNode) this.getGroupTree().getModel().getRoot()).children();
        // The loop body is empty. The condition both advances and tests, so it stops with
        // searchNode and searchGroup set to the search-results node when that node is a direct
        // child of the root.
        while (children.hasMoreElements() && !(searchGroup = (MediaFolder) (searchNode = (DefaultMutableTreeNode) children.nextElement())
                .getUserObject()).getKey().equals(SystemGroup.SEARCH_RESULTS.getId())) {
            // look for the search results node
        }
        if (searchGroup != null && searchGroup.hasChildren()) {
            // The first child is removed repeatedly until none remain, so removals never skip a
            // child the way index-based removal would.
            while (searchNode.getChildCount() > 0) {
                this.getGroupTree().getTreeModel().removeNodeFromParent((MutableTreeNode) searchNode.getFirstChild());
            }
            this.fileGroups.removeAllFiles(this.fileGroups.getSearchGroup());
        }
        // The result of clearSearchResults is only logged. The table refresh below does not
        // depend on it.
        final boolean s = this.fileGroups.clearSearchResults();
        if (!keepOnTable) {
            this.refreshTable(new Runnable[0]);
        }
        if (!s) {
            this.logger.warning("Couldn't clear search group...");
        }
    }

    public static void showSearchDialog() {
        getInstance().getQueueModel().focusSearchField();
    }

    /**
     * Run the search without a query.
     */
    public final void runDefaultSearch() {
        this.runSearch(null);
    }

    /**
     * Run the search worker for the given query.
     */
    public final void runSearch(final String query) {
        // The download listener is created once and then reused for later searches.
        if (this.youtubeDownloadListener == null) {
            this.youtubeDownloadListener = new YoutubeDownloadListener(this);
        }
        new YoutubeSearchWorker(this, query).execute();
    }

    public final void selectAllRows() {
        this.getTableController().selectAll();
    }

    /**
     * Choose foreground color for group.
     */
    public final void chooseGroupColor() {
        final MediaFolder selectedFileGroup;
        if ((selectedFileGroup = this.getGroupTree().getSelectedFolder()) != null) {
            final Color showDialog;
            // Cancelling the chooser returns null, and the colour stays unchanged.
            if ((showDialog = JColorChooser.showDialog(this, this.translations.getString("filearchive/dialogs/dialog[@id='set_group_fgcolor']/title"), selectedFileGroup.getColor())) != null) {
                selectedFileGroup.setColor(showDialog);
                final MutableTreeNode lastSelectedPathComponent;
                if ((lastSelectedPathComponent = (MutableTreeNode) this.getGroupTree().getLastSelectedPathComponent()) != null) {
                    lastSelectedPathComponent.setUserObject(selectedFileGroup);
                    this.getGroupTree().getTreeModel().nodeChanged(lastSelectedPathComponent);
                }
            }
        }
    }

    public final void setLeftPanelVisible(final boolean visible) {
        MultiSplitLayout multiSplitLayout;
        multiSplitLayout = this.splitPane.getMultiSplitLayout();
        multiSplitLayout.displayNode("fa_left_1", visible);
        // The lower leaf is shown only when the panel is visible and the preference marks the
        // upper widget as expanded.
        if (visible && this.preferences.gui_isWidgetChooserExpanded(this.preferences.gui_getMainMode(), this.getWidgetForNode(this.leftUpperLeaf))) {
            multiSplitLayout.displayNode("fa_left_2", true);
        } else {
            multiSplitLayout.displayNode("fa_left_2", false);
        }
        // Shown, the expand toggle above reads whether the lower container shows, so one click folds or unfolds it.
        final AbstractWidget upper = this.getWidgetForNode(this.leftUpperLeaf).shownWidget;
        if (visible && upper.expandButton != null) {
            upper.expandButton.setSelected(multiSplitLayout.getNodeForName("fa_left_2").isVisible());
        }
        PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(27));
        this.splitPane.revalidate();
        this.preferences.gui_showFALeftPanel(visible);
    }

    public final void setRightPanelVisible(final boolean visible, final boolean saveSetting) {
        MultiSplitLayout multiSplitLayout;
        multiSplitLayout = this.splitPane.getMultiSplitLayout();
        multiSplitLayout.displayNode("fa_right_1", visible);
        if (visible && this.preferences.gui_isWidgetChooserExpanded(this.preferences.gui_getMainMode(), this.getWidgetForNode(this.rightUpperLeaf))) {
            multiSplitLayout.displayNode("fa_right_2", true);
        } else {
            multiSplitLayout.displayNode("fa_right_2", false);
        }
        // Shown, the expand toggle above reads whether the lower container shows, so one click folds or unfolds it.
        final AbstractWidget upper = this.getWidgetForNode(this.rightUpperLeaf).shownWidget;
        if (visible && upper.expandButton != null) {
            upper.expandButton.setSelected(multiSplitLayout.getNodeForName("fa_right_2").isVisible());
        }
        PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(27));
        this.splitPane.revalidate();
        // Unlike setLeftPanelVisible, the visibility is stored only on request.
        if (saveSetting) {
            this.preferences.gui_showFARightPanel(visible);
        }
    }

    /**
     * Get the widget container shown for the given layout node.
     */
    private ContainerPair getWidgetForNode(final MultiSplitLayout.Node node) {
        return (ContainerPair) this.splitPane.getMultiSplitLayout().getComponentForNode(node);
    }

    public final void runYoutubeTask() {
        new Thread(new OpenFileInExplorerRunnable(this)).start();
    }

    /**
     * Refresh current group.
     */
    public final void refreshCurrentGroup(final boolean isScrollingToEnd,
                                          final boolean isRecurseSubDirs, final Runnable... runnable) {
        // Both flags are always passed as false, whatever the arguments.
        this.refreshGroupWithOptions(this.getGroupTree().getSelectedFolder(), false, false, runnable);
    }

    /**
     * Refresh the contents of the specified MediaFolder.
     *
     * @param g The group to refresh.
     * @param isScrollingToEnd Flag passed on to the table.
     * @param isRecurseSubdirs Flag passed on to the table.
     */
    private void refreshGroupWithOptions(final MediaFolder g, final boolean isScrollingToEnd,
                                         final boolean isRecurseSubdirs, final Runnable... runnables) {
        // Position and highlight index are both passed as -1.
        this.refreshGroupAtPosition(g, isScrollingToEnd, isRecurseSubdirs, -1, -1, runnables);
    }

    /**
     * Refresh the contents of the specified MediaFolder in the table.
     *
     * @param g              The group to refresh.
     * @param isScrollingToEnd        Flag passed on to the table.
     * @param isRecurseSubdirs       Flag passed on to the table.
     * @param position       Position passed on to the table.
     * @param highlightIndex Index passed on to the table.
     */
    public final void refreshGroupAtPosition(final MediaFolder g, final boolean isScrollingToEnd,
                                             final boolean isRecurseSubdirs, final int position,
                                             final int highlightIndex, final Runnable... runnable) {
        this.getTableController().showGroup(g, isScrollingToEnd, isRecurseSubdirs, position, highlightIndex, runnable);
    }

    public final void runSecondTask() {
        final Thread thread;
        (thread = new Thread(new OpenFolderInExplorerRunnable(this))).start();
    }

    /**
     * Distribute a list of tracks onto the two players, or into the sequence in waitlist mode.
     *
     * @param  files    The tracks.
     */
    public static void distributeToTabs(final ArrayList files, final boolean shuffle) {
        if (files == null) {
            return;
        }
        // The shuffle reorders the caller's list in place.
        if (shuffle) {
            Collections.shuffle(files);
        }
        // In waitlist mode the whole list goes into the sequence and the players are not touched.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            final SequenceEnd sequenceEnd;
            (sequenceEnd = WidgetRegistry.getInstance().leftDeckWidget.getPlaylist().getTable()).addTracks(files);
            return;
        }
        final SoundPlayerPanel soundPlayerPanel1 = AppContext.getInstance().getDeck1();
        final SoundPlayerPanel soundPlayerPanel2 = AppContext.getInstance().getDeck2();
        final ArrayList list = new ArrayList();
        final ArrayList list2 = new ArrayList();
        // Tracks alternate between the two players by index. With 5 tracks, indices 0, 2 and 4 go
        // to the first player and 1 and 3 to the second.
        for (int size = files.size(), i = 0; i < size; ++i) {
            if (i % 2 == 0) {
                list.add(files.get(i));
            } else {
                list2.add(files.get(i));
            }
        }
        soundPlayerPanel1.getPlaylistPanel().getPlaylistTable().addTracks(list);
        soundPlayerPanel2.getPlaylistPanel().getPlaylistTable().addTracks(list2);
    }

    /**
     * Open the group editor for the root group.
     */
    public final void editRootGroup() {
        this.showGroupEditor(this.fileGroups.getRootGroup());
    }

    /**
     * Open the group editor for the specified group.
     *
     * @param targetGroup The group to edit.
     */
    public final void showGroupEditor(final MediaFolder targetGroup) {
        final String selectedGroupId = this.getGroupTree().getSelectedKey();
        final MediaFolder selectedFileGroup = this.getGroupTree().getSelectedFolder();
        final GroupSyncWorker groupBuildWorker = new GroupSyncWorker(targetGroup);
        final GroupBuildDialog groupBuildDialog = new GroupBuildDialog(MainFrame.getInstance(), groupBuildWorker);
        groupBuildWorker.addPropertyChangeListener(new ImportPropertyListener(this, groupBuildDialog, groupBuildWorker, targetGroup, selectedGroupId, selectedFileGroup));
        TaskScheduler.getInstance().schedule(groupBuildWorker);
        groupBuildDialog.setVisible(true);
    }

    /**
     * Open the group editor for the selected group.
     */
    public final void editSelectedGroup() {
        final MediaFolder selectedFileGroup;
        if ((selectedFileGroup = this.groupTree.getSelectedFolder()) == null) {
            return;
        }
        this.showGroupEditor(selectedFileGroup);
    }

    /**
     * Toggle whether the selected group is watched.
     */
    public final void toggleGroupFavorite() {
        final MediaFolder selectedFileGroup;
        // Toggles the watch state: a watched group is removed with removeGroup, any other group is
        // added with addGroup.
        if (FileWatcher.getInstance().containsGroup(selectedFileGroup = this.getGroupTree().getSelectedFolder())) {
            FileWatcher.getInstance().removeGroup(selectedFileGroup);
        } else {
            FileWatcher.getInstance().addGroup(selectedFileGroup);
        }
    }

    /**
     * Swing calls updateUI from the JPanel constructor, before this class's fields are set, so
     * xmlConfig is still null on that first call and the skin lookup is skipped. A visibility
     * entry is applied only when the current main panel reports a name that appears in the
     * "filearchive" skin element.
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        if (this.xmlConfig != null) {
            this.splitPane.setBackground(UiColors.T);
            final Element config;
            if ((config = this.xmlConfig.getElement("filearchive")) != null) {
                this.widgetVisibility = ButtonConfigurer.readVisibilityMap(config);
                String name;
                if (MainPanel.getInstance() != null && (name = MainPanel.getInstance().getCurrentPanelName()) != null
                        && this.widgetVisibility.get(name) != null) {
                    this.setVisible((Boolean) this.widgetVisibility.get(name));
                }
            }
        }
    }

    /**
     * Show a dialog with statistical information about the filearchive.
     */
    public static void showFileArchiveDialog() {
        StatisticDialog.getInstance(MainFrame.getInstance()).setVisible(true);
    }

    /**
     * Run the cover art worker on the tracks of the table.
     */
    public final void analyzeTracks() {
        final ArrayList tracks;
        if ((tracks = this.getTracks()) == null) {
            return;
        }
        new CoverArtWorker(tracks).execute();
    }

    /**
     * Get if the specified track is in the current view.
     *
     * @param t The track to check.
     * @return If true track is in the table panel.
     */
    public final boolean containsTrack(final AudioTrack t) {
        return this.tablePanel.table.getTracks().contains(t);
    }

    /**
     * Analyze the files of the selected group.
     *
     * @param useIdentify		Not used.
     */
    public final void analyzeSelectedFiles(final boolean useIdentify) {
        final MediaFolder selectedGroup;
        if ((selectedGroup = this.getGroupTree().getSelectedFolder()) == null) {
            return;
        }
        final String itemByXPath = this.translations.getString("general/dialogs/dialog[@id='analyzing_files']/title");
        final String itemByXPath2 = this.translations.getString("general/dialogs/dialog[@id='analyzing_files']/message");
        final NodeContentsLoader fileLoader;
        (fileLoader = new NodeContentsLoader(this, selectedGroup, true)).addPropertyChangeListener(new ImportResultListener(this, fileLoader));
        final MessageProgressDialog progressDialog2;
        (progressDialog2 = new MessageProgressDialog(fileLoader, MainFrame.getInstance(), itemByXPath, itemByXPath2)).runAndShow();
    }

    /**
     * Sort the children of the selected group.
     */
    public final void reloadTree() {
        this.sortChildNodes(null, null);
    }

    /**
     * Sort all children of the given node, or of the selected node if none is given.
     */
    public final void sortChildNodes(final DefaultMutableTreeNode defaultMutableTreeNode, final MediaFolder playlistGroup) {
        DefaultMutableTreeNode defaultMutableTreeNode2;
        MediaFolder playlistGroup2;
        if (playlistGroup == null || defaultMutableTreeNode == null) {
            if ((defaultMutableTreeNode2 = this.groupTree.getSelectedNode()) == null) {
                return;
            }
            playlistGroup2 = (MediaFolder) defaultMutableTreeNode2.getUserObject();
        } else {
            defaultMutableTreeNode2 = defaultMutableTreeNode;
            playlistGroup2 = playlistGroup;
        }
        if (defaultMutableTreeNode2 == null) {
            return;
        }
        final DefaultTreeModel defaultTreeModel = (DefaultTreeModel) this.groupTree.getModel();
        final Enumeration children = defaultMutableTreeNode2.children();
        final ArrayList list = new ArrayList();
        while (children.hasMoreElements()) {
            final MutableTreeNode childNode;
            // System groups are left out, so they keep their place and their stored position.
            if (!SystemGroup.existsWithId(((MediaFolder) ((DefaultMutableTreeNode) (childNode = (MutableTreeNode) children.nextElement())).getUserObject()).getKey())) {
                list.add(childNode);
            }
        }
        // The comparator is created on the first sort and reused after that.
        if (this.nodeComparator == null) {
            this.nodeComparator = new TreeNodeComparator(this);
        }
        Collections.sort(list, this.nodeComparator);
        // Under the root, sorted nodes are inserted from index 3 onward, the same offset
        // moveGroupNode uses when dropping onto the root. Every other parent starts at index 0.
        final int n = playlistGroup2.getKey().equals(SystemGroup.ROOT.getId()) ? 3 : 0;
        // Each node goes in at the same index n, so it pushes the nodes placed before it down. The
        // last node in comparator order ends up first. moveGroupNode then persists the same order:
        // each call gives the node position 0 (or 3 under the root) and shifts the siblings at or
        // after it up by one.
        for (int i = 0; i < list.size(); ++i) {
            defaultTreeModel.removeNodeFromParent((MutableTreeNode) list.get(i));
            defaultTreeModel.insertNodeInto((MutableTreeNode) list.get(i), defaultMutableTreeNode2, n);
            this.moveGroupNode((DefaultMutableTreeNode) list.get(i), defaultMutableTreeNode2, false);
        }
    }

    /**
     * Export the files into a directory.
     *
     * @param files  The files.
     */
    public final void exportGroupFiles(final File[] files) {
        final DirectoryDialog directoryChooser;
        File procFolder;
        if ((procFolder = (directoryChooser = new DirectoryDialog(DialogFrameHelper.getParentFrame(), 1, "", SystemPreferences.getInstance().getLastSaveDirectory(), false)).showDialog()) == null) {
            return;
        }
        SystemPreferences.getInstance().setLastSaveDirectory(procFolder);
        final ExportProgressDialog progressDialog;
        (progressDialog = new ExportProgressDialog()).setHeadline(String.format(IconCache.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='headline']"), files.length, "<a href=\"cmd:headlineTask();\">" + procFolder.getName() + "</a>"));
        progressDialog.setCancelMessages(IconCache.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='cancel_message']"), IconCache.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='canceling_message']"));
        progressDialog.setOpenAction(new OpenFileRunnable(this, procFolder));
        final Stopwatch stopwatch = new Stopwatch(false);
        final FileCopyThread exportWorker;
        (exportWorker = new FileCopyThread(files, procFolder))
                .addPropertyChangeListener(new ExportProgressListener(this, progressDialog));
        progressDialog.setCancelAction(new ExportCloseRunnable(this, exportWorker, progressDialog));
        progressDialog.setVisible(true);
        stopwatch.start();
        exportWorker.start();
    }

    /**
     * Export the selected group to a chosen directory.
     */
    public final void exportGroupToFolder() {
        final FileArchivePanel fileArchivePanel = this;
        // size is the file count of the selected group, including subgroups.
        final MediaFolder selectedFileGroup = this.getGroupTree().getSelectedFolder();
        // The file count is taken before the dialog and shown in the headline.
        final int size = fileArchivePanel.fileGroups.getFileCount(selectedFileGroup, true);
        final DirectoryDialog directoryDialog = new DirectoryDialog(DialogFrameHelper.getParentFrame(), 1, "", SystemPreferences.getInstance().getLastSaveDirectory(), false);
        directoryDialog.saveMode = true;
        final File directory = directoryDialog.showDialog();
        System.out.println("destDir = " + directory);
        if (directory != null) {
            SystemPreferences.getInstance().setLastSaveDirectory(directory);
            final ExportProgressDialog progressDialog = new ExportProgressDialog();
            final String string = String.format(IconCache.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='headline']"), size, "<a href=\"cmd:headlineTask();\">" + directory.getName() + "</a>");
            System.out.println("s = " + string);
            progressDialog.setHeadline(string);
            progressDialog.setCancelMessages(IconCache.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='cancel_message']"), IconCache.getInstance().getString("general/dialogs/jdialog[@id='export_group']/message[@id='canceling_message']"));
            progressDialog.setOpenAction(new OpenDirectoryRunnable(fileArchivePanel, directory));
            progressDialog.getHeadline().addMouseListener(new FileClickListener(fileArchivePanel, directory));
            final Stopwatch stopwatch = new Stopwatch(false);
            final GroupExportThread exportTask;
            (exportTask = new GroupExportThread(selectedFileGroup, directory)).addPropertyChangeListener(new ExportProgressMonitor(fileArchivePanel, progressDialog));
            progressDialog.setCancelAction(new ExportCloseTask(fileArchivePanel, exportTask, progressDialog));
            progressDialog.setVisible(true);
            stopwatch.start();
            exportTask.start();
        }
    }

    /**
     * Pass the files of the selected tracks to a FilesImportThread.
     */
    public final void copyTracksToFolder() {
        final AudioTrack[] tracks;
        // The array has one entry per selected track, so an empty selection starts the thread with
        // an empty array.
        final File[] array = new File[(tracks = this.getTableController().getSelectedTracks()).length];
        int n = 0;
        for (final AudioTrack audioTrack : tracks) {
            array[n] = audioTrack.getFile();
            ++n;
        }
        final FilesImportThread thread;
        (thread = new FilesImportThread(this, array)).start();
    }

    public final void editMonitorGroup() {
        this.showGroupEditor(this.fileGroups.getRecordingsGroup());
    }

    /**
     * Rebuild the index.
     */
    public final void reindexFileArchive() {
        final Stopwatch stopwatch;
        (stopwatch = new Stopwatch(true)).mark("reindexing FileArchiv...");
        final SearchTaskQueue queue;
        (queue = SearchTaskQueue.getInstance()).pending.clear();
        final Stopwatch stopwatch2;
        (stopwatch2 = new Stopwatch(true)).mark(">clear index...");
        SearchIndex.getInstance().clearIndex();
        stopwatch2.printElapsed("<clear index...");
        stopwatch2.mark(">getAllFiles...");
        final ArrayList allFiles = this.fileGroups.getIndex().getAllTracks();
        stopwatch2.printElapsed("<getAllFiles...");
        stopwatch2.mark(">adding and processing...");
        final Iterator iterator = allFiles.iterator();
        while (iterator.hasNext()) {
            final AudioTrack track;
            System.out.println("faf = " + (track = (AudioTrack) iterator.next()));
            SearchTaskQueue.getInstance().enqueue(new LuceneJob(0, track));
        }
        SearchTaskQueue.getInstance().drainPending();
        stopwatch2.printElapsed("<adding and processing...");
        stopwatch.printElapsed(">finished reindexing");
    }

    /**
     * Import a file into a group; if asSubgroup is set, a new subgroup named after the file is created first.
     *
     * @param group       The target group.
     * @param file        The file to import.
     * @param asSubgroup  Flag if a new subgroup is to be created for the file.
     * @param recursive   Not used.
     */
    private void importFileAsGroup(final MediaFolder group, final File file, final boolean asSubgroup, final boolean recursive) {
        final String name;
        if ((name = file.getName()) != null) {
            // The subgroup is named after the file without its extension. For example, "Set.m3u"
            // gives a group "Set". The new group is added without expanding it.
            final String baseName = FilenameUtils.getBaseName(name);
            final MediaFolder newGroup = new MediaFolder(baseName);
            if (asSubgroup) {
                this.addGroupToTree(group, newGroup, false);
                this.getTableController().importPlaylistFile(file, newGroup, false);
                return;
            }
            this.getTableController().importPlaylistFile(file, group, false);
        }
    }
    /**
     * Called once when the archive menu is built: makes sure the backup directory exists.
     */
    public final void prepareArchive() {
        this.preferences.fa_getCurrentFileArchiveBackupsDirectory().mkdirs();
    }

    public final void importArchive() {
        showImportDialog();
    }

    public final void importArchiveBackup() {
        openWelcomeDialog();
    }

    /**
     * Import the iTunes playlists the user chooses, as subgroups of the selected group if asked.
     */
    public final void importItunes(final boolean asSubgroups) {
        this.createNewGroup(asSubgroups);
    }

    /**
     * Import the M3U playlists the user chooses as groups.
     */
    public final void importM3uPlaylists() {
        this.runFileSortTask(true);
    }

    public final void importBpm() {
        showBpmStudio();
    }

    /**
     * Export the archive to a .ufa file chosen by the user.
     */
    public final void exportArchive() {
        this.processSelectedFiles();
    }

    /**
     * Write a backup of the archive into the backup directory, named after the current time.
     */
    public final void backupArchive() {
        final File dir = this.preferences.fa_getCurrentFileArchiveBackupsDirectory();
        dir.mkdirs();
        final String name = new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new java.util.Date());
        new ExportTarget(new File(dir, "backup_" + name + ".ufa")).execute();
    }

    public final void exportArchiveCsv() {
        this.exportToCsv();
    }

    public final void clearArchive() {
        this.resetFileArchive();
    }

    /**
     * Remove the archive entries of files that no longer exist, then show the group again.
     */
    public final void checkConsistency() {
        this.fileGroups.checkConsistency();
        this.refreshTable(new Runnable[0]);
    }

    public final void showSearch() {
        showSearchDialog();
    }

    public final void searchInYoutube() {
        this.runDefaultSearch();
    }

    public final void resetHits() {
        this.resetHitCounts();
    }

    public final void showStatistics() {
        showFileArchiveDialog();
    }

    public final void analyze() {
        this.processAllGroups();
    }

    public final void calculateBpm() {
        this.processAllTracks();
    }

    public final void readId3Tags() {
        this.analyzeAllGroups();
    }

    /**
     * Synchronise all auto-synced groups with their folders.
     */
    public final void syncArchive() {
        FileWatcher.getInstance().syncAllGroups();
    }

    public final void indexArchive() {
        this.reindexFileArchive();
    }

    public final void runBackgroundImport() {
        this.startFileChooserImport();
    }

    /**
     * Import a file or folder into the selected group.
     */
    public final void importFile(final File file, final boolean includeSubDirs) {
        this.importFileIntoGroup(file, includeSubDirs, this.getGroupTree().getSelectedFolder());
    }

    /**
     * Import a playlist file into the group, or into a new subgroup named after it.
     */
    public static void importPlaylistFile(final FileArchivePanel owner, final MediaFolder group, final File file,
                                          final boolean asSubgroup, final boolean recursive) {
        owner.importFileAsGroup(group, file, asSubgroup, recursive);
    }

    /**
     * Load the track onto the deck (1 or 2).
     */
    public final void loadIntoDeck(final AudioTrack track, final int deck) {
        final SoundPlayerPanel panel;
        if ((panel = DeckManager.getInstance().getDeck(deck)) != null) {
            panel.loadTrack(track);
        }
    }

    public final ArrayList getAllTracks() {
        return this.fileGroups.getAllTracks();
    }

    public final FileTable getTrackTable() {
        return this.getTableController();
    }

    public final FileTable getCurrentLibraryContents() {
        return this.getTableController();
    }

    public final ArchiveTree getBoundFoldersTree() {
        return this.getGroupTree();
    }

    /**
     * Store the group a node of the tree was renamed to.
     */
    public final void renameGroupFromSidebar(final MediaFolder group) {
        this.fileGroups.updateGroup(group);
    }

    /**
     * Keep the group in sync with its folder.
     */
    public final void watchGroup(final MediaFolder group) {
        FileWatcher.getInstance().addGroup(group);
    }

    public final void refreshTree() {
        this.getGroupTree().reloadTree();
    }

    /**
     * Show the breadcrumb of the group selected again after the tree was rebuilt.
     */
    public final void onTreeRefreshed() {
        this.tablePanel.updateHeaderPath();
    }

    /**
     * Store the layout of the archive panel when the program closes.
     */
    public final void shutdown() {
        this.saveLayout();
    }
}
