package com.solvato.model.pn;

/**
 * Receives progress values (0..100) from a running native analysis.
 */
public abstract class NativeSwingSetter {

    public abstract void setValue(int value);
}
