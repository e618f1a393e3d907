/*
 * Concrete AudioTrack subclass that adds nothing and inherits all behavior unchanged.
 */
package solvato;

public final class DefaultAudioTrack extends AudioTrack {}
