/*
 * Grays the text of rows whose skin SkinManager reports as unavailable.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

final class UnavailableSkinHighlighter extends AbstractHighlighter {

    private SkinTable table;

    UnavailableSkinHighlighter(SkinTable table) {
        this.table = table;
    }

    protected final Component doHighlight(Component component, ComponentAdapter adapter) {
        int row = adapter.row;
        // The adapter row is a view index, mapped to the model row because the table can be
        // sorted; available rows keep the renderer's foreground.
        SkinFile skin = this.table.getSkin(this.table.convertRowIndexToModel(row));
        boolean available = SkinManager.getInstance().isAvailable(skin);
        if (!available) {
            component.setForeground(Color.gray);
        }

        return component;
    }
}
