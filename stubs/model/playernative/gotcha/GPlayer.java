/* Stand-in for a player of the native video engine (model.playernative.gotcha.GPlayer): reads the pitch and tempo the stand-in engine keeps for the player. */
package model.playernative.gotcha;

import model.PlayerNative;

public final class GPlayer {
    private final int id;

    GPlayer(int id) {
        this.id = id;
    }

    /** Pitch as a factor, 1.0 = normal speed. */
    public double getPitch() {
        return PlayerNative.getPitch(id) / 100.0;
    }

    /** Time stretch (master tempo) as a factor, 1.0 = normal. */
    public double getTimePitch() {
        return PlayerNative.getTempo(id) / 100.0;
    }
}
