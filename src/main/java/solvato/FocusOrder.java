/*
 * A singleton focus traversal policy that cycles focus through a fixed list of components
 * collected at construction. components holds that list, and showingComponents caches the entries
 * currently showing. The cache is filled by refreshShowing and is cleared by FocusOrderListener
 * whenever a listed component loses focus. currentComponent records the last focused entry: both
 * this class and the listener update it, and it is the answer for components outside the list.
 * Construction reads AppContext, WidgetRegistry and FileArchivePanel, so those must be ready
 * before the first call to getInstance.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;

import javax.swing.tree.DefaultTreeCellEditor;

/** Defines a custom order for focus traversal. */
public final class FocusOrder extends FocusTraversalPolicy
{
    Component currentComponent;
    private static FocusOrder instance;
    private ArrayList<Component> components;
    ArrayList<Component> showingComponents;
    private boolean legacyPlatform =
        FeatureFlags.isMacOsLegacy() ||
        FeatureFlags.isOldJava();

    /**
     * Lets callers check for the policy without creating it, since creating it touches every
     * listed widget.
     */
    public static boolean isInstantiated() {
        return (instance != null);
    }

    public static synchronized FocusOrder getInstance() {
        if (instance == null) instance = new FocusOrder();
        return instance;
    }

    public final Component getCurrentComponent() {
        return currentComponent;
    }

    private FocusOrder() {
        components = new ArrayList<Component>(10);
        showingComponents = new ArrayList<Component>();

        addComponent(AppContext.getInstance().getMixer().getPanel().getFocusComponent());
        addComponent(AppContext.getInstance().getEffects().getPanel().getFocusComponent());
        addComponent(WidgetRegistry.getInstance().mixerWidget.
            getPanel());
        addComponent(FileArchivePanel.getInstance().getTableController());
        addComponent(WidgetRegistry.getInstance().
            leftDeckWidget.getPanel().getFocusTarget());
        addComponent(FileArchivePanel.getInstance().getTablePanel().getContainer().getTable());

        // On a legacy platform the right deck widget is left out of the cycle.
        if (!legacyPlatform)
            addComponent(
                WidgetRegistry.getInstance().rightDeckWidget.getPanel().
                getComponent());

        currentComponent = AppContext.getInstance().getMixer().getPanel().getFocusComponent();
    }

    private void addComponent(Component c) {
        components.add(c);
        // Every listed component gets its own FocusOrderListener, which keeps currentComponent and
        // the showing cache in step with real focus.
        c.addFocusListener(new FocusOrderListener(this));
    }

    /**
     * Appends in list order without clearing the cache first. FocusOrderListener.focusLost clears
     * the cache before calling this.
     */
    final void refreshShowing() {
        // update list of showing components, needed for focus traversal
        for (Component c : components)
            if (c.isShowing()) showingComponents.add(c);
    }

    @Override
    public final Component getComponentAfter(Container focusCycleRoot, Component c) {
        // Inside SetupDialog, traversal returns the dialog instance itself instead of following
        // this order.
        if (focusCycleRoot instanceof SetupDialog)
            return SetupDialog.getInstance();

        // For a tree cell editor container, focus moves into its first child, which is the editing
        // component.
        if (c instanceof DefaultTreeCellEditor.EditorContainer)
            return ((DefaultTreeCellEditor.EditorContainer) c).getComponent(0);

        // A component that is neither listed nor marked FocusExempt does not advance focus. Focus
        // stays on currentComponent.
        if (!(c instanceof FocusExempt) && !components.contains(c)) return currentComponent;

        Component oldComponent = currentComponent;
        // If the cache is empty, this call only fills it and leaves focus where it is. The next
        // call advances.
        if (showingComponents.size() == 0) {
            refreshShowing();
            return currentComponent;
        }

        // Example: with showing [A, B, C] and c = C, pos goes from 2 to 3 and wraps to 0, so A
        // gets focus. If neither c nor currentComponent is showing, pos goes from -1 to 0, which
        // is the first entry.
        int pos = showingComponents.indexOf(c);
        if (pos == -1) pos = showingComponents.indexOf(currentComponent);
        ++pos;
        if (pos >= showingComponents.size()) pos = 0;
        c = showingComponents.get(pos);
        if (components.contains(c)) currentComponent = c;
        focusComponent(currentComponent);
        return currentComponent;
    }

    @Override
    public final Component getComponentBefore(Container focusCycleRoot, Component c) {
        if (!(c instanceof FocusExempt) && !components.contains(c)) return currentComponent;

        if (showingComponents.size() == 0) refreshShowing();

        // update list of showing components
        for (Component ct : components)
            if (ct.isShowing()) showingComponents.add(ct);

        Component oldComponent = currentComponent;
        int pos = showingComponents.indexOf(c);
        if (pos == -1) pos = showingComponents.indexOf(currentComponent);
        // Example: with [A, B, C] and c = A, pos goes from 0 to -1 and wraps to 2, giving C.
        // Unlike getComponentAfter, this only returns the component and does not request focus.
        --pos;
        if (pos < 0) pos = showingComponents.size() - 1;
        c = showingComponents.get(pos);
        if (components.contains(c)) currentComponent = c;
        return currentComponent;
    }

    @Override
    public final Component getDefaultComponent(Container focusCycleRoot) {
        return currentComponent;
    }

    @Override
    public final Component getLastComponent(Container focusCycleRoot) {
        // Both end methods refresh the cache first. An empty showing list makes get throw
        // IndexOutOfBoundsException.
        Component result = getShowingComponents().get(getShowingComponents().size() - 1);
        if (result == null) WidgetRegistry.getInstance().
            rightDeckWidget.getPanel().getComponent();
        return result;
    }

    @Override
    public final Component getFirstComponent(Container focusCycleRoot) {
        Component result = getShowingComponents().get(0);
        if (result == null)
            AppContext.getInstance().getMixer().getPanel().getFocusComponent();
        return result;
    }

    private ArrayList<Component> getShowingComponents() {
        refreshShowing();
        return showingComponents;
    }

    public final boolean isCurrentFocus(Component component) {
        if (component == null) return false;
        // Returns true when the component holds focus or is the tracked currentComponent, even if
        // focus is now somewhere else.
        if (!(component.hasFocus() || component.equals(currentComponent))) return false;
        return true;
    }

    public final void focusComponent(Component component) {
        // currentComponent is set at once rather than waiting for the focus event that
        // requestFocus triggers later.
        component.requestFocus();
        currentComponent = component;
    }
}
