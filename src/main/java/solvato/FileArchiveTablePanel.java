/*
 * Builds the archive view from three MigLayout rows: a toolbar with the widget toggles, a header
 * label and four column buttons, then the FileTable inside a scroll pane, then a QuickSearchPanel
 * as status bar. When the intelligent loading preference is on, scrolling the viewport restarts a
 * one-shot timer, so the visible rows of the shown group are reloaded after a short pause.
 * updateHeaderPath rebuilds the breadcrumb text and the column buttons from the group tree's
 * selection path. updateUI re-reads the row constraints from the skin, so the layout must exist
 * before it runs with a skin present.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

public final class FileArchiveTablePanel extends JXPanel
{
    private ToolbarPanel toolbarPanel;
    private Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Owning archive panel; the toggle listeners, the load listener and the search panel reach it
     * through this package-visible field.
     */
    FileArchivePanel controller;
    private JLabel headerLabel;
    public QuickSearchPanel statusBar;
    /**
     * Read by IntelligentLoadListener for the viewport's view rectangle.
     */
    DualScrollPane scrollPane;
    public FileTable table;
    public SkinnableButton rightToggle;
    public SkinnableButton leftToggle;
    private SkinManager skin;
    /**
     * Raw list holding the four ColumnButtons made in buildToolbar; getHeaderButton finds them by
     * their column number 0 to 3, not by list index.
     */
    private ArrayList columnButtons;
    private MigLayout layout;
    /**
     * Created on the first restartScrollTimer call and reused after that.
     */
    private Timer scrollTimer;
    /**
     * Read by ViewportChangeListener to decide whether scrolling starts a reload.
     */
    SystemPreferences preferences;

    public final FileTable getTable()
    {
        return table;
    }

    public final QuickSearchPanel getStatusBar()
    {
        return statusBar;
    }

    public final FileArchiveTablePanel getArchiveView()
    {
        return this;
    }

    public final FileArchiveTablePanel getContainer()
    {
        return this;
    }

    public final FileArchivePanel getTableView()
    {
        return controller;
    }

    /**
     * Switching the search type drops the filter or highlight of the previous type.
     */
    public final void setSearchType(SearchType searchType)
    {
        // Example: choosing SEARCH_TYPE_FILTER clears only the highlight, choosing
        // SEARCH_TYPE_HIGHLIGHTER clears only the filter, and any other type clears both.
        if (searchType != SearchType.SEARCH_TYPE_FILTER)
        {
            table.filter(null);
        }
        if (searchType != SearchType.SEARCH_TYPE_HIGHLIGHTER)
        {
            table.highlight(null);
        }
    }

    public FileArchiveTablePanel(FileArchivePanel controller)
    {
        this.controller = controller;
        Translator.getResources();
        skin = SkinManager.getInstance();
        preferences = SystemPreferences.getInstance();
        FileArchiveTablePanel panel = this;
        // buildToolbar creates toolbarPanel, which must exist before it is added to row 0 below.
        buildToolbar();
        panel.table = new FileTable(panel.controller);
        panel.scrollPane = new ArchiveScrollPane(panel, panel.table);
        // Every change of view position or size reaches ViewportChangeListener, which may restart
        // the load timer.
        panel.scrollPane.getViewport().addChangeListener(new ViewportChangeListener(panel));
        // Drops onto the scroll pane are handled with both the table and the controller.
        panel.scrollPane.setDropTarget(new FileDropTarget(panel.table, panel.controller));
        panel.scrollPane.getViewport().setBackground(UiColors.tableBackground);
        panel.statusBar = new QuickSearchPanel(panel);
        // All three branches set one fill-growing column and three rows: a fixed 26-pixel toolbar,
        // the growing table and a fixed 34-pixel status bar; updateUI may later replace these row
        // constraints from the skin.
        if (PlatformCheck.isBasic())
        {
            panel.layout = new MigLayout("insets 0 0 0 0, gap 0 0 0, fill", "[fill,grow]", "[" + "26!" + "][" + "fill,grow" + "][" + "34!" + "]");
        }
        else if (PlatformCheck.isPro())
        {
            panel.layout = new MigLayout("insets 0 0 0 0, gap 0 0 0, fill", "[fill,grow]", "[" + "26!" + "][" + "fill,grow" + "][" + "34!" + "]");
        }
        else
        {
            panel.layout = new MigLayout("insets 0 0 0 0, gap 0 0 0, fill", "[fill,grow]", "[" + "26!" + "][" + "fill,grow" + "][" + "34!" + "]");
        }
        panel.setLayout(panel.layout);
        // Cells are column 0, rows 0 to 2, matching the three row constraints above.
        panel.add(panel.toolbarPanel, "cell 0 0,grow ,shrink 100");
        panel.add(panel.scrollPane, "cell 0 1,grow");
        panel.add(panel.statusBar, "cell 0 2,grow");
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
        // scrollPane is still null when the superclass constructor calls updateUI, so the viewport
        // background is only refreshed on later calls.
        if (scrollPane != null)
        {
            scrollPane.getViewport().setBackground(UiColors.tableBackground);
        }
        // logger is also null during that early call, because field initializers run after the
        // superclass constructor; returning here skips the skin lookup then.
        if (logger == null)
        {
            return;
        }
        if (skin == null)
        {
            logger.warning("No skin loaded!");
            return;
        }
        Element element;
        // Without a skin element for the table the layout keeps its current row constraints.
        if ((element = skin.getElement("filearchive/filearchivetable")) == null)
        {
            return;
        }
        // The element needs a settings child with a rowparams attribute; that string replaces the
        // three row constraints set in the constructor.
        Element child = element.getChild("settings");
        layout.setRowConstraints(child.getAttributeValue("rowparams"));
    }

    public final FileArchivePanel getController()
    {
        return controller;
    }

    public final void restartScrollTimer()
    {
        // Because the timer does not repeat and restart resets its 50 ms initial delay, a burst of
        // scroll events yields one IntelligentLoadListener run 50 ms after the last event.
        if (scrollTimer == null)
        {
            scrollTimer = new Timer(0, new IntelligentLoadListener(this));
            scrollTimer.setRepeats(false);
            scrollTimer.setInitialDelay(50);
        }
        scrollTimer.restart();
    }

    private void buildToolbar()
    {
        toolbarPanel = new ToolbarPanel();
        // Three toolbar columns: the left toggle at the edge, the column buttons after a fixed
        // 5-pixel gap, and the right toggle pushed to the far end.
        toolbarPanel.setLayout(new MigLayout("insets 0 0 0 0, fill", "0![]5![]5:push[]0!", "[]"));
        headerLabel = new HeaderLabel(this, Translator.getInstance().translate("filearchive/dialogs/message[@id='fa_table_header']"));
        columnButtons = new ArrayList();
        // Columns 0 to 3: updateHeaderPath uses 0 for the root segment, 1 for the ellipsis or a
        // near parent, and the last for the selected node.
        for (int i = 0; i < 4; i++)
        {
            columnButtons.add(new ColumnButton(this, i, (byte) 0));
        }
        rightToggle = new RightWidgetsToggle(this, "");
        rightToggle.updateUI();
        // selected: the widget container is shown, as both are at the start
        rightToggle.setSelected(true);
        // The listener is added after setSelected, so the initial selection does not reach the
        // controller.
        rightToggle.addItemListener(new RightWidgetsToggleListener(this));
        // leftToggle must be assigned before its updateUI call, because LeftWidgetsToggle.updateUI
        // applies the skin through panel.leftToggle.
        leftToggle = new LeftWidgetsToggle(this, "");
        leftToggle.updateUI();
        leftToggle.setSelected(true);
        leftToggle.addItemListener(new LeftWidgetsToggleListener(this));
        toolbarPanel.add(leftToggle, "cell 0 0");
        int i = 0;
        for (ColumnButton button : (ArrayList<ColumnButton>) columnButtons)
        {
            // All labels share cell 1 0; i runs 1, 2, 3, 0 in list order, giving each label its
            // own shrink priority.
            i = (i + 1) % columnButtons.size();
            ToolbarPanel toolbar = toolbarPanel;
            ColumnButton button1 = button;
            toolbar.add(button.label, "cell 1 0, gap 0, wmin 0, shrinkprio " + i);
        }
        toolbarPanel.add(rightToggle, "cell 2 0,  ");
    }

    public final void updateHeaderPath()
    {
        TreePath selectionPath;
        // With no selection only the plain header text is set and the column buttons keep their
        // text.
        if ((selectionPath = controller.getGroupTree().getSelectionPath()) == null)
        {
            headerLabel.setText(Translator.getInstance().translate("filearchive/dialogs/message[@id='fa_table_header']"));
            return;
        }
        TreePath path = selectionPath;
        String s = Translator.getInstance().translate("filearchive/dialogs/message[@id='fa_table_header']");
        Object lastPathComponent;
        // If the selected node is not a FlaggedTreeNode the breadcrumb starts from the header text
        // instead of the node name.
        if ((lastPathComponent = path.getLastPathComponent()) instanceof FlaggedTreeNode)
        {
            s = ((FlaggedTreeNode) lastPathComponent).toString();
        }
        // i marks whether the ellipsis was already inserted; i1 counts segments from the right, so
        // the first parent goes to column size minus 2.
        int pathCount = path.getPathCount();
        int i = 0;
        int i1 = 2;
        // walk up the tree, collapsing the middle of long paths into " ... "
        while ((path = path.getParentPath()) != null)
        {
            Object lastPathComponent1;
            if ((lastPathComponent1 = path.getLastPathComponent()) instanceof FlaggedTreeNode)
            {
                FlaggedTreeNode node = (FlaggedTreeNode) lastPathComponent1;
                TreePath path1 = new TreePath(node.getPath());
                int pathCount1 = path.getPathCount();
                MediaFolder folder;
                // The root is recognised by its folder key, not by its position; it prefixes the
                // header text and feeds column 0.
                if ((folder = (MediaFolder) node.getUserObject()).getKey().equals(SystemGroup.ROOT.getId()))
                {
                    s = Translator.getInstance().translate("filearchive/dialogs/message[@id='fa_table_header']") + " > " + s;
                    if (getHeaderButton(0) != null)
                    {
                        getHeaderButton(0).update(path1, Translator.getInstance().translate("filearchive/dialogs/message[@id='fa_table_header']"), true);
                    }
                }
                else if (pathCount - pathCount1 > 2 && pathCount1 > 1)
                {
                    if (i == 0)
                    {
                        s = "... > " + s;
                        if (getHeaderButton(1) != null)
                        {
                            getHeaderButton(1).update(null, " > ...", true);
                        }
                        i = 1;
                    }
                }
                else
                {
                    s = node.toString() + " > " + s;
                    if (getHeaderButton(columnButtons.size() - i1) != null)
                    {
                        getHeaderButton(columnButtons.size() - i1).update(path1, " > " + node.toString(), true);
                    }
                }
                i1++;
                // The last column is rewritten with the selected node on each FlaggedTreeNode
                // parent visited.
                getHeaderButton(columnButtons.size() - 1).update(null, " > " + controller.getGroupTree().getSelectedNode().toString(), true);
            }
        }
        for (ColumnButton button : (ArrayList<ColumnButton>) columnButtons)
        {
            ColumnButton current = button;
            ColumnButton current2 = button;
            // Buttons whose visited flag is false lose their text, except column 0; every flag is
            // then reset for the next pass.
            if (!button.visited)
            {
                ColumnButton current3 = current;
                if (current.column != 0)
                {
                    ColumnButton current4 = current;
                    current.label.setText("");
                }
            }
            int unusedIndex = 0;
            ColumnButton current5 = current;
            current.visited = false;
        }
        headerLabel.setText(s);
    }

    private ColumnButton getHeaderButton(int column)
    {
        // Linear search by column number; a column outside 0 to 3 gives null, which the callers
        // above check before most updates.
        for (ColumnButton button : (ArrayList<ColumnButton>) columnButtons)
        {
            ColumnButton button1 = button;
            ColumnButton button2 = button;
            if (button.column == column)
            {
                return button1;
            }
        }
        return null;
    }
}
