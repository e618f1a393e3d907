/*
 * Finds, creates and copies MIDI map files. getMidiMaps merges the maps shipped in the resource
 * jar, listed as URLs, with the XML files of the user's map directory and sorts them, and
 * findMidiMap searches that list. New maps, an untitled one made from the bundled empty template
 * or a copy of an existing map, are written into the user directory, and export copies a map to
 * any file. Copy failures are logged and not reported to callers.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public final class MidiMapManager
{
    private static MidiMapManager instance;

    public Logger logger = Logger.getLogger(getClass().getName());

    private MidiMapManager()
    {
    }

    public static MidiMapManager getInstance()
    {
        // Creates the single instance on the first call and returns that same instance after that.
        if ( instance == null )
        {
            instance = new MidiMapManager();
        }
        return instance;
    }

    /** Collects the system Midi Map XML resources from the resource jar and the user Midi Map files, and returns
     *  them as a sorted list of mapping files.
     */
    public final ArrayList getMidiMaps()
    {
        ArrayList returnList = new ArrayList();
        returnList.addAll( listSystemMidiMaps() );
        returnList.addAll( listUserMidiMaps() );
        // Sorting uses MappingFile's natural ordering over both sources together.
        Collections.sort( returnList );

        return returnList;
    }

    private static ArrayList listSystemMidiMaps()
    {
        ArrayList list = new ArrayList();

        ArrayList urls = MidiMapResolver.listMidiMapUrls( SystemPreferences.getInstance().getResJarFile(), SystemPreferences.getInstance().getMidiMapSystemDirectory() );

        for ( Iterator it = urls.iterator(); it.hasNext(); )
        {
            URL url = (URL) it.next();
            // Matching is on the lower-cased path, so extension case does not matter; the
            // empty.xml template is left out since createUntitledMidiMap uses it as a blank start,
            // and only the first MIDIMAP extension is accepted.
            String s = url.getFile().toLowerCase();
            if ( ! s.endsWith( "empty.xml" ) && s.endsWith( FileFilterType.MIDIMAP.filter.getExtensions()[0] ) )
            {
                MappingFile mxf = new MappingFile( url, true );
                list.add( mxf );
            }
        }
        return list;
    }

    private static ArrayList listUserMidiMaps()
    {
        ArrayList list = new ArrayList();

        // Only the top level of the directory is read and only regular files count; a null
        // directory or a failed listing gives an empty list.
        File mfDir = SystemPreferences.getInstance().getMidiMapUserDirectory();

        if ( mfDir != null )
        {
            File[] fileList = mfDir.listFiles();

            if ( fileList != null )
            {
                for ( File file : fileList )
                {
                    if ( file.isFile() )
                    {
                        String extension = MidiMapResolver.getExtension( file.getAbsolutePath() );

                        for ( String allowedExtension : FileFilterType.XML.filter.getExtensions() )
                        {
                            // The extension is compared with equals against each extension of the
                            // XML filter.
                            if ( extension != null && extension.equals( allowedExtension ) )
                            {
                                MappingFile mxf = new MappingFile( file );
                                list.add( mxf );
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    public final MappingFile createUntitledMidiMap()
    {
        // The name is always untitled.xml, so a later call overwrites an earlier untitled map,
        // since copyURLToFile replaces an existing file.
        String midiMapFileName = String.format( "%s.xml", "untitled" );
        File newFile = new File( SystemPreferences.getInstance().getMidiMapUserDirectory(), midiMapFileName );
        try
        {
            String resourcePath = "/" + SystemPreferences.getInstance().getMidiMapSystemDirectory() + "/empty.xml";
            // The leading slash makes getResource resolve the path from the classpath root rather
            // than this class's package.
            URL emptyResource = getClass().getResource( resourcePath );
            FileUtils.copyURLToFile( emptyResource, newFile );
        }
        catch ( IOException ex )
        {
            logger.log( Level.WARNING, "", ex );
        }
        // After a failed copy this still returns a MappingFile for a file that may not exist.
        return new MappingFile( newFile );
    }

    public final MappingFile duplicateMidiMap( MappingFile chosenFile )
    {
        File midiMapUserDirectory = SystemPreferences.getInstance().getMidiMapUserDirectory();
        // The "no MIDI" entry has no URL and so no file: there is nothing to copy.
        if ( chosenFile.getUrl() == null )
        {
            return null;
        }
        String extension = FilenameUtils.getExtension( chosenFile.getUrl().getFile() );
        String baseName = FilenameUtils.getName( chosenFile.getUrl().getFile() );
        // Example: house.xml gives extension xml and new name house-copy.xml; an existing file of
        // that name is overwritten.
        String newBaseName = baseName.replace( "." + extension, "-copy." + extension );
        File newFile = new File( midiMapUserDirectory, newBaseName );

        MappingFile newMapFile = new MappingFile( newFile );
        try
        {
            FileUtils.copyURLToFile( chosenFile.getUrl(), newMapFile.getFile() );
        }
        catch ( IOException ex )
        {
            logger.log( Level.WARNING, "", ex );
        }
        return newMapFile;
    }

    /**
     * Copies the mapping file to the chosen file, replacing it. A failed copy is only logged.
     */
    public final void exportMidiMap( MappingFile chosenFile, File dstFile )
    {
        try
        {
            FileUtils.copyURLToFile( chosenFile.getUrl(), dstFile );
        }
        catch ( IOException ex )
        {
            logger.log( Level.WARNING, "", ex );
        }
    }

    /** Returns the mapping file whose URL equals the given one, or null if there is none.
     */
    public final MappingFile findMidiMap( URL url )
    {
        // Rebuilds the full list from the jar and disk on every call and returns the first match
        // in sorted order; entries without a URL are skipped.
        ArrayList midiMaps = getMidiMaps();
        for ( Iterator it = midiMaps.iterator(); it.hasNext(); )
        {
            MappingFile mxf = (MappingFile) it.next();
            if ( mxf.getUrl() != null && mxf.getUrl().equals( url ) )
            {
                return mxf;
            }
        }
        return null;
    }
}
