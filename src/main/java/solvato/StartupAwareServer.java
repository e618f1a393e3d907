package solvato;

import org.hsqldb.Server;

/**
 * HSQL server that sets a shared flag once it is online.
 */
final class StartupAwareServer extends Server {
  
  /**
   * A one-element array shared with the creator, used as a writable flag; it is set but never
   * reset here.
   */
  private boolean[] started;


  /**
   * Constructor.
   */
  StartupAwareServer( HsqlConnectionManager manager, boolean[] started ) {
    super( );
    this.started = started;
  }


  /**
   * Sets the shared flag when the server has been started.
   */
  @Override
  protected final void setState( int state ) {
    // The base state is updated before the flag is raised.
    super.setState( state );
    // state 1: server online
    if ( state == 1 ) {
      this.started[0] = true;
    }
  }
}
