/*
 * Records choice 2 in the array shared with checkVersionAndInitEngine's wrong-version dialog and
 * disposes that dialog. The controller then opens the activation dialog and shuts down unless
 * activation succeeds.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class VersionActivateListener implements ActionListener {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   VersionActivateListener(StartupController controller, int[] choice, Button button) {
     this.choice = choice;
     this.button = button;
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void actionPerformed(ActionEvent event) {
     // The slot keeps its initial -1 unless a button writes to it; 2 selects the activation
     // branch.
     choice[0] = 2;
     SwingUtilities.getWindowAncestor(button).dispose();
   }

//  attributes -----------------------------------------------------------------------------------------------------------------------------------

   private int[]  choice;
   private Button button;
}
