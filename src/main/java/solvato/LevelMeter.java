package solvato;

import java.awt.Color;

import javax.swing.JProgressBar;

import org.jdom.Element;

/**
 * One channel's output level, as a vertical bar. Its place comes from the skin: the element
 * "left" or "right" under the levels element, with x, y, width and height attributes.
 */
public final class LevelMeter extends JProgressBar
{
    /** Highest level the engine reports (a 16-bit peak). */
    public static final int MAXIMUM = 32767;

    public LevelMeter(Player player, String side, String skinPath)
    {
        super(JProgressBar.VERTICAL, 0, MAXIMUM);
        setBorderPainted(false);
        setOpaque(false);
        setForeground(Color.green);
        setBounds("left".equals(side) ? 0 : 10, 0, 8, 100);
        Element levels = SkinManager.getInstance().getElement(skinPath);
        Element element = levels == null ? null : levels.getChild(side);
        if (element != null)
        {
            try
            {
                setBounds(element.getAttribute("x").getIntValue(), element.getAttribute("y").getIntValue(),
                        element.getAttribute("width").getIntValue(), element.getAttribute("height").getIntValue());
            }
            catch (Exception e)
            {
                // incomplete skin entry: the default place stays
            }
        }
    }
}
