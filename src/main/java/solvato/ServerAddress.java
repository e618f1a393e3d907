/*
 * Holds a stream server's host, port and mount point, and formats them for display.
 */
package solvato;

public final class ServerAddress
{
	
	public String host;
	public Integer port;
	public String mount;
	
	@Override
	public final String toString()
	{
		// A null port prints as "null", because %d accepts a null argument.
		return String.format("Host: %s, Port: %d, Mount:%s", new Object[] {
			host, port, mount
		});
	}
}
