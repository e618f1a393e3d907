/*
 * Four phases of the remote control toggle. Each holds a message key, and getLabel resolves it
 * through IconCache on every call, so the label is fetched freshly each time.
 */
package solvato;

enum RemoteControlState {
	STATE_ACTIVATING("setup/control/remote_control/message[@id='state_enabling']"),
	STATE_ACTIVATED("setup/control/remote_control/message[@id='state_enabled']"),
	STATE_DEACTIVATING("setup/control/remote_control/message[@id='state_disabling']"),
	STATE_DEACTIVATED("setup/control/remote_control/message[@id='state_disabled']");

	private String messageKey;

	RemoteControlState(final String messageKey) {
		this.messageKey = messageKey;
	}

	public final String getLabel() {
		return IconCache.getInstance().getMessage(messageKey);
	}
}
