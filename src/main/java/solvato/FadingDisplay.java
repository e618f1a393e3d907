package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Shows the crossfader's fading curve: one line per channel on a 100 x 50 field, the top edge
 * meaning full volume and the bottom edge silence. The main mixer and the dual (widget) view each
 * have one instance.
 */
public final class FadingDisplay extends JComponent
{
    private static FadingDisplay mainInstance;
    private static FadingDisplay dualInstance;

    private final Line leftLine = new Line(0, 0, 100, 50);
    private final Line rightLine = new Line(100, 0, 0, 50);

    /** A curve line from (x1, y1) to (x2, y2) in the 100 x 50 field. */
    public final class Line
    {
        int x1;
        int y1;
        int x2;
        int y2;

        Line(int x1, int y1, int x2, int y2)
        {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        public void setPoints(int x1, int y1, int x2, int y2)
        {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            repaint();
        }

        /**
         * Volume in percent at crossfader position x (0..100): the line's height there, flat beyond
         * its ends. A vertical line cuts at its x, full on the side given by fullBelow.
         */
        double volumeAt(double x, boolean fullBelow)
        {
            double y;
            if (x1 == x2)
            {
                y = (x < x1) == fullBelow || x == x1 ? Math.min(y1, y2) : Math.max(y1, y2);
            }
            else
            {
                double t = Math.max(0, Math.min(1, (x - x1) / (double) (x2 - x1)));
                y = y1 + (y2 - y1) * t;
            }
            return Math.max(0, Math.min(100, 100 - y * 2));
        }
    }

    private FadingDisplay()
    {
        setOpaque(false);
        setPreferredSize(new Dimension(100, 50));
    }

    public static synchronized FadingDisplay getMainInstance()
    {
        if (mainInstance == null)
        {
            mainInstance = new FadingDisplay();
        }
        return mainInstance;
    }

    public static synchronized FadingDisplay getDualInstance()
    {
        if (dualInstance == null)
        {
            dualInstance = new FadingDisplay();
        }
        return dualInstance;
    }

    public Line getLeftLine()
    {
        return leftLine;
    }

    public Line getRightLine()
    {
        return rightLine;
    }

    /** Draws the curve again. */
    public void reset()
    {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics)
    {
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double sx = getWidth() / 100.0;
        double sy = getHeight() / 50.0;
        g.setColor(Color.white);
        drawLine(g, leftLine, sx, sy);
        g.setColor(Color.orange);
        drawLine(g, rightLine, sx, sy);
        g.dispose();
    }

    private static void drawLine(Graphics2D g, Line line, double sx, double sy)
    {
        g.drawLine((int) (line.x1 * sx), (int) (line.y1 * sy), (int) (line.x2 * sx), (int) (line.y2 * sy));
    }
}
