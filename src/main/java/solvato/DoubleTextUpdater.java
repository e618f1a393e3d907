/*
 * Runnable that shows a number in the tap dialog's message area, turning off line wrap first;
 * 120.0 displays "120.0".
 */
package solvato;

final class DoubleTextUpdater implements Runnable {
	
	private BpmTapDialog owner;
	private double value;

	DoubleTextUpdater(BpmTapDialog owner, double value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public final void run() {
		if (owner.messageArea.isLineWrap()) {
			owner.messageArea.setLineWrap(false);
		}
		owner.messageArea.setText(String.valueOf(value));
	}
}
