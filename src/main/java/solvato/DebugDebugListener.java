/*
 * Runs the input area's text as a debug command, shows the returned text in the output area, and
 * refocuses input for the next command.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DebugDebugListener
  implements ActionListener
{
  private DebugConsoleFrame console;
  
  DebugDebugListener(DebugConsoleFrame console)
  {
    this.console = console;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event) {
    this.console.outputArea.setText(FeatureFlags.executeDebugCommand(this.console.inputArea.getText()));
    this.console.inputArea.requestFocus();
  }
}
