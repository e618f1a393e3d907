/*
 * An action button that serves as a config dialog's Cancel button. Its UI refresh defers to the
 * parent class.
 */
package solvato;

final class CancelButton extends ActionButton {
    CancelButton(ConfigDialogPanel configDialogPanel) {
    }

    @Override
    public final void updateUI() {
        PlatformCheck.isMac();
        super.updateUI();
    }
}
