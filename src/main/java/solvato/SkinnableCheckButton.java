/*
 * Skinnable button whose background and foreground switch between the subclass's selected and
 * unselected colors. The colors are recomputed at construction, after each UI update and on each
 * item state change.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Skinnable toggle button whose colors follow its selection state.
 */
public abstract class SkinnableCheckButton extends SkinnableButton
    implements ItemListener
{
    /**
     * Constructor.
     */
    public SkinnableCheckButton(String text) {
        super(text);
        init();

        // Registering itself as listener keeps the colors in step with later selection changes.
        addItemListener(this);
    }


    /** Colors of the selected and the unselected button. */
    protected abstract Color getSelectedBackground();

    protected abstract Color getSelectedForeground();

    protected abstract Color getUnselectedBackground();

    protected abstract Color getUnselectedForeground();


    public void updateUI() {
        super.updateUI();
        // This runs after super.updateUI has reapplied the skin, so the selection colors take
        // precedence over any colors the skin set.
        init();
    }


    public void itemStateChanged(ItemEvent ie) {
        init();
    }


    private void init() {
        if (this.isSelected()) {
            setBackground(getSelectedBackground());
            setForeground(getSelectedForeground());
        } else {
            setBackground(getUnselectedBackground());
            setForeground(getUnselectedForeground());
        }
    }
}
