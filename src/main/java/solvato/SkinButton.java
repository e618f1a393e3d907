package solvato;

import java.util.logging.Logger;

import javax.swing.JButton;

/**
 * Base of the main panel's text buttons that are drawn by an ImageButtonUI; subclasses set the UI
 * in updateUI().
 */
abstract class SkinButton extends JButton
{
    protected Logger logger = Logger.getLogger(getClass().getName());
    /** Skin key of the button; null when the button is not configured from the skin. */
    protected String skinKey;

    SkinButton(final String text)
    {
        super(text);
        setContentAreaFilled(false);
        setFocusPainted(false);
    }
}
