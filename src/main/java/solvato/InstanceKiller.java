package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Ends the other running instance of the program, whose process id the preferences hold.
 */
final class InstanceKiller {

    private InstanceKiller() {
    }

    /**
     * True when the other instance was asked to end.
     */
    static boolean killOtherInstance() {
        long pid = SystemPreferences.getInstance().getPID();
        if (pid <= 0 || pid == ProcessHandle.current().pid()) {
            return false;
        }
        return ProcessHandle.of(pid).map(ProcessHandle::destroy).orElse(false);
    }
}
