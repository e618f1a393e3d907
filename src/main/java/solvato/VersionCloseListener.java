/*
 * Records -1 in the choice array of checkVersionAndInitEngine's wrong-version dialog and disposes
 * it. The controller's switch sends -1 to its default branch, which calls shutdown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class VersionCloseListener implements ActionListener {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   VersionCloseListener(StartupController controller, int[] choice, Button button) {
     this.choice = choice;
     this.button = button;
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void actionPerformed(ActionEvent event) {
     // Same value as the array's initial one, so this button and closing the dialog window lead to
     // the same shutdown.
     choice[0] = -1;
     SwingUtilities.getWindowAncestor(button).dispose();
   }

//  attributes -----------------------------------------------------------------------------------------------------------------------------------

   private int[]  choice;
   private Button button;
}
