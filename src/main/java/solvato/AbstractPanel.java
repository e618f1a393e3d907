/*
 * Abstract Swing panel whose subclasses must report an integer slot.
 */
package solvato;

import javax.swing.JPanel;

public abstract class AbstractPanel extends JPanel
{

    public AbstractPanel()
    {
    }

    public abstract int getSlot();
}
