/*
 * Shows a controller's console panel in a widget that cannot be docked, with the shared header
 * docked at the bottom. Until another panel is set, a NoControllerPanel is shown directly. Any
 * other panel is wrapped in a transparent, borderless scroll pane. setContent swaps the content in
 * the single layout cell and records the panel, which getPanel then returns.
 */
package solvato;

import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

public final class MidiPrefsWidget extends AbstractWidget {

    /**
     * Translated once, when the class is first loaded, and shared by all instances.
     */
    private static String midiTitle = Translator.getInstance().translate("widgetchooser/dialogs/message[@id='midi']");

    private JComponent content;

    /** The console panel shown, the default one until a controller's panel is set. */
    private MidiConsolePanel consolePanel;

    public MidiPrefsWidget() {
        Logger.getLogger(this.getClass().getName());

        // preload icons
        IconCache.preload();

        setOpaque(false);

        setLayout(new MigLayout("ins 0", "push[0:pref:pref]push", "push[0:pref:pref]push"));

        // create header
        header = createHeader();

        // A single flowy column with fixed 5-pixel side gaps. The one row starts at 1 pixel and
        // pushes to take spare height. hidemode 2 gives hidden components zero size and zero gaps.
        setLayout(new MigLayout(" flowy, insets 0 0 0 0, hidemode 2", "5![fill,grow , center]5!",
                "1:push[grow]"));

        setDefaultContent();

        // add header
        add(header, "dock south");
    }

    public final void setDefaultContent() {
        setContent(new NoControllerPanel());
    }

    @Override
    public final String getWidgetId() {
        return "midiprefs";
    }

    @Override
    public final String getName() {
        return midiTitle;
    }

    @Override
    public final boolean isDockable() {
        return false;
    }

    @Override
    public final void onActivate() {
    };

    @Override
    public final void initPanel() {}

    @Override
    public final void onDeactivate() {
    };

    @Override
    public final void showSettings(Point point) {

    }

    public final MidiConsolePanel getPanel() {
        return consolePanel;
    }

    public final void setContent(MidiConsolePanel mcp) {
        consolePanel = mcp;

        // Only the previous content is removed, so the header docked at the bottom stays in place.
        if (content != null) {
            this.remove(content);
        }

        // default content is a translucent scrollpane
        BorderlessScrollPane scrollPane = new BorderlessScrollPane(this, mcp);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        setBorder(null);

        // A NoControllerPanel goes into the cell unwrapped. For example, the panel from
        // setDefaultContent fills the cell directly, and the scroll pane built above is left
        // unused.
        if (mcp instanceof NoControllerPanel) {
            content = mcp;
        } else {
            content = scrollPane;
        }

        add(content, "cell 0 0, grow");
        // revalidate and repaint make the swapped content get laid out and drawn straight away.
        revalidate();
        repaint();
    }
}
