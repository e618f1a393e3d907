/*
 * Confirms a pending macOS quit by calling performQuit on the stored response when run; the owner
 * argument is not kept.
 */
package solvato;

import com.apple.eawt.QuitResponse;

final class QuitRunnable implements Runnable
{
	private QuitResponse response;


	QuitRunnable(MacQuitHandler owner, QuitResponse response)
	{
		this.response = response;
	}


	@Override
	public final void run()
	{
		response.performQuit();
	}
}
