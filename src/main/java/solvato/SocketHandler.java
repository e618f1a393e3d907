package solvato;

import org.java_websocket.WebSocket;

/**
 * Interface for classes handling web sockets 
 *
 */
public interface SocketHandler {

	WebSocket getSocket();
	void setSocket(WebSocket socket);
	
	void send(String message);
	
	void close();

}
