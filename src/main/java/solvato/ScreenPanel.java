package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Glass pane that shows one component centred over the main window, on a translucent backdrop
 * with a rounded panel behind the component.
 */
public final class ScreenPanel extends JPanel
{
    private JXLayer layer;
    private Component content;
    private int arc;
    private Color background;
    private float alpha;

    /**
     * @param margin space in pixels around the content
     * @param arc corner radius of the panel behind the content
     * @param background backdrop colour; null for black
     * @param alpha opacity of the backdrop, 0 to 1
     */
    public ScreenPanel(final JXLayer layer, final Component content, final int margin, final int arc, final Color background, final float alpha)
    {
        this.layer = layer;
        this.content = content;
        this.arc = arc;
        this.background = background != null ? background : Color.black;
        this.alpha = alpha;
        setOpaque(false);
        setLayout(new MigLayout("ins " + margin, "push[]push", "push[]push"));
        add(content);
    }

    /**
     * Shows the panel over the window.
     */
    public final void showPanel()
    {
        setVisible(true);
        this.layer.repaint();
    }

    /**
     * Hides the panel, then runs <code>afterHide</code> on the event thread.
     */
    public final void hidePanel(final Runnable afterHide)
    {
        setVisible(false);
        this.layer.repaint();
        if (afterHide != null)
        {
            SwingUtilities.invokeLater(afterHide);
        }
    }

    @Override
    protected final void paintComponent(final Graphics graphics)
    {
        final Graphics2D g2d = (Graphics2D) graphics.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.alpha));
        g2d.setColor(this.background);
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.fillRoundRect(this.content.getX() - this.arc, this.content.getY() - this.arc,
            this.content.getWidth() + 2 * this.arc, this.content.getHeight() + 2 * this.arc, 2 * this.arc, 2 * this.arc);
        g2d.dispose();
    }
}
