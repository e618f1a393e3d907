package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;

/**
 * Presses or releases one sampler slot from the keyboard: a slot action made for the key pressed
 * event (401) presses the slot's button, one made for the key released event (402) releases it.
 */
abstract class SamplerSlotKeyAction extends AbstractAction {
  private int eventId;
  private SamplePlayerPanel panel;
  private int slot;

  SamplerSlotKeyAction( int eventId, SamplePlayerPanel panel, int slot ) {
    super( );
    this.eventId = eventId;
    this.panel = panel;
    this.slot = slot;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    SampleSlot button = this.panel.getSamplePlayer( ).getSlots( )[ this.slot ];
    int id = this.eventId == KeyEvent.KEY_PRESSED ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED;
    button.processMouseEvent( new MouseEvent( button, id, System.currentTimeMillis( ), 0, 1, 1, 1, false, MouseEvent.BUTTON1 ) );
  }
}
