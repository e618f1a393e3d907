package solvato;

import java.awt.Point;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

/**
 * Widget that holds the special FX panel.
 */
public final class SpecialFxWidget extends AbstractWidget {

    /**
     * Fallback title, replaced by the label from IconCache when the class is loaded.
     */
    private static String title = "Special FX";
    
    private SpecialFxPanel panel;

    static {
        title = IconCache.getInstance().getString("widgets/widget[@id='special_fx']/label");
    }

    public SpecialFxWidget() {
        Logger logger = Logger.getLogger(this.getClass().getName());
        setOpaque(false);
        panel = new SpecialFxPanel();
        buttonBar = createButtonBar();
        buttonBar.setBackground(UiColors.WIDGET_BAR_COLOR);

        SpecialFxMenuButton menuButton = new SpecialFxMenuButton(this);
        menuButton.addActionListener(new SpecialFxNoopListener(this));
        expandButton = new SpecialFxExpandButton(this, this);
        // Adjacent controls overlap by one pixel because of the -1 gaps.
        buttonBar.setLayout(new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1:push[]2:push", "[]"));
        buttonBar.add(expandButton, "");

        // The FX panel fills the space above the button bar; in a container lower than the panel (the
        // archive's split gives no minimum) it gives way, so the bar with the expand toggle stays inside.
        setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]", "[grow][]"));
        add(panel, "grow, hmin 0");
        add(buttonBar, "");
    }

    @Override
    public final String getName() {
        return title;
    }

    @Override
    public final void onPressed(Point pos) {
    }

    /**
     * This widget keeps no state: init, save, load and onPressed do nothing.
     */
    @Override
    public final void init() {
    }

    @Override
    public final void save() {
    }

    @Override
    public final void load() {
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    /**
     * Returns the panel created in the constructor, so the result is never null.
     */
    public final SpecialFxPanel getFxPanel() {
        return panel;
    }

    public final SpecialFxPanel getPanel() {
        return panel;
    }
    
    @Override
    public final String getWidgetId() {
        // This id is separate from the special_fx key used to look up the title.
        return "special_effects";
    }
}
