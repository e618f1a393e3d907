/*
 * Shows the panel's key mapping card; the keymapping nav button triggers it, including the click
 * at the end of setupUI.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowKeyMappingListener 
  implements ActionListener {
  
	private KeyMappingPanel panel;
	
  ShowKeyMappingListener(KeyMappingPanel kmp) {
    panel = kmp;
  }

  public final void actionPerformed(ActionEvent ev) {
    panel.setCardPanel(panel.contentPanel);
  }
}
