/*
 * Swing tree of media-folder playlist groups, built from CueRegistry's root node and kept in
 * single selection. The constructor times the model build, installs the renderer, editor,
 * listeners, Delete key binding and popup menu, then calls updateUI to apply colors and font once
 * initialized is set. getSelectedGroup feeds addGroup, renameGroup and removeSelectedGroup:
 * addGroup inserts a new child and starts editing it, while rename and remove hand the chosen
 * folder to dialogs with callbacks. preferenceChange keeps the font, row height and editability in
 * step with system preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public final class PlaylistGroupTree extends BaseTree
        implements PreferenceChangeListener {
	Logger logger;
	private CueRegistry fileArchive;
    private TreeNodeCellEditor editor;
    /**
     * Still false during any updateUI call made before the constructor sets it, which makes
     * updateUI skip the custom colors and font.
     */
    private boolean initialized;

    public PlaylistGroupTree(FileArchivePanel treeListener) {
	    logger = Logger.getLogger(getClass().getName());
	    new Point2D.Double();
        initialized = false;
        initialized = true;

        SystemPreferences.getInstance();
        fileArchive = CueRegistry.getInstance();
        logger.info("Reading filearchive...");
        // Times only the model build from the registry's root node; the elapsed time is logged.
        Stopwatch sw = new Stopwatch(true);
        sw.start();
        setModel(new GroupTreeModel(fileArchive.getRootNode()));
        sw.stop();
        logger.info("FileArchive read: " + sw.getElapsedTime());
        setShowsRootHandles(false);
        setRootVisible(true);
        setDoubleBuffered(true);
        setExpandsSelectedPaths(true);
        setScrollsOnExpand(true);
        setAutoscrolls(true);
        setFocusable(true);
        setInvokesStopCellEditing(true);
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setEditable(true);
        GroupCellRenderer hsrenderer = new GroupCellRenderer(this);
        setCellRenderer(hsrenderer);
        editor = new TreeNodeCellEditor(
                this,
                ((TreeRendererHolder)getCellRenderer()).renderer
        );
        setCellEditor(editor);
        addTreeSelectionListener(new GroupSelectionListener(this));
        addKeyListener(new GroupKeyListener(this));
        addMouseListener(new GroupMouseListener(this));
        // Bound for the whole focused window, so Delete is caught even when the tree lacks focus.
        getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW )
                .put(KeyStroke.getKeyStroke( "pressed DELETE" ), "remove_group");
        getActionMap().put("remove_selected_group", new RemoveSelectedGroupAction(this));
        addTreeWillExpandListener(new GroupExpandListener(this));
        setComponentPopupMenu(GroupPopupMenu.create(this));
        updateUI();
    }

    public final MediaFolder getSelectedGroup() {
        // Returns null when nothing is selected, and also when the selected node's object is not a
        // MediaFolder, after logging the exception as a warning.
        try {
            TreePath path = getSelectionPath();
            if (path == null)
                return null;

            DefaultMutableTreeNode selectedNode =
                    (DefaultMutableTreeNode) path.getLastPathComponent();
            MediaFolder listModel = (MediaFolder) selectedNode.getUserObject();
            return listModel;
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        return null;
    }

    public final void removeSelectedGroup() {
        DefaultMutableTreeNode selectedNode =
                (DefaultMutableTreeNode) this.getLastSelectedPathComponent();
        // The root is never removed; with no selection nothing happens, otherwise the confirm
        // dialog's answer goes to a callback holding the node.
        if (selectedNode != null && !selectedNode.isRoot()) {
            MediaFolder mediaFolder = (MediaFolder)selectedNode.getUserObject();
            RemoveGroupCallback callback = new RemoveGroupCallback(this, selectedNode);
            TextLookup context = Translator.getContext();
            String title = context.getText("general/dialogs/fa_remove_group_confirmation/title");
            String message = context.getText("general/dialogs/fa_remove_group_confirmation/message");
            // "$1" in the translated message is replaced by the folder name.
            message = message.replace("$1",mediaFolder.getName());
            Dialogs.showConfirm(
                    callback,
                    SwingUtilities.windowForComponent(this),
                    message,
                    title,
                    0);
        }
    }

    public final void preferenceChange(PreferenceChangeEvent evt) {
        super.preferenceChange(evt);
        if (evt.getKey().equals("gui.table.font")) {
            setFont(SystemPreferences.getInstance().gui_getTableFont());
            // Row height is the font's line height plus 10 percent, truncated: a height of 15
            // gives 16.
            int rowHeight = getFontMetrics(getFont()).getHeight();
            setRowHeight((int) (rowHeight * 1.1));
            repaint();
        } else if (evt.getKey().equals("fa.disable_dnd_in_tree")) {
            // Editability is the inverse of the drag-and-drop-disable preference.
            boolean b = SystemPreferences.getInstance().fa_isDisableDnDInFATree();
            if (b)
                setEditable(false);
            else
                setEditable(true);
        }
    }

    public final void addGroup() {
        MediaFolder nodeObject = new MediaFolder("New Playlist");
        // With no selection, or a selected object that is not a MediaFolder, the new group goes
        // under the root; otherwise it becomes the last child of the selected node.
        MediaFolder selectedFolder = getSelectedGroup();
        if (nodeObject != null) {
            DefaultMutableTreeNode treeNode;
            if (selectedFolder == null) {
            	treeNode = (DefaultMutableTreeNode) ((GroupTreeModel)getModel()).getRoot();
            } else {
                treeNode = (DefaultMutableTreeNode) this.getLastSelectedPathComponent();
            }
            TreeChildNode newNode = new TreeChildNode(nodeObject);
            ((GroupTreeModel)getModel()).insertNodeInto(newNode, treeNode, treeNode.getChildCount());
            // The new node is expanded, selected and put into edit mode so its placeholder name
            // can be typed over at once.
            TreePath path = new TreePath(newNode.getPath());
            expandPath(path);
            setSelectionPath(path);
            startEditingAtPath(path);
            logger.info("New group added");
        }
    }

    public final void renameGroup() {
        MediaFolder g = getSelectedGroup();
        if (g == null)
            return;
        RenameGroupCallback callback = new RenameGroupCallback(this, g);
        RenameDialogs.showRenameDialog(this, g, callback);
    }

    /**
     * Where the press is the popup trigger (X11, Mac), the menu opens on it before the mouse
     * listeners get it, so the group under the mouse is selected here, and the menu acts on it;
     * a press below the last row selects none.
     */
    public final Point getPopupLocation(MouseEvent e) {
        if (e != null) {
            TreePath path = getClosestPathForLocation(e.getX(), e.getY());
            Rectangle bounds = getPathBounds(path);
            // The closest path is the last row even for a press below it, so the y test decides:
            // last row at y 40 and height 18, press at y 70, gives 70 < 58 false, so the selection
            // is cleared.
            setSelectionPath(bounds != null && e.getY() < bounds.y + bounds.height ? path : null);
        }
        return super.getPopupLocation(e);
    }

    @Override
    public final void reload() {
        super.reload();
        // The root is shown without a handle, so row 0 is expanded here to keep the top-level
        // groups visible.
        expandRow(0);
    }

    public final GroupTreeModel getTreeModel() {
        return (GroupTreeModel) getModel();
    }

    public final Rectangle getPathBounds(TreePath path) {
        Rectangle pathBounds = super.getPathBounds(path);
        if (pathBounds != null) {
            // Widens the bounds 20 pixels to the left and keeps the right edge: x 40 and width 100
            // become x 20 and width 120, still ending at 140; getPopupLocation uses these bounds.
            pathBounds.x -= 20;
            pathBounds.width += 20;
        }
        return pathBounds;
    }

    public final void updateUI() {
        super.updateUI();
        if (!initialized) return;
        setCustomColors(true);
        // Runs after super.updateUI, so these settings are reapplied on each UI update.
        setBackground(UiColors.treeBackground);
        highlightColor = UiColors.treeHighlight;
        setFont(SystemPreferences.getInstance().gui_getTableFont());
    }

}
