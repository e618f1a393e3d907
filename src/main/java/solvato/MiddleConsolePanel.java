/*
 * Hosts three registered widgets stacked top to bottom in a multi-split pane, with a divider
 * between each pair, and shows or hides the second and third widgets. The constructor builds the
 * model (leaf, divider, leaf, divider, leaf) with the third leaf and its divider hidden, and
 * listens for preference changes. restoreLayout loads the stored split layout for the current mode
 * and then sets visibility from the waitlist and three-widget preferences. saveSplitState stores
 * the current layout. If showing or hiding a leaf throws, resetLayout tries a plain layout pass.
 * If that also fails, it deletes the extra preferences file, reloads preferences and reapplies the
 * constructed model.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.Divider;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;
import org.jdesktop.swingx.MultiSplitLayout.Node;
import org.jdesktop.swingx.MultiSplitLayout.Split;
import org.jdom.Element;

public final class MiddleConsolePanel extends JPanel implements PreferenceChangeListener {

    private Logger         logger       = Logger.getLogger(this.getClass().getName());
    private SkinManager skinManager;

    private SystemPreferences prefs;

    private MigLayout layout;
    private JXMultiSplitPane     splitPane;
    private Split   rootSplit;
    private Divider firstDivider;
    private Divider secondDivider;
    private Leaf widget1Leaf;
    private Leaf widget2Leaf;
    private Leaf widget3Leaf;

    public MiddleConsolePanel(AppContext ac) {
        new WidgetLayoutNode("dualsoundplayer/middleconsole");
        new WidgetLayoutNode("dualsoundplayer/middleconsole[@mode='waitlist']");

        prefs = SystemPreferences.getInstance();

        Translator.initialize();

        skinManager = SkinManager.getInstance();
        setBackground(UiColors.BACKGROUND);
        setOpaque(false);

        // A single cell that grows and fills in both directions, with a one-pixel left inset,
        // holds the split pane.
        layout = new MigLayout("insets 0 1 0 0, gap 0!", "[grow,fill]", "[grow,fill]");
        setLayout(layout);

        splitPane = new JXMultiSplitPane(new ConsoleSplitLayout());
        splitPane.setDividerSize(UiColors.DIVIDER_SIZE);
        splitPane.setBackground(UiColors.BACKGROUND);
        // Continuous layout resizes the widgets while a divider is being dragged, not only when it
        // is dropped.
        splitPane.setContinuousLayout(true);
        splitPane.getMultiSplitLayout().setLayoutMode(2);
        splitPane.setOpaque(false);

        splitPane.setDividerPainter(new MiddleConsoleDividerPainter(this));
        rootSplit = new Split();
        // false makes the split a column, so the leaves stack vertically and the dividers are
        // horizontal bars.
        rootSplit.setRowLayout(false);

        firstDivider = new Divider();
        firstDivider.setParent(rootSplit);

        secondDivider = new Divider();
        secondDivider.setParent(rootSplit);
        // The third widget and the divider above it start hidden, as the preference starts off.
        secondDivider.setVisible(false);

        widget1Leaf = new Leaf();
        widget1Leaf.setName("wc_mc_1");
        widget1Leaf.setParent(rootSplit);

        widget2Leaf = new Leaf();
        widget2Leaf.setName("wc_mc_2");
        widget2Leaf.setParent(rootSplit);

        widget3Leaf = new Leaf();
        widget3Leaf.setName("wc_mc_3");
        widget3Leaf.setParent(rootSplit);
        widget3Leaf.setVisible(false);

        // Leaves and dividers alternate, so each divider sits between the two leaves it resizes.
        // setWidget3Visible relies on secondDivider being the node directly before widget3Leaf.
        rootSplit.setChildren(new Node[] {
                                              widget1Leaf,
                                              firstDivider,

                                              widget2Leaf,
                                              secondDivider,

                                              widget3Leaf });
        splitPane.setModel(rootSplit);
        // Each component is added under the same name as its leaf, which is how the layout binds a
        // registered widget to its place in the model.
        splitPane.add("wc_mc_1", WidgetRegistry.getInstance().getWidget("wc_mc_1"));
        splitPane.add("wc_mc_2", WidgetRegistry.getInstance().getWidget("wc_mc_2"));
        splitPane.add("wc_mc_3", WidgetRegistry.getInstance().getWidget("wc_mc_3"));

        add(splitPane, "cell 0 0 , grow ");
        // From here on, preferenceChange runs for every preference change, but it acts only on the
        // three-widget key.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // Skinning is skipped until the constructor has set skinManager.
        if (skinManager == null) {
            return;
        }
        logger.fine("Skinning MiddleConsole...");
        Element el = skinManager.getElement("middleconsole");
        new SkinAttributes();
        if (el != null) {
            ButtonConfigurer.configure(el, this);
        }
    }

    public final void setWidget3Visible(boolean visible) {
        // in file archive mode widget 3 is always shown while the content panel is not visible
        if (!MainFrame.getInstance().getContentPanel().isVisibleOnScreen()
                && SystemPreferences.getInstance().gui_getMainMode().equals(MainMode.MAINMODE_FILEARCHIVE)) {
            // This overrides a false argument. For example, restoreLayout with the three-widget
            // preference off still shows the third widget here.
            visible = true;
        }

        // Returns without doing anything while any part of the model that the steps below need is
        // missing.
        if (splitPane == null || splitPane.getMultiSplitLayout() == null || widget3Leaf == null
                || widget3Leaf.getName() == null || widget3Leaf.getParent() == null) {
            return;
        }

        try {
            MultiSplitLayout layout = splitPane.getMultiSplitLayout();
            if (layout != null) {
                // A hidden third leaf comes back in the lower half of the second's space, laid out
                // from the present dividers (restoreLayout has just moved the first): the divider
                // above it, looked up in the live model (a stored layout replaces the panel's nodes),
                // is put there instead of where an earlier layout left it.
                Node leaf3 = layout.getNodeForName(widget3Leaf.getName());
                // Runs only when the leaf goes from hidden to shown. For example, if the second
                // leaf is at y=200 with height 300, the divider goes to y=350 with the layout's
                // divider size as its height.
                if (visible && !leaf3.isVisible()) {
                    // A layout pass comes first so that the second leaf's bounds reflect where the
                    // dividers are now.
                    layout.layoutContainer(splitPane);
                    Rectangle r = layout.getNodeForName(widget2Leaf.getName()).getBounds();
                    leaf3.previousSibling().setBounds(new Rectangle(r.x, r.y + r.height / 2, r.width, layout.getDividerSize()));
                }
                // displayNode changes the node in the layout model. The component's own visibility
                // is set right after so that both agree.
                layout.displayNode(widget3Leaf.getName(), visible);
                Component component = layout.getComponentForNode(widget3Leaf);
                component.setVisible(visible);
            }
            // Requests a new layout so the pane is laid out again with the changed set of leaves.
            splitPane.revalidate();
        } catch (Throwable t) {
            logger.log(Level.WARNING, "", t);
            resetLayout();
        }
    }

    /**
     * Runs one layout pass. Only if that pass throws does it fall back to defaults: it deletes the
     * extra preferences file, reloads preferences, reinstates the model built in the constructor
     * and runs restoreLayout again.
     */
    private void resetLayout() {
        MultiSplitLayout layout;
        layout = splitPane.getMultiSplitLayout();
        try {
            layout.layoutContainer(splitPane);
        } catch (Exception ex) {
            FileUtils.deleteQuietly(prefs.getAdditionalPrefsFile());
            prefs.load();
            splitPane.setModel(rootSplit);
            restoreLayout();
        }
    }

    public final void saveSplitState() {
        // Serialises the pane's current layout through SplitLayoutXml and stores it in
        // preferences. restoreLayout reads a stored state back for the current waitlist and main
        // mode.
        prefs.mc_setMultiSplitPaneState(SplitLayoutXml.saveLayout(splitPane));
    }

    public final void restoreLayout() {
        // Puts the first divider at half the panel's height, 10 wide, keeping its current height.
        // For example, a panel 600 pixels high puts it at y=300.
        firstDivider.setBounds(new Rectangle(
                0, getHeight() / 2, 10,
                (int) firstDivider.getBounds().getHeight()));

        // Which stored state is loaded depends on both the waitlist mode and the main mode.
        SplitLayoutXml.loadLayout(splitPane, prefs.mc_getMultiSplitPaneState(
                prefs.isWaitlistMode(), prefs.gui_getMainMode()));
        // In waitlist mode both the second and third widgets are passed false. Otherwise the
        // second is shown and the third follows the three-widget preference, subject to the
        // file-archive override in setWidget3Visible. The second is set first because the third's
        // divider is placed from the second's bounds.
        setWidget2Visible(!prefs.isWaitlistMode());
        setWidget3Visible(!prefs.isWaitlistMode() && prefs.isUse3WidgetsInMiddleConsole());
    }

    /**
     * Follows the same steps as setWidget3Visible, without the divider placement or the mode
     * override.
     */
    private void setWidget2Visible(boolean visible) {
        if (splitPane == null || splitPane.getMultiSplitLayout() == null || widget2Leaf == null
                || widget2Leaf.getName() == null || widget2Leaf.getParent() == null) {
            return;
        }

        try {
            MultiSplitLayout layout = splitPane.getMultiSplitLayout();
            if (layout != null) {
                layout.displayNode(widget2Leaf.getName(), visible);
                Component component = layout.getComponentForNode(widget2Leaf);
                component.setVisible(visible);
            }
            splitPane.revalidate();
        } catch (Throwable t) {
            logger.log(Level.WARNING, "", t);
            resetLayout();
        }
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent e) {
        // Only the three-widget key changes anything, and not in waitlist mode, where
        // restoreLayout passes false for the third widget.
        if (e.getKey().equals(
            "gui.use_3_widgets_in_mc")
                && !SystemPreferences.getInstance().isWaitlistMode()) {
            setWidget3Visible(SystemPreferences.getInstance().isUse3WidgetsInMiddleConsole());
        }
    }
}
