package solvato;

/**
 * Listener for orderId and licence File Key Fields.
 *
 */
final class FieldChangeListener implements SearchListener {

    private ActivationDialog dialog;

    FieldChangeListener(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    /* Enable button for activate, if orderId and licenceFileKey are both not empty.
     */

    @Override
    public final void searchTextChanged() {
       // Both fields must be non-blank after trimming, otherwise Activate is disabled again.
       // Digits are not checked here, so "abc" enables the button and is later read as -1.
       if (!this.dialog.orderNumberField.getText().trim().isEmpty()
                 && !this.dialog.orderNumberField.getText().trim().isEmpty()
                 && !this.dialog.licenceKeyField.getText().trim().isEmpty()) {
            this.dialog.activateButton.setEnabled(true);
        }  else {
           this.dialog.activateButton.setEnabled(false);
       }
    }

}
