/*
 * Records choice 2 in the one-element array shared with
 * StartupController.showInvalidLicenceDialog, then closes the option dialog that holds the button.
 * The blocked showOptionDialog call then returns, and the caller opens the activation dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ActivateListener2 implements ActionListener {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   ActivateListener2(StartupController controller, int[] choice, Button button) {
     this.choice = choice;
     this.button = button;
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void actionPerformed(ActionEvent event) {
     // The slot is written before dispose, so the caller finds 2 once the modal dialog has closed.
     choice[0] = 2;
     SwingUtilities.getWindowAncestor(button).dispose();
   }

//  attributes -----------------------------------------------------------------------------------------------------------------------------------

   private int[]  choice;
   private Button button;
}
