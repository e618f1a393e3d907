/*
 * Eight media kinds, each declared with a label and a number; the first five labels match
 * MediaCategory's table keys, and the remaining three name playlist and jukebox kinds.
 */
package solvato;

public enum  MediaType {
    TYPE_MUSIC ("Musik",  1),
    TYPE_MOVIES("Filme",  2),
    TYPE_TV("Fernsehsendungen",  3),
    TYPE_PODCASTS("Podcasts",  4),
    TYPE_RADIO("Radio",  5),
    TYPE_SMART_PLAYLIST("Smart Playlist",  6),
    TYPE_USER_PLAYLIST("User Playlist",  7),
    TYPE_PARTYJUKEBOX("Party-Jukebox",  8);

    MediaType(String name, int ordinal) {}
}
