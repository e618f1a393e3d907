/*
 * When run, stores -1 as the PID in SystemPreferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class ResetPidTask implements Runnable {


    ResetPidTask(StartupController controller) {
	
    }    
    
    
    @Override
    public final void run() {
	SystemPreferences.getInstance().setPID(-1);
    }
    // end class	
}
