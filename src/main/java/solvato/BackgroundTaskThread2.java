package solvato;

/**
 * Initialises MIDI off the startup thread. finishStartup starts it only when feature 4 is present,
 * and the controller argument is not kept.
 */
final class BackgroundTaskThread2 extends Thread {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   BackgroundTaskThread2(StartupController controller) {
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void run() {
     MidiManager2.getInstance().initMidi();
   }
}
