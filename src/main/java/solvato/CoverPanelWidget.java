/*
 * Stacks a CoverLabel's view above an info panel and reloads the cover when the player reports a
 * loaded sample. The widget registers itself with the PlayerEventDispatcher in its constructor;
 * activation, deactivation, refresh and settings do nothing.
 */
package solvato;

import java.awt.Point;

import net.miginfocom.swing.MigLayout;

/**
 * Side panel showing the cover image of the track on top plus some additional information on the file below.
 */
public final class CoverPanelWidget extends AbstractWidget implements PlayerListener {

    CoverLabel coverPanel;
    /**
     * Translated once, when the widget is created.
     */
    private String displayName = Translator.getInstance().
            getString("widgetchooser/dialogs/message[@id='cover']");

    public CoverPanelWidget() {
        setOpaque(false);
        coverPanel = new CoverLabel();
        infoPanel = createInfoPanel();
        // flowy stacks the children vertically: the cover row grows below a pushing top gap, and
        // the info row fills below it.
        setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow,center]", "5:push[fill,grow,center]1:5[fill]0!"));
        add(coverPanel.coverView, "grow, gapx 5:push 5:push");

        add(infoPanel, "grow");

        try {
            PlayerEventDispatcher.getInstance().addListener(this, 500, false);
        } catch (PrioException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void activate() {
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final void refresh() {
    }

    public final CoverLabel getCoverPanel() {
        return coverPanel;
    }

    @Override
    public final String getWidgetId() {
        return "cover";
    }

    @Override
    public final String getName() {
        return displayName;
    }

    @Override
    public final boolean hasSettings() {
        return false;
    }

    @Override
    public final void showSettings(Point location) {
    }

    @Override
    public final void playerStateChanged(PlayerEvent playerEvent) {
        // a track loaded on a deck shows its cover
        if (playerEvent.eventType == 0 && playerEvent.sample != null) {
            // Other event types, and events without a sample, are ignored.
            coverPanel.load(playerEvent.sample);
        }
    }

    @Override
    public final void playerStateChangedNew(Listener change) {
    }
}
