/*
 * Records -1 in the choice array shared with showInvalidLicenceDialog and disposes the enclosing
 * option dialog. The caller's switch treats -1 like any unmatched value and shuts the application
 * down.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class CloseListener3 implements ActionListener {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   CloseListener3(StartupController controller, int[] choice, Button button) {
     this.choice = choice;
     this.button = button;
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void actionPerformed(ActionEvent event) {
     // -1 is also the array's initial value, so this button and closing the dialog window give the
     // same outcome.
     choice[0] = -1;
     SwingUtilities.getWindowAncestor(button).dispose();
   }

//  attributes -----------------------------------------------------------------------------------------------------------------------------------

   private int[]  choice;
   private Button button;
}
