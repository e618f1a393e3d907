/*
 * An action button that serves as a config dialog's OK button. Its UI refresh defers to the parent
 * class.
 */
package solvato;

final class OkButton extends ActionButton {
    OkButton(ConfigDialogPanel configDialogPanel) {
    }

    @Override
    public final void updateUI() {
        PlatformCheck.isMac();
        super.updateUI();
    }
}
