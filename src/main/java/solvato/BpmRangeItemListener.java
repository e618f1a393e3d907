/*
 * Item listener that stores its fixed BPM range in system preferences when its menu item becomes
 * selected; deselection events are ignored.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BpmRangeItemListener implements ItemListener
{

    BpmRangeItemListener(BpmPopupMenu bpmpopupmenu, BpmRange BpmRange)
    {
        range = BpmRange;
    }

    public final void itemStateChanged(ItemEvent itemevent)
    {
        if(itemevent.getStateChange() == ItemEvent.SELECTED)
        {
            SystemPreferences.getInstance().setBPMRange(range);
        }
    }

    private BpmRange range;
}
