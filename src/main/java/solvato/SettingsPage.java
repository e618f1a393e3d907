/*
 * Base for settings pages: subclasses build their GUI through initGUI, read state and apply or
 * cancel changes through the abstract methods, and switch content cards with setCardPanel. setupUI
 * lays out a fill MigLayout with an optional sub-navigation docked on top. Switching replaces the
 * single content card and re-packs the enclosing window. Each call to setCardPanel then moves the
 * window vertically so it stays inside the usable bounds of the screen that holds its centre.
 */
package solvato;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import sun.java2d.SunGraphicsEnvironment;

public abstract class SettingsPage extends BaseGuiPanel {

    protected AppContext appContext;
    protected boolean guiCreated;
    protected Logger logger = Logger.getAnonymousLogger();
    private CardPanel currentCard;
    protected ButtonGroupPanel subNavi;

    public SettingsPage() {
        super();
        this.appContext = AppContext.getInstance();
    }

    public boolean isGuiCreated() {
        return this.guiCreated;
    }


    public void setGuiCreated(boolean guiCreated) {
        this.guiCreated = guiCreated;
    }

    public abstract boolean applyChanges();

    public abstract void cancelChanges();

    @Override
    public SwingWorker initGUI(Runnable... complete) {
        SwingWorker worker = super.initGUI(complete);
        // Set once the superclass call has returned its worker, which may not have finished yet.
        this.guiCreated = true;
        return worker;
    }

    public abstract void readState();

    /**
     * Shows the given card and keeps the surrounding window inside the usable
     * bounds of its screen.
     */
    public void setCardPanel(CardPanel cardPanel) {
        final Window settingsDialog =
                SwingUtilities.getWindowAncestor(this);
        // A null card or the card already shown changes nothing here, but the position check below
        // still runs.
        if (cardPanel != null && cardPanel != this.currentCard) {
            if (this.currentCard != null) {
                remove(this.currentCard);
            }
            this.currentCard = cardPanel;
            // The constraint puts the card in cell 0 0 of the MigLayout and lets it grow to fill
            // it.
            add(this.currentCard, "cell 0 0,grow");
            revalidate();
            repaint();
            if (settingsDialog != null) {
                settingsDialog.pack();
            }
        }

        if (settingsDialog != null) {
            GraphicsDevice[] devices =
                    GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            if (devices != null) {
                for (GraphicsDevice device : devices) {
                    // Only a screen whose bounds contain the window's centre is used; its usable
                    // bounds leave out the screen insets.
                    if (device.getDefaultConfiguration().getBounds().contains(settingsDialog.getBounds().getCenterX(), settingsDialog.getBounds().getCenterY())) {
                        Rectangle bounds = SunGraphicsEnvironment.getUsableBounds(device);
                        Point location = settingsDialog.getLocation();
                        // Example: usable bounds running from y 0 to 1040 and a window 800 high at
                        // y 400 give a bottom of 1200, which is above 1040, so y becomes 240. A
                        // window taller than the bounds is then pushed back to the top edge by the
                        // next check.
                        if (location.y + settingsDialog.getHeight() > bounds.getMaxY()) {
                            location.y = (int)bounds.getMaxY() - settingsDialog.getHeight();
                        }
                        if (location.y < bounds.y) {
                            location.y = bounds.y;
                        }
                        settingsDialog.setLocation(location);
                    }
                }
            }
        }
    }

    public ButtonGroupPanel getSubNavi() {
        return subNavi;
    }


    /**
     * Clicks the sub-navigation item with this title, or the first item if the title is null or
     * unknown; if there are no items, nothing happens.
     */
    public void showSubNaviItem(String title) {
        NavButton item = null;
        if (title != null) {
            item = getSubNavi().getItem(title);
        }
        if (item == null) {
            item = getSubNavi().getFirstItem();
        }

        if (item != null) {
            item.doClick();
        }
    }

    @Override
    protected void setupUI() {
        setLayout(new MigLayout("insets 20, fill",
                "[grow]",
                "[grow, top]"));
        setBackground(UIManager.getColor("Panel.background"));
        // This fixed RGB colour replaces the look-and-feel panel colour set on the line before.
        setBackground(new Color(15592941));
        setOpaque(true);
        ButtonGroupPanel navi = createSubnavi();
        if (navi != null) {
            add(navi, "growx, dock north");
        }
    }

    /**
     * Subclasses may override this; returning null leaves the sub-navigation out of the layout.
     */
    protected ButtonGroupPanel createSubnavi() {
        subNavi = new ButtonGroupPanel();
        return subNavi;
    }

    public abstract void showIt();

}
