/*
 * Sends the fixed command SetReverse(1,true) through the debug command runner, replaces the output
 * text with its result and refocuses the input.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DebugReverseListener
  implements ActionListener
{
  private DebugConsoleFrame console;
  
  DebugReverseListener(DebugConsoleFrame console)
  {
    this.console = console;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event) {
    this.console.outputArea.setText(FeatureFlags.executeDebugCommand("SetReverse(1,true)"));
    this.console.inputArea.requestFocus();
  }
}
