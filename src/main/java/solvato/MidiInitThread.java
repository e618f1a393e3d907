/*
 * Runs MIDI setup on a thread of its own: run asks the shared startup manager to close the open
 * devices and then open each configured one.
 */
package solvato;

final class MidiInitThread extends Thread {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   MidiInitThread(StartupController controller) {
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void run() {
     MidiStartupManager.getInstance().initMidi();
   }
}
