/*
 * Test button action that calls the dialog's ok, which closes it and sends the after-start
 * request.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestButtonListener implements ActionListener {

    private DemoStartDialog dialog;

    TestButtonListener(final DemoStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ge) {
        dialog.ok();
    }
}
