/*
 * Playlist-group tree node that only passes its user object to TreeChildNode.
 */
package solvato;

public class PlaylistGroupNode extends TreeChildNode {

    public PlaylistGroupNode(Object userObject) {
        super(userObject);
    }
}
