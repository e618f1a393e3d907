/*
 * Loads the shared plus and minus icons from image resources on the classpath once, in the static
 * initialiser, so every user of the class gets the same ImageIcon objects.
 */
package solvato;

import javax.swing.ImageIcon;

public class MacWidgetIcons
{
    public static ImageIcon plusIcon;
    public static ImageIcon minusIcon;
    
    static {
        MacWidgetIcons.plusIcon = new ImageIcon(MacWidgetIcons.class.getResource("/com/explodingpixels/macwidgets/images/plus.png"));
        MacWidgetIcons.minusIcon = new ImageIcon(MacWidgetIcons.class.getResource("/com/explodingpixels/macwidgets/images/minus.png"));
        new ImageIcon(MacWidgetIcons.class.getResource("/com/explodingpixels/macwidgets/images/gear.png"));
    }
}
