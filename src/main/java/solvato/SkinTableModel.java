/*
 * Table model with three columns (name, minimum size, licence) over the skins found in the skin
 * directory named in SystemPreferences. The list is null until loadSkins runs. Until then the
 * model reports no rows, and indexOfSkin loads the list on demand. loadSkins replaces the whole
 * list, so callers fire a data change afterwards, as TableRefresher does.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public final class SkinTableModel extends AbstractTableModel {

    private static String nameColumnTitle;
    private static String minSizeColumnTitle;
    private static String licenceColumnTitle;
    /**
     * SkinFile entries in load order; row indexes refer to this list.
     */
    private ArrayList skins;

    static {
        Startup.init();
        nameColumnTitle = "Name";
        minSizeColumnTitle = "Min. Size";
        licenceColumnTitle = "Licence";
    }

    public final void loadSkins() {
        SkinManager manager;
        // The SkinManager current URL is saved before loading and put back afterwards, so loading
        // leaves it as it was.
        URL currentUrl = (manager = SkinManager.getInstance()).getCurrentUrl();
        this.skins = SkinLoader.loadSkins(new File(SystemPreferences.getInstance().getSkinDefaultDirectory()));
        manager.setCurrentUrl(currentUrl);
    }

    public SkinTableModel() {
        Logger.getLogger(this.getClass().getName());
        new JarFilenameFilter(this);
    }

    public final int getColumnCount() {
        return 3;
    }

    public final int getRowCount() {
        return this.skins != null ? this.skins.size() : 0;
    }

    public final String getColumnName(int column) {
        switch (column) {
            case 0:
                return nameColumnTitle;
            case 1:
                return minSizeColumnTitle;
            case 2:
                return licenceColumnTitle;
            default:
                return "";
        }
    }

    /**
     * Returns null for -1, for a row past the end and before any load, so callers such as
     * getSelectedSkin need no bounds check.
     */
    public final SkinFile getSkin(int row) {
        return row != -1 && this.skins != null && row < this.skins.size() ? (SkinFile) this.skins.get(row) : null;
    }

    /**
     * Matches by getKey rather than by object identity, and returns -1 when no skin has that key.
     */
    public final int indexOfSkin(SkinFile skin) {
        if (this.skins == null) this.loadSkins();
        Iterator iterator = this.skins.iterator();

        SkinFile current;
        do {
            if (!iterator.hasNext()) return -1;
            current = (SkinFile) iterator.next();
        } while (!current.getKey().equals(skin.getKey()));

        return this.skins.indexOf(current);
    }

    /**
     * Unknown rows and columns render as an empty string.
     */
    public final Object getValueAt(int row, int column) {
        if (row == -1) { return ""; } else {
            SkinFile skin = this.getSkin(row);
            if (skin == null) { return ""; } else {
                switch (column) {
                    case 0:
                        return skin.getName();
                    case 1:
                        return skin.getMinSize();
                    case 2:
                        return skin.getLicence();
                    default:
                        return "";
                }
            }
        }
    }

    public final void fireTableDataChanged() {
        super.fireTableDataChanged();
    }
}
