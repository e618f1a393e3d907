/*
 * Maps the AWT MouseEvent button constants BUTTON1 to BUTTON3 to named left, middle and right
 * buttons.
 */
package solvato;

import java.awt.event.MouseEvent;

/**
 * Enumeration containing all available mouse buttons.
 */
public enum MouseButton
{
    LEFT(MouseEvent.BUTTON1),
    MIDDLE(MouseEvent.BUTTON2),
    RIGHT(MouseEvent.BUTTON3);

    private int value = 0;

    MouseButton(int value)
    {
        this.value = value;
    }

    /**
     * Searches the three constants one by one. Any other code, such as MouseEvent.NOBUTTON, finds
     * no match and throws IllegalArgumentException; null is never returned.
     */
    public static MouseButton fromValue(final int value)
    {
        MouseButton button = null;
        for (MouseButton b : MouseButton.values())
        {
            if (b.value == value)
            {
                button = b;
                break;
            }
        }

        if (button == null)
        {
            throw new IllegalArgumentException(value + " is not a valid MouseEvent button integer.");
        }
        else
        {
            return button;
        }
    }
};
