/*
 * Adapts StartupController.initialize to a Thread. startInEdt either passes it to invokeAndWait,
 * where only run executes on the event thread, or starts it as a separate thread when already on
 * the event thread.
 */
package solvato;

final class StartupThread extends Thread {
//  constructor ------------------------------------------------------------------------------------------------------

   StartupThread(StartupController controller) {
     owner = controller;
   }

//  operations -------------------------------------------------------------------------------------------------------
   @Override
   public final void run() {
     owner.initialize();
   }

//  attributes -------------------------------------------------------------------------------------------------------
   private StartupController owner;
}
