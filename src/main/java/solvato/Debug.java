package solvato;

/**
 * Console output helpers for debugging.
 */
public final class Debug {

	private Debug() {
	}

	/** Prints each element of the array on its own line, prefixed with the name and index */
	public static void printArray(String name, Object[] array) {
		for (int i = 0; i < array.length; i++) {
			System.out.println(name + "[" + i + "] = " + array[i]);
		}
	}
}
