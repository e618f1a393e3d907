package solvato;

import org.jdom.Element;

/**
 * Looks up an element below a parent element on its own thread; the result goes into the first
 * slot of the result array.
 */
final class QueryThread extends Thread {

	private final Object[] result;
	private final Element parent;
	private final String path;

	QueryThread(Object[] result, Element parent, String path) {
		this.result = result;
		this.parent = parent;
		this.path = path;
	}

	@Override
	public final void run() {
		result[0] = SkinManager.findChild(parent, path);
	}
}
