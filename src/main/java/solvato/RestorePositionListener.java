/*
 * Copies the restore-position checkbox's selection into SystemPreferences on every ChangeEvent
 * from that item, which in Swing also fire on rollover and arming, not only on toggles.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RestorePositionListener
        implements ChangeListener {

    private CuePointLoopMenu menu;

    RestorePositionListener(CuePointLoopMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        SystemPreferences.getInstance().sp_setRestorePositionAfterLoop(
                menu.restorePositionItem.isSelected());
    }

}
