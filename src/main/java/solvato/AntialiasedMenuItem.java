package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JMenuItem;
import javax.swing.UIManager;

/**
 * Menu item of the menus built from the language file; painted antialiased like
 * AntialiasedPopupMenu.
 */
public class AntialiasedMenuItem extends JMenuItem {

    public AntialiasedMenuItem(String text) {
        super(text);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        if (UIManager.getBoolean("um.antialiased")) {
            g2d.addRenderingHints(UiColors.getInstance().renderingHints);
        }
        super.paintComponent(g2d);
    }
}
