/*
 * Popup menu that adds the shared UiColors rendering hints before its normal painting whenever the
 * UIManager flag um.antialiased is true. Loading the class also calls Registration.register once.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

public class AntialiasedPopupMenu extends JPopupMenu {

    static {
        Registration.register("176848435", "/51eBPwkEklsYXZ8QOdTwTjMoxbw5x7J");
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (java.awt.Graphics2D) g;

        if (UIManager.getBoolean("um.antialiased")) {
            g2d.addRenderingHints(UiColors.getInstance().renderingHints);
        }
        super.paintComponent(g2d);
    }
}
