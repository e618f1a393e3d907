/*
 * Records choice 1 in the array shared with showInvalidLicenceDialog and disposes the option
 * dialog around the button. On 1 the caller reinstalls the default key file, asks for a restart
 * and shuts down.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DemoEditionListener implements ActionListener {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   DemoEditionListener(StartupController controller, int[] choice, Button button) {
     this.choice = choice;
     this.button = button;
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void actionPerformed(ActionEvent event) {
     // Writing before dispose means the value is in place when the blocked showOptionDialog
     // returns to the caller.
     choice[0] = 1;
     SwingUtilities.getWindowAncestor(button).dispose();
   }

//  attributes -----------------------------------------------------------------------------------------------------------------------------------

   private int[]  choice;
   private Button button;
}
