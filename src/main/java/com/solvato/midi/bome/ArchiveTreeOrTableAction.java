/*
 * Chooses one of four runnables and queues it on the Swing event thread. The choice depends on the
 * tree mode preference and on whether data2 reaches the center value. In tree mode each runnable
 * is given the panel's group tree; otherwise it is given the file table.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.FileArchivePanel;
import solvato.ArchiveTree;
import solvato.FileTable;
import solvato.MidiAction;

class ArchiveTreeOrTableAction extends MidiAction
{

    ArchiveTreeOrTableAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int playerId)
    {
        int data2 = stroke.getData2();
        if(translater.prefs.isEnableFATreeMode())
        {
            ArchiveTree archiveTree = FileArchivePanel.getInstance().getGroupTree();
            // Here the center itself counts as high (>=), so data2 equal to the center picks the
            // directory mode runnable.
            if(data2 >= translater.data2CenterValue)
                SwingUtilities.invokeLater(new TreeDirectoryModeOffRunnable(this, archiveTree));
            else
                SwingUtilities.invokeLater(new TreeFilterOffRunnable(this, archiveTree));
        } else
        {
            FileTable table = FileArchivePanel.getInstance().getTableController();
            // The test is written the other way round than in tree mode: below the center picks
            // the sort runnable, and the center or above picks the filter runnable.
            if(data2 < translater.data2CenterValue)
                SwingUtilities.invokeLater(new TableSortOffRunnable(this, table));
            else
                SwingUtilities.invokeLater(new TableFilterOffRunnable(this, table));
        }
    }

    final ActionMap_BomeMidiTranslater translater;
}
