/*
 * Prints the current top frame to standard output, then asks the MainFrame singleton to show the
 * application window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateButtonListener2 implements ActionListener {


    ActivateButtonListener2(final DemoStartDialog demoStartDialog) {
    }

    @Override
    public final void actionPerformed(ActionEvent ge) {

        System.out.println("Swing_HC.getTopFrame() = " + DialogFrameHelper.getTopFrame());
        MainFrame.getInstance().showAppWindow();
    }
}
