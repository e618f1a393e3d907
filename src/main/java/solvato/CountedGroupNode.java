/*
 * Labels a playlist-group tree node with its item's name, adding the getIndex2 count in
 * parentheses when positive: Rock with 12 gives "Rock (12)", with 0 just "Rock".
 */
package solvato;

public class CountedGroupNode extends PlaylistGroupNode {
    protected transient TextLookup iconSet;

    public CountedGroupNode(Object userObject) {
        super(userObject);
        iconSet = TextLookup.getInstance();
    }

    public String toString() {
        int mediaCount = ((NamedItem)getUserObject()).getIndex2();
        String name = ((NamedItem)getUserObject()).getName();
        return
                mediaCount <= 0 ?
                        name : name.concat(" (").concat(String.valueOf(mediaCount)).concat(")");
    }
}
