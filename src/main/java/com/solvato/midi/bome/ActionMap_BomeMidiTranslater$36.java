package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.FileArchivePanel;
import solvato.ArchiveTree;
import solvato.FileTable;
import solvato.MidiAction;

/**
 * Control that targets the archive tree or the archive table, depending on the tree-mode
 * preference.
 */
class ActionMap_BomeMidiTranslater$36 extends MidiAction
{

    ActionMap_BomeMidiTranslater$36(ActionMap_BomeMidiTranslater bomemiditranslater)
    {
        super();
        translater = bomemiditranslater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int playerId)
    {
        // playerId is not used. This action always acts on the single FileArchivePanel instance.
        int data2 = stroke.getData2();
        if(translater.prefs.isEnableFATreeMode())
        {
            ArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();
            // The test is written as >= here and as < below. In both branches a value equal to the
            // center takes the upper-half action.
            if(data2 >= translater.data2CenterValue)
                SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$36$2(this, archiveTree));
            else
                SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$36$1(this, archiveTree));
        } else
        {
            // In table mode, the lower half disables sorting and the upper half disables
            // filtering.
            FileTable table = FileArchivePanel.getInstance().getTableController();
            if(data2 < translater.data2CenterValue)
                SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$36$3(this, table));
            else
                SwingUtilities.invokeLater(new ActionMap_BomeMidiTranslater$36$4(this, table));
        }
    }

    final ActionMap_BomeMidiTranslater translater;
}
