/*
 * Package-visible counter plus a raw Hashtable created with an initial capacity of 500.
 */
package solvato;

import java.util.Hashtable;

public final class HashCache {
	int count = 0;
	Hashtable cache = new Hashtable(500);
}
