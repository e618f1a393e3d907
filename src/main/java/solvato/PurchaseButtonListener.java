/*
 * Purchase button action that calls MainFrame's openPurchasePage; the dialog passed in is not
 * kept.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseButtonListener implements ActionListener {


    PurchaseButtonListener(final DemoStartDialog parent) {
    }

    @Override
    public final void actionPerformed(ActionEvent ge) {
        MainFrame.getInstance().openPurchasePage();
    }
}
