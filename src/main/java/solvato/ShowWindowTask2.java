package solvato;

final class ShowWindowTask2 implements Runnable {
  /**
   * Constructor.
   */
  ShowWindowTask2( ContextMenuMouseListener listener ) {
    super( );
  }

  /**
   * Execution method.
   */
  @Override
  public final void run( ) {
    // Shows the debug console singleton; the listener argument is not kept.
    DebugConsoleFrame.getInstance( ).setVisible( true );
  }
}
