/*
 * Opens the single debug console window. The listener given to the constructor is not kept.
 */
package solvato;

final class ShowDebugConsoleTask implements Runnable {
  /**
   * Constructor.
   */
  ShowDebugConsoleTask( ContextMenuMouseListener listener ) {
    super( );
  }

  /**
   * Execution method.
   */
  @Override
  public final void run( ) {
    DebugConsoleFrame.getInstance( ).setVisible( true );
  }
}
