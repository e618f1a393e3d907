/*
 * Any click count above one on the skin table applies the selected skin through the owning panel.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SkinDoubleClickListener extends MouseAdapter {

    private SkinTable table;

    SkinDoubleClickListener(SkinTable table) {
        this.table = table;
    }

    public final void mouseClicked(MouseEvent event) {
        if (event.getClickCount() > 1) {
            table.owner.applySelectedSkin();
        }

    }
}
