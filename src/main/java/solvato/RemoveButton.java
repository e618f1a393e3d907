/*
 * A popup anchor button that applies the remove-button skin whenever its UI is refreshed.
 */
package solvato;

public abstract class RemoveButton extends PopupAnchor {
    @Override
    public void updateUI() {
        if (skinManager != null) {
            skinItNew("general/jbutton[@id='remove']");
        }
    }

    public RemoveButton() {
        updateUI();
    }
}
