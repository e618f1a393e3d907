package solvato;

/**
 * Installs the key bindings and initialises MIDI off the startup thread. finishStartup starts it
 * only when feature 4 is present, and the controller argument is not kept.
 */
final class BackgroundTaskThread2 extends Thread {
//  constructor ----------------------------------------------------------------------------------------------------------------------------------

   BackgroundTaskThread2(StartupController controller) {
   }

//  operations -----------------------------------------------------------------------------------------------------------------------------------

   @Override
   public final void run() {
     ActionManager keys = ActionManager.getInstance();
     keys.installInputMap(keys.createInputMap(keys.keyMapping));
     MidiManager2.getInstance().initMidi();
   }
}
