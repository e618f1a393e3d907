/*
 * Turns a click on an ID link in an ActionIdsPanel into an action lookup and a call to that
 * panel's selection listeners.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class ActionLinkListener implements HyperlinkListener
{
  private ActionIdsPanel owner;

  ActionLinkListener(ActionIdsPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void hyperlinkUpdate(HyperlinkEvent e)
  {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      // The href written by buildTargetPane is the action ID, so the description returns it
      // unchanged.
      String id = e.getDescription();
      UMActionsEnum_New action = UMActionsEnum_New.getActionsByID(id);
      ActionIdsPanel.notifyListeners(owner, action);
    }
  }
}
