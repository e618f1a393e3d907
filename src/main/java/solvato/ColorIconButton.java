/*
 * Button that underlines its icon with a strip in the current live text color. The color is read
 * from preferences on every paint, so a color change shows on the next repaint.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.Icon;

final class ColorIconButton extends Button
{
    private LivetextPanel panel = null;

    ColorIconButton(LivetextPanel panel, Icon icon)
    {
        super(icon);
        this.panel = panel;
    }

    @Override
	protected final void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        g.setColor(panel.preferences.getLivetextColor());
        // The strip is centred horizontally and covers the bottom four pixels of the centred icon.
        // For example, a 40x30 button with a 24x24 icon draws at x 8, y 3 + 24 - 4 = 23.
        int x = (this.getWidth() - this.getIcon().getIconWidth()) / 2;
        int y = (this.getHeight() - this.getIcon().getIconHeight()) / 2 + this.getIcon().getIconHeight() - 4;
        g.fillRect(x, y, this.getIcon().getIconWidth(), 4);
    }
}
