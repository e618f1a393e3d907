/*
 * Supplies a JDBC Connection and reports whether it is connected and ready.
 */
package solvato;

import java.sql.Connection;

public interface ConnectionProvider {

  public Connection getConnection( );

  public boolean isConnected( );

  public boolean isReady( );

}
