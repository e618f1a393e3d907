package solvato;

import java.util.Arrays;
import java.util.List;

/**
 * The part of the program an action works on. toString gives the short id used as the prefix of
 * qualified control ids; getTitle gives the name shown to the user.
 */
public enum ActionTarget {

    TARGET_GENERAL("general", "General"),
    TARGET_SOUNDPLAYER("soundplayer", "Soundplayer"),
    TARGET_MIXER("mixer", "Mixer"),
    TARGET_MASTER("master", "Master"),
    TARGET_WIDGET("widget", "Widgets"),
    TARGET_TABLES("tables", "Tables"),
    TARGET_INPUTS("inputs", "Inputs"),
    TARGET_USERDEFINED("userdefined", "User defined");

    private final String id;
    private final String title;

    ActionTarget(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return id;
    }

    public static List getAllTargets() {
        return Arrays.asList(values());
    }
}
