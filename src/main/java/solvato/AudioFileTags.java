/*
 * Wraps one audio file read through jaudiotagger and exposes its tag through the TrackHandle
 * getters and setters, so callers need not handle each format's tag layout themselves. The
 * constructor picks a single working tag, building an ID3v2.3 tag when the file has none, and sets
 * at most one format flag. Every accessor then branches on those flags. Plain fields go through
 * FieldKey. Replay gain, rating, meter, dance style and last-played time use each format's own
 * storage: TXXX frames or POPM for ID3, reverse-DNS fields for MP4, named fields for ASF, and
 * Vorbis comments. Most setters only edit the tag in memory; the file is written when isWritable
 * calls commit or when artwork is set, and static tables convert star ratings to POPM bytes and
 * back.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagField;
import org.jaudiotagger.tag.aiff.AiffTag;
import org.jaudiotagger.tag.asf.AsfFieldKey;
import org.jaudiotagger.tag.asf.AsfTag;
import org.jaudiotagger.tag.asf.AsfTagField;
import org.jaudiotagger.tag.asf.AsfTagTextField;
import org.jaudiotagger.tag.flac.FlacTag;
import org.jaudiotagger.tag.id3.AbstractID3v2Frame;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.AbstractTagFrame;
import org.jaudiotagger.tag.id3.AbstractTagFrameBody;
import org.jaudiotagger.tag.id3.ID3v1Tag;
import org.jaudiotagger.tag.id3.ID3v22Tag;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.jaudiotagger.tag.id3.framebody.FrameBodyCOMM;
import org.jaudiotagger.tag.id3.framebody.FrameBodyPOPM;
import org.jaudiotagger.tag.id3.framebody.FrameBodyTIT3;
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.jaudiotagger.tag.mp4.Mp4FieldKey;
import org.jaudiotagger.tag.mp4.Mp4Tag;
import org.jaudiotagger.tag.mp4.field.Mp4TagReverseDnsField;
import org.jaudiotagger.tag.reference.GenreTypes;
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag;
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTagField;
import org.jdesktop.swingx.util.GraphicsUtilities;

/**
 * Holds one file's tag for the object's lifetime; the format flags and the working tag are fixed
 * by the constructor and never change afterwards.
 */
public class AudioFileTags implements TrackHandle
{

    /**
     * Maps star counts 0 to 5 to POPM rating bytes for writing, e.g. 3 stars to 128; popmToStars
     * is its exact inverse, so a byte outside the six listed values has no star equivalent.
     */
    private static HashMap starsToPopm;
    private static HashMap popmToStars;
    /**
     * Matches a genre stored as a parenthesised number such as "(17)", capturing only the digits.
     */
    private static final Pattern genreIdPattern;
    /**
     * Writes BPM with two fixed decimals and a '.' separator set in the static block, whatever the
     * default locale is.
     */
    private static DecimalFormat bpmFormat;
    /**
     * Used by parseTrackNumbers to split text like "3/12" into track number and total; it is
     * public and not final.
     */
    public static Pattern trackFormatPattern;
    private static Logger logger;
    /**
     * Set only for MP3 files that carry an ID3v1 tag, and read only in the constructor to copy the
     * comment over.
     */
    private ID3v1Tag id3v1Tag;
    /**
     * Non-null for MP3 files and for files that had no tag at all; setSubtitle, setRating and
     * setTxxxFrame write through it, and for MP3 it is installed as the file's tag.
     */
    private AbstractID3v2Tag id3v2Tag;
    private String filePath;
    private AudioFile audioFile;
    /**
     * The tag that all accessors read and write; for MP3 it is reread from the file after the
     * ID3v2 tag is installed.
     */
    private Tag tag;
    /**
     * At most one flag is set; none is set for AIFF files or for files whose tag was built from
     * the name, and these then take the generic or ID3 branch of each accessor.
     */
    private boolean isMp3;
    private boolean isAsf;
    private boolean isVorbis;
    private boolean isMp4;
    private boolean isFlac;

    /**
     * Reads the file at once, so any read failure from the audio library surfaces here as one of
     * the declared exceptions.
     */
    public AudioFileTags(final String filestring) throws CannotReadException, IOException, TagException, ReadOnlyFileException, InvalidAudioFrameException
    {
        this(new File(filestring));
    }

    /**
     * Creates a new instance of AudioFileTags
     */
    private AudioFileTags(File inFile) throws CannotReadException, IOException, TagException, ReadOnlyFileException, InvalidAudioFrameException
    {
        id3v1Tag = null;
        id3v2Tag = null;
        isMp3 = false;
        isAsf = false;
        isVorbis = false;
        isMp4 = false;
        isFlac = false;
        // getFile builds a new File from this path on every call, and the log messages use the
        // same path.
        filePath = inFile.getAbsolutePath();
        // Parses the container and its tag; the file type found here decides which tag class the
        // later instanceof tests see.
        audioFile = AudioFileIO.read(inFile);
        tag = audioFile.getTag();
        AbstractID3v2Tag id3v2tag;
        // An AIFF file without an embedded ID3 tag gets one built from the file name, and that ID3
        // tag replaces the AiffTag as the working tag, so no format flag is set for it.
        if (tag instanceof AiffTag && (id3v2tag = ((AiffTag) tag).getID3Tag()) == null)
        {
            ((AiffTag) tag).setID3Tag(createTagFromName(filePath));
            tag = ((AiffTag) tag).getID3Tag();
            audioFile.setTag(tag);
        }
        // A file with no tag at all gets a name-derived ID3v2.3 tag, which also becomes id3v2Tag
        // so that the ID3-only setters can reach it.
        if (tag == null)
        {
            tag = createTagFromName(filePath);
            id3v2Tag = (ID3v23Tag) tag;
            audioFile.setTag(tag);
        }
        else if (audioFile instanceof MP3File)
        {
            isMp3 = true;
            id3v1Tag = ((MP3File) audioFile).getID3v1Tag();
            id3v2Tag = ((MP3File) audioFile).getID3v2Tag();
            if (id3v2Tag == null)
            {
                if (id3v1Tag != null)
                {
                    id3v2Tag = new ID3v23Tag(id3v1Tag);
                }
                else
                {
                    id3v2Tag = new ID3v23Tag();
                }
            }
            // Installs the ID3v2 tag on the file and then rereads tag, so the working tag is
            // whatever the file now holds.
            audioFile.setTag(id3v2Tag);
            tag = audioFile.getTag();
        }
        else if (tag instanceof VorbisCommentTag)
        {
            isVorbis = true;
        }
        else if (tag instanceof Mp4Tag)
        {
            isMp4 = true;
        }
        else if (tag instanceof AsfTag)
        {
            isAsf = true;
        }
        else if (tag instanceof FlacTag)
        {
            isFlac = true;
        }
        // take over the ID3v1 comment when the ID3v2 tag has none
        if(id3v2Tag != null && id3v1Tag != null)
        {
            // Only the MP3 branch sets id3v1Tag, so only MP3 files get here. The copy happens when
            // getComment returns null, or returns an empty string while the ID3v1 comment is
            // non-empty.
            String commentv1 = id3v1Tag.getFirstComment();
            String commentv2 = getComment();
            if (commentv2 == null || (commentv2.isEmpty() && commentv1 != null && !commentv1.isEmpty()))
            {
                setComment(commentv1);
            }
        }
    }

    /**
     * Null becomes an empty string, so a null argument stores an empty value instead of deleting
     * the field; a key or value the format rejects only logs a warning.
     */
    private static void setTextField(final Tag inTag, final FieldKey inKey, final String inString)
    {
        try
        {
            inTag.setField(inKey, (inString == null) ? "" : inString);
        }
        catch (UnsupportedOperationException ex)
        {
            logger.log(Level.WARNING, "", ex);
        }
        catch (FieldDataInvalidException ex)
        {
            logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Artist and title come from a WaveTag built on the path. Each field is set in its own try, so
     * a rejected artist does not stop the title from being set.
     */
    private static ID3v23Tag createTagFromName(String filePath)
    {
        final WaveTag wt = new WaveTag(filePath);
        final ID3v23Tag t = new ID3v23Tag();
        try
        {
            t.setField(FieldKey.ARTIST, wt.getArtist());
        }
        catch (FieldDataInvalidException ex)
        {
            logger.log(Level.WARNING, "", ex);
        }
        try
        {
            t.setField(FieldKey.TITLE, wt.getTitle());
        }
        catch (FieldDataInvalidException ex)
        {
            logger.log(Level.WARNING, "", ex);
        }
        return t;
    }

    @Override
    public final String getAlbum()
    {
        return getTextValue(tag, FieldKey.ALBUM);
    }

    @Override
    public final void setAlbum(String inString)
    {
        setTextField(tag, FieldKey.ALBUM, inString);
    }

    @Override
    public final String getLabel()
    {
        return getTextValue(tag, FieldKey.RECORD_LABEL);
    }

    @Override
    public final void setLabel(String inString)
    {
        setTextField(tag, FieldKey.RECORD_LABEL, inString);
    }

    /**
     * Publisher and label read and write the same RECORD_LABEL field, so setting one also changes
     * the other.
     */
    @Override
    public final String getPublisher()
    {
        return getTextValue(tag, FieldKey.RECORD_LABEL);
    }

    @Override
    public final void setPublisher(String inString)
    {
        setTextField(tag, FieldKey.RECORD_LABEL, inString);
    }

    @Override
    public final int getDiscNumber()
    {
        // -1 when the disc number is absent or not a number.
        final String disc = getTextValue(tag, FieldKey.DISC_NO);
        try
        {
            return disc == null ? -1 : Integer.parseInt(disc.trim());
        }
        catch (NumberFormatException ex)
        {
            return -1;
        }
    }

    @Override
    public final Integer getMediaType()
    {
        return DEFAULT_MEDIA_TYPE;
    }

    @Override
    public final void setMediaType(int inInt)
    {
    }

    @Override
    public final String getLyrics()
    {
        return getTextValue(tag, FieldKey.LYRICS);
    }

    @Override
    public final void setLyrics(String inString)
    {
        setTextField(tag, FieldKey.LYRICS, inString);
    }

    @Override
    public final long getFileSize()
    {
        // Reads the current length on disk through a fresh File, not a value kept in the tag.
        return getFile().length();
    }

    @Override
    public final void setFileSize(long inLong)
    {
    }

    @Override
    public final String getAlbumArtist()
    {
        return getTextValue(tag, FieldKey.ALBUM_ARTIST);
    }

    @Override
    public final void setAlbumArtist(String inString)
    {
        setTextField(tag, FieldKey.ALBUM_ARTIST, inString);
    }

    /**
     * Length of the audio stream in milliseconds.
     */
    public final long getDuration()
    {
        // The header gives whole seconds, so the result is always a multiple of 1000; for example,
        // 215 s gives 215000 ms.
        return audioFile.getAudioHeader().getTrackLength() * 1000L;
    }

    @Override
    public final String getArtist()
    {
        return getTextValue(tag, FieldKey.ARTIST);
    }

    @Override
    public final void setArtist(String inString)
    {
        setTextField(tag, FieldKey.ARTIST, inString);
    }

    @Override
    public final double getBpm()
    {
        try
        {
            final String bpmString = getTextValue(tag, FieldKey.BPM);
            // Missing and empty BPM text both read as 0.0.
            if (bpmString == null || bpmString.length() <= 0)
            {
                return 0.0;
            }
            String fixedString;
            // A comma with no period is taken as a decimal comma, so "120,5" becomes "120.5". A
            // comma at index 0 is not replaced, so ",5" fails to parse and gives 0.0.
            if (bpmString.indexOf(44) > 0 && bpmString.indexOf(46) < 0)
            {
                fixedString = bpmString.replace(',', '.');
            }
            else
            {
                fixedString = bpmString;
            }
            double bpmValue = Double.parseDouble(fixedString);
            // Values above 400 that contain no period are divided by ten until they fit; "1205"
            // gives 120.5 and "12800" gives 128.0. A value with a period, including one made from
            // a comma, is kept as parsed.
            while (bpmValue > 400.0 && fixedString.indexOf(46) < 0)
            {
                bpmValue /= 10.0;
            }
            return bpmValue;
        }
        catch (NumberFormatException ex)
        {
            // Unparsable text reads as 0.0, the same value as a missing BPM.
            return 0.0;
        }
    }

    @Override
    public final void setBpm(final double inDouble)
    {
        try
        {
            // Non-MP4 formats store two decimals, e.g. 128 is written as "128.00"; the write is
            // skipped when the value already equals what getBpm reads back.
            if (!isMp4)
            {
                if (inDouble != getBpm())
                {
                    tag.setField(FieldKey.BPM, AudioFileTags.bpmFormat.format(inDouble));
                }
            }
            else
            {
                // MP4 stores a whole number: 127.6 is rounded to 128 and written as "128", and
                // nothing is written when the rounded value already matches the stored one.
                double doubleValue;
                if ((doubleValue = Math.round(inDouble)) == getBpm())
                {
                    return;
                }
                tag.setField(FieldKey.BPM, String.valueOf((int) doubleValue));
            }
        }
        catch (FieldDataInvalidException ex)
        {
            logger.log(Level.INFO, "", ex);
        }
        catch (UnsupportedOperationException ex2)
        {
        }
    }

    @Override
    public final String getComment()
    {
        // Starts as an empty string, which is returned when the tag has no comment fields.
        String Comment = "";
        final List comments = tag.getFields(FieldKey.COMMENT);
        if (comments != null)
        {
            for (final TagField f : (List<TagField>) comments)
            {
                if (f instanceof AbstractTagFrame)
                {
                    final AbstractTagFrameBody frameBody = ((AbstractTagFrame) f).getBody();
                    if (frameBody instanceof FrameBodyCOMM)
                    {
                        final FrameBodyCOMM commentFB = (FrameBodyCOMM) frameBody;
                        // A COMM frame with an empty description is the plain comment and is
                        // returned at once. A frame whose description marks it as vendor-specific
                        // is skipped; the library's two vendor checks or a description starting
                        // with "iTun" decide this.
                        if (commentFB.getDescription() != null && commentFB.getDescription().length() > 0)
                        {
                            if (commentFB.isItunesFrame())
                            {
                                continue;
                            }
                            if (commentFB.isMediaMonkeyFrame())
                            {
                                continue;
                            }
                            if (commentFB.getDescription().startsWith("iTun"))
                            {
                                continue;
                            }
                        }
                        else
                        {
                            return commentFB.getText();
                        }
                    }
                }
                // Any other field, including a COMM frame with some other description, can become
                // the fallback. Only the first such field is kept, and its toString text is
                // returned when no plain COMM frame is found.
                if (Comment != null && Comment.length() > 0)
                {
                    continue;
                }
                Comment = f.toString();
            }
        }
        return Comment;
    }

    @Override
    public final void setComment(final String inString)
    {
        setTextField(tag, FieldKey.COMMENT, inString);
    }

    @Override
    public final String getGenre()
    {
        final String genre = getTextValue(tag, FieldKey.GENRE);
        // An empty genre and a missing genre both give null.
        if (genre == null || genre.length() <= 0)
        {
            return null;
        }
        // A value starting with a digit is read as a numeric genre id, so "17" is looked up in the
        // library's genre table; text like "17abc" fails to parse and is returned unchanged.
        if (Character.isDigit(genre.codePointAt(0)))
        {
            try
            {
                return GenreTypes.getInstanceOf().getValueForId(Integer.valueOf(genre));
            }
            catch (NumberFormatException ex)
            {
                return genre;
            }
        }
        final Matcher genreIdMatcher;
        // The form "(17)" is looked up the same way through the captured digits. An id too large
        // for an int, as in "(99999999999)", fails to parse and the text is returned as stored.
        if ((genreIdMatcher = AudioFileTags.genreIdPattern.matcher(genre)).matches())
        {
            try
            {
                return GenreTypes.getInstanceOf().getValueForId(Integer.valueOf(genreIdMatcher.group(1)));
            }
            catch (NumberFormatException ex2)
            {
                return genre;
            }
        }
        return genre;
    }

    @Override
    public final void setGenre(final String inString)
    {
        setTextField(tag, FieldKey.GENRE, inString);
    }

    @Override
    public final String getTitle()
    {
        return getTextValue(tag, FieldKey.TITLE);
    }

    @Override
    public final void setTitle(final String inString)
    {
        setTextField(tag, FieldKey.TITLE, inString);
    }

    @Override
    public final String getYear()
    {
        return getTextValue(tag, FieldKey.YEAR);
    }

    @Override
    public final void setYear(final String inString)
    {
        // Null or empty input is ignored, so the year cannot be cleared through this setter.
        if (inString != null && inString.length() > 0)
        {
            setTextField(tag, FieldKey.YEAR, inString);
        }
    }

    @Override
    public final String getComposer()
    {
        return getTextValue(tag, FieldKey.COMPOSER);
    }

    @Override
    public final void setComposer(final String inString)
    {
        setTextField(tag, FieldKey.COMPOSER, inString);
    }

    @Override
    public final String getSubtitle()
    {
        try
        {
            // Looks up the subtitle frame id directly on the working tag; any exception from the
            // lookup yields null.
            return tag.getFirst("TIT3");
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    @Override
    public final void setSubtitle(final String inString)
    {
        // Only an ID3v2 tag held in id3v2Tag can take a subtitle; for any other tag the call does
        // nothing.
        if (id3v2Tag == null)
        {
            return;
        }
        if (inString != null && inString.length() > 0)
        {
            // A non-empty value replaces the TIT3 frame with one whose body has encoding byte 0; a
            // null or empty value removes the frame.
            final AbstractID3v2Frame f = id3v2Tag.createFrame("TIT3");
            f.setBody(new FrameBodyTIT3((byte) 0, inString));
            id3v2Tag.setFrame(f);
        }
        else
        {
            id3v2Tag.removeFrame("TIT3");
        }
    }

    /**
     * Returns the replay gain in dB, or 999.0 when none is stored.
     */
    @Override
    public final double getVolume()
    {
        String trackGain = null;
        // MP4 looks under the iTunes issuer first, then under com.solvato, which is the issuer
        // setVolume uses for new fields.
        if (isMp4)
        {
            final Mp4TagReverseDnsField replaygainField;
            if ((replaygainField = this.findReplayGainField()) != null)
            {
                trackGain = replaygainField.getContent();
            }
            else
            {
                trackGain = null;
            }
            final String result = trackGain;
            trackGain = result;
            if (result == null)
            {
                return 999.0;
            }
            // parseReplayGain drops everything after the first space, so MP4 content with or
            // without " dB" parses the same way.
            return parseReplayGain(trackGain);
        }
        else if (isAsf)
        {
            final AsfTag asfTag = (AsfTag) tag;
            // ASF takes the first field whose id is exactly "replaygain_track_gain"; when no field
            // matches, the method falls through to 999.0.
            final Iterator asfFields = asfTag.getAsfFields();
            while (asfFields.hasNext())
            {
                final AsfTagField asfField;
                if ((asfField = (AsfTagField) asfFields.next()).getId().equals("replaygain_track_gain"))
                {
                    trackGain = asfField.toString();
                    return parseReplayGain(trackGain);
                }
            }
        }
        else
        {
            if (isVorbis || isFlac)
            {
                // Vorbis comments and FLAC go through readReplayGain, which also tries the
                // upper-case field name.
                return readReplayGain();
            }
            final AbstractID3v2Frame replaygainFrame;
            // All remaining tags, ID3 and the name-built ones, use the TXXX frame found by a
            // case-insensitive match; the description test here repeats the match findTxxxFrame
            // already made.
            if ((replaygainFrame = this.findTxxxFrame("replaygain_track_gain")) != null)
            {
                final FrameBodyTXXX replaygainFB;
                if ((replaygainFB = (FrameBodyTXXX) replaygainFrame.getBody()).getDescription().toLowerCase().equals("replaygain_track_gain"))
                {
                    trackGain = replaygainFB.getText();
                    if (trackGain != null)
                    {
                        return parseReplayGain(trackGain);
                    }
                }
            }
        }
        return 999.0;
    }

    @Override
    public final void setVolume(final double inDouble)
    {
        // 999.0 is the value getVolume returns when no gain is stored, so passing it back writes
        // nothing and leaves any stored gain in place.
        if (inDouble == 999.0)
        {
            return;
        }
        if (this.isMp3)
        {
            // MP3 stores the gain with a unit, e.g. -6.5 becomes "-6.5 dB", in the replaygain TXXX
            // frame.
            final String gainString = String.valueOf(inDouble) + " dB";
            this.setTxxxFrame("replaygain_track_gain", gainString);
        }
        else if (this.isMp4)
        {
            // MP4 stores the bare number. An existing field under either issuer is updated in
            // place; otherwise a new field is made under the com.solvato issuer, which
            // findReplayGainField checks second.
            final String gainString = String.valueOf(inDouble);
            Mp4TagReverseDnsField replaygainField;
            if ((replaygainField = findReplayGainField()) == null)
            {
                replaygainField = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, gainString);
                replaygainField.setIssuer("com.solvato");
                replaygainField.setDescriptor("replaygain_track_gain");
            }
            replaygainField.setContent(gainString);
            try
            {
                tag.setField(replaygainField);
            }
            catch (FieldDataInvalidException ex)
            {
                logger.log(Level.WARNING, "", ex);
            }
        }
        else if (this.isAsf)
        {
            if (tag instanceof AsfTag)
            {
                final AsfTag asfTag = (AsfTag) tag;
                AsfTagField asfTagField = null;
                if (inDouble != 999.0)
                {
                    final String gainString = String.valueOf(inDouble) + " dB";
                    // ASF writes a new text field whose value carries the dB suffix.
                    asfTagField = new AsfTagTextField("replaygain_track_gain", gainString);
                    asfTag.setField(asfTagField);
                }
                else
                {
                    asfTagField = (AsfTagField) asfTag.getFirstField("replaygain_track_gain");
                    asfTagField = null;
                }
            }
            else
            {
                AudioFileTags.logger.warning("Tag is not AsfTag! tag=" + tag);
            }
        }
        else if (this.isVorbis || this.isFlac)
        {
            VorbisCommentTagField replaygainField2;
            // Vorbis and FLAC update an existing field found under either letter case, or add an
            // upper-case field with the dB suffix; each of the two tag types gets its own cast for
            // addField.
            if ((replaygainField2 = (VorbisCommentTagField) this.findFirstField("replaygain_track_gain")) == null)
            {
                try
                {
                    if (!isFlac)
                    {
                        ((VorbisCommentTag) tag).addField("replaygain_track_gain".toUpperCase(), inDouble + " dB");
                    }
                    else
                    {
                        ((FlacTag) tag).addField("replaygain_track_gain".toUpperCase(), inDouble + " dB");
                    }
                }
                catch (FieldDataInvalidException ex2)
                {
                    AudioFileTags.logger.log(Level.WARNING, "", ex2);
                }
            }
            else
            {
                replaygainField2.setContent(inDouble + " dB");
            }
        }
        else
        {
            // Any other tag, including AIFF and name-built tags, only logs.
            AudioFileTags.logger.info("not yet implemented for media type " + FilePathUtils.getExtension(this.getFile()));
        }
    }

    @Override
    public final int getBitRate()
    {
        // Truncates the header's bit rate to an int.
        return (int) audioFile.getAudioHeader().getBitRateAsNumber();
    }

    @Override
    public final void parseTrackNumbers(final String trackFormat)
    {
        // Both values start at -1, which the setters treat as "delete", so null, empty or
        // non-matching input removes both the track number and the total.
        int newTrackNumber = -1;
        int newTotalTracks = -1;
        if (trackFormat != null && trackFormat.length() > 0)
        {
            final Matcher trackFormatMatcher;
            // The whole string must match: optional non-digits, a number, optional non-digits and
            // an optional second number. "3/12" gives 3 and 12, and "Track 7" gives 7 with an
            // empty total, so the total is deleted.
            if (!(trackFormatMatcher = AudioFileTags.trackFormatPattern.matcher(trackFormat)).matches())
            {
                Logger.getLogger(this.getClass().getName()).info("trackFormat wrong: " + trackFormat);
            }
            else
            {
                final String trackNumber = trackFormatMatcher.group(1);
                final String totalTracks = trackFormatMatcher.group(2);
                if (trackNumber != null && trackNumber.length() > 0)
                {
                    try
                    {
                        // A number too large for an int fails to parse and stays -1, which removes
                        // that field.
                        newTrackNumber = Integer.parseInt(trackNumber);
                    }
                    catch (NumberFormatException nfex2)
                    {
                    }
                }
                if (totalTracks != null && totalTracks.length() > 0)
                {
                    try
                    {
                        newTotalTracks = Integer.parseInt(totalTracks);
                    }
                    catch (NumberFormatException nfex)
                    {
                    }
                }
            }
        }
        // Both setters always run; each skips the write when the stored value already matches.
        this.setTrackNumber(newTrackNumber);
        this.setTotalTracks(newTotalTracks);
    }

    @Override
    public final int getTrackNumber()
    {
        final String tracknumber = getTextValue(tag, FieldKey.TRACK);
        if (tracknumber == null)
        {
            // A missing track field gives -1, the same value the setter uses to delete it.
            return -1;
        }
        try
        {
            // Plain integers parse directly. Text such as "3/12" fails here and is retried with
            // the locale's integer format, which reads the leading 3.
            return Integer.valueOf(tracknumber);
        }
        catch (NumberFormatException ex)
        {
            try
            {
                return NumberFormat.getIntegerInstance().parse(tracknumber).intValue();
            }
            catch (ParseException ex2)
            {
                return -1;
            }
        }
    }

    @Override
    public final void setTrackNumber(final int inInt)
    {
        // -1 deletes the field; any other value is written only when it differs from the current
        // track number.
        if (inInt == -1)
        {
            tag.deleteField(FieldKey.TRACK);
        }
        else if (inInt != this.getTrackNumber())
        {
            setTextField(tag, FieldKey.TRACK, String.valueOf(inInt));
        }
    }

    @Override
    public final int getTotalTracks()
    {
        final int ret = -1;
        final String totalTracksText = getTextValue(tag, FieldKey.TRACK_TOTAL);
        if (totalTracksText == null)
        {
            return ret;
        }
        try
        {
            // Parsed like the track number: plain integers directly, otherwise the leading number
            // through the locale's integer format, and -1 when neither works.
            return Integer.valueOf(totalTracksText);
        }
        catch (NumberFormatException ex)
        {
            try
            {
                return NumberFormat.getIntegerInstance().parse(totalTracksText).intValue();
            }
            catch (ParseException ex2)
            {
                return ret;
            }
        }
    }

    @Override
    public final void setTotalTracks(final int inInt)
    {
        // An UnsupportedOperationException from the tag is swallowed, so the call then has no
        // effect.
        try
        {
            if (inInt == -1)
            {
                tag.deleteField(FieldKey.TRACK_TOTAL);
            }
            else if (inInt != this.getTotalTracks())
            {
                setTextField(tag, FieldKey.TRACK_TOTAL, String.valueOf(inInt));
            }
        }
        catch (UnsupportedOperationException ex)
        {
        }
    }

    @Override
    public final Integer getRating()
    {
        // MP4 maps the stored RATING WMP number back to stars through popmToStars, and unmapped
        // numbers are returned as is. ID3 POPM bytes are mapped back to stars through popmToStars,
        // and unmapped bytes give DEFAULT_RATING. ASF is consulted only when there is no POPM
        // frame.
        if (this.isMp4)
        {
            return getMp4Rating();
        }
        // A POPM byte of 196 maps to 4 stars. A byte outside the six table values, such as 200,
        // falls through to DEFAULT_RATING.
        Integer ratingInt = null;
        final AbstractID3v2Frame popmFrame = this.findPopmFrame();
        if (popmFrame != null && popmFrame.getBody() instanceof FrameBodyPOPM)
        {
            final FrameBodyPOPM popmFB = (FrameBodyPOPM) popmFrame.getBody();
            ratingInt = (Integer) AudioFileTags.popmToStars.get((int) popmFB.getRating());
            if (ratingInt != null)
            {
                return ratingInt;
            }
        }
        else if (this.tag instanceof AsfTag)
        {
            return this.getAsfRating();
        }
        return DEFAULT_RATING;
    }

    @Override
    public final void setRating(int inInt)
    {
        // Stars 0 to 5 map to POPM bytes, e.g. 4 to 196. Any other number is used unchanged, so a
        // raw byte such as 200 can be passed directly.
        Integer ratingInt = (Integer) AudioFileTags.starsToPopm.get(inInt);
        ratingInt = ((ratingInt == null) ? inInt : ratingInt);
        if (isMp3)
        {
            // For MP3, a mapped value equal to DEFAULT_RATING removes the POPM frame instead of
            // storing it.
            if (ratingInt == null || DEFAULT_RATING.equals(ratingInt))
            {
                id3v2Tag.removeFrame("POPM");
                return;
            }
            FrameBodyPOPM popm = null;
            // An existing POPM body is reused, so its e-mail field and play counter are kept. A
            // missing frame, or a frame with a non-POPM body, gets a new body with a fixed e-mail
            // string and a counter of 0.
            AbstractID3v2Frame popmFrame = this.findPopmFrame();
            if (popmFrame != null)
            {
                if (popmFrame.getBody() instanceof FrameBodyPOPM)
                {
                    popm = (FrameBodyPOPM) popmFrame.getBody();
                }
            }
            else
            {
                popmFrame = id3v2Tag.createFrame("POPM");
            }
            if (popm == null)
            {
                popm = new FrameBodyPOPM("Windows Media Player 9 Series", ratingInt, 0L);
                popmFrame.setBody(popm);
            }
            popm.setRating(ratingInt);
            // Puts the frame back into the tag; a frame that was only created above is not part of
            // the tag until this call.
            id3v2Tag.setFrame(popmFrame);
        }
        else if (!isVorbis)
        {
            if (isMp4)
            {
                // MP4 stores the mapped number as text in the RATING WMP field, or empty text for
                // DEFAULT_RATING; getMp4Rating reads empty text back as DEFAULT_RATING.
                String ratingString = "";
                if (ratingInt != null && !DEFAULT_RATING.equals(ratingInt))
                {
                    ratingString = String.valueOf(ratingInt);
                }
                Mp4TagReverseDnsField ratingfield;
                if ((ratingfield = this.findRatingWmpField()) == null)
                {
                    ratingfield = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, ratingString);
                    ratingfield.setIssuer("com.apple.iTunes");
                    ratingfield.setDescriptor("RATING WMP");
                }
                ratingfield.setContent(ratingString);
                try
                {
                    tag.setField(ratingfield);
                }
                catch (FieldDataInvalidException ex)
                {
                    logger.log(Level.WARNING, "", ex);
                }
            }
            else if (this.tag instanceof AsfTag && this.tag instanceof AsfTag)
            {
                final AsfTag asfTag = (AsfTag) tag;
                // ASF stores the rating as given, without the POPM mapping
                final Integer asfRating = inInt;
                if (asfRating == null || DEFAULT_RATING.equals(asfRating))
                {
                    asfTag.deleteField(AsfFieldKey.RATING);
                }
                else
                {
                    asfTag.setRating(String.valueOf(asfRating));
                }
            }
        }
    }

    private void setTxxxFrame(final String header, final String value)
    {
        // Rebuilds the whole TXXX set. Every other TXXX frame is copied to keepList, and the frame
        // for header gets the new text and goes at the end. Then all TXXX frames are removed and
        // keepList is written back in one call, so a null value deletes just that frame.
        final ArrayList keepList = new ArrayList();
        AbstractID3v2Frame txxxFrame = null;
        final List txxxFields = this.getTxxxFields();
        // header must be lower case, because findTxxxFrame lower-cases only the stored
        // description; a new frame is created when none matches.
        if ((txxxFrame = this.findTxxxFrame(header)) == null)
        {
            txxxFrame = id3v2Tag.createFrame("TXXX");
        }
        if (txxxFields != null)
        {
            if (txxxFields.contains(txxxFrame))
            {
                txxxFields.remove(txxxFrame);
            }
        }
        if (txxxFields != null)
        {
            for (final TagField f : (List<TagField>) txxxFields)
            {
                keepList.add((AbstractID3v2Frame) f);
            }
        }
        if (txxxFrame != null)
        {
            FrameBodyTXXX txxxBody;
            if ((txxxBody = (FrameBodyTXXX) txxxFrame.getBody()) == null)
            {
                txxxBody = new FrameBodyTXXX();
            }
            if (value != null)
            {
                // The description is rewritten from header, so a frame stored as "SOLVATO_METER"
                // is saved back in lower case.
                txxxBody.setDescription(header);
                txxxBody.setText(value);
                txxxFrame.setBody(txxxBody);
                keepList.add(txxxFrame);
            }
        }
        id3v2Tag.removeFrame("TXXX");
        id3v2Tag.setFrame("TXXX", keepList);
    }

    @Override
    public final MeterEnum getMeter()
    {
        MeterEnum ret = null;
        if (isMp4)
        {
            Mp4TagReverseDnsField meterField;
            // MP4 reads through the same findItunesField key that setMeter writes.
            if ((meterField = findItunesField("----:com.apple.iTunes:solvato_meter")) != null)
            {
                ret = MeterEnum.getMeterFromID3Value(meterField.getContent());
            }
            else
            {
                ret = null;
            }
        }
        else if (isAsf)
        {
            final AsfTag asfTag = (AsfTag) tag;
            final Iterator asfFields = asfTag.getAsfFields();
            while (asfFields.hasNext())
            {
                final AsfTagField asfField;
                // ASF uses the first field whose id is exactly "solvato_meter" and takes its
                // toString as the stored value.
                if ((asfField = (AsfTagField) asfFields.next()).getId().equals("solvato_meter"))
                {
                    return MeterEnum.getMeterFromID3Value(asfField.toString());
                }
            }
        }
        else
        {
            final AbstractID3v2Frame meterFrame;
            // All other tags use the lower-case TXXX frame; if its text is null or the mapping
            // gives null, ret stays null.
            if ((meterFrame = this.findTxxxFrame("solvato_meter")) != null)
            {
                final FrameBodyTXXX txxxBody;
                final String meterString;
                if ((meterString = (txxxBody = (FrameBodyTXXX) meterFrame.getBody()).getText()) != null && (ret = MeterEnum.getMeterFromID3Value(meterString)) != null)
                {
                    return ret;
                }
            }
        }
        return ret;
    }

    @Override
    public final void setMeter(final MeterEnum meterId)
    {
        if (isMp3)
        {
            // MP3 passes a null meter through to setTxxxFrame, which then deletes the meter frame.
            final String meterString = (meterId == null) ? null : meterId.id3Value;
            setTxxxFrame("solvato_meter", meterString);
        }
        else if (isMp4)
        {
            Mp4TagReverseDnsField meterField = findItunesField("----:com.apple.iTunes:solvato_meter");
            if (meterId == null)
            {
                // On MP4 a null meter removes the stored field.
                if (meterField != null)
                {
                    tag.deleteField(meterField.getId());
                }
                return;
            }
            final String content = meterId.id3Value;
            if (meterField == null)
            {
                meterField = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, content);
                meterField.setIssuer("com.apple.iTunes");
                meterField.setDescriptor("----:com.apple.iTunes:solvato_meter");
            }
            meterField.setContent(content);
            try
            {
                tag.setField(meterField);
            }
            catch (FieldDataInvalidException ex)
            {
                logger.log(Level.WARNING, "", ex);
            }
        }
        else if (isAsf)
        {
            AsfTagField meterField2 = null;
            if (tag instanceof AsfTag)
            {
                final AsfTag asfTag = (AsfTag) tag;
                // A null meter leaves any existing ASF meter field untouched.
                if (meterId != null)
                {
                    final String content = meterId.id3Value;
                    meterField2 = new AsfTagTextField("solvato_meter", content);
                    asfTag.setField(meterField2);
                }
            }
            else
            {
                AudioFileTags.logger.warning("Tag is not AsfTag! tag=" + tag);
            }
        }
        else
        {
            // Vorbis, FLAC, AIFF and name-built tags are not written.
            AudioFileTags.logger.info("not yet implemented for media type " + FilePathUtils.getExtension(this.getFile()));
        }
    }

    private int getAsfRating()
    {
        // Starts from TrackInfo.DEFAULT_MEDIA_TYPE and keeps it when the tag is not ASF or the
        // first rating is missing or not an integer, since every exception from the parse is
        // swallowed.
        int ratingInt = TrackInfo.DEFAULT_MEDIA_TYPE;
        if (tag instanceof AsfTag)
        {
            final AsfTag asfTag = (AsfTag) tag;
            final String ratingString = asfTag.getFirstRating();
            try
            {
                ratingInt = Integer.valueOf(ratingString);
            }
            catch (Exception ex)
            {
            }
        }
        return ratingInt;
    }

    @Override
    public final boolean isWritable()
    {
        try
        {
            // Checking writability commits the file, so every pending change from earlier setters
            // is written to disk by this call; true means the write actually happened.
            audioFile.commit();
            return true;
        }
        catch (Exception ex)
        {
            // The library's message for formats with no writer is told apart from other failures,
            // such as a locked file, only to choose the log text; both cases return false.
            if (ex.getMessage().startsWith("No Writer associated with this extension"))
            {
                AudioFileTags.logger.info("Writing of ID3 tags of File " + filePath + " currently not supported");
            }
            else
            {
                AudioFileTags.logger.info("Failed writing id3 tag of File " + filePath + ". File maybe locked. ");
            }
            return false;
        }
    }

    @Override
    public final Image getArtwork()
    {
        final Artwork artwork = tag.getFirstArtwork();
        if (artwork != null)
        {
            try
            {
                // An IOException while reading the image is logged and gives null, the same result
                // as a tag with no artwork.
                return (Image) artwork.getImage();
            }
            catch (IOException ex)
            {
                AudioFileTags.logger.log(Level.WARNING, "", ex);
            }
        }
        return null;
    }

    private void setArtworkFromImage(final BufferedImage image)
    {
        try
        {
            File tmpFile;
            // Artwork is built from a file, so the image is first written as PNG to a temporary
            // file, and the Artwork is created from it before the file is deleted.
            final File f = tmpFile = File.createTempFile("coverart-", ".png");
            ImageIO.write(image, "png", f);
            File file = tmpFile;
            Artwork artwork = null;
            try
            {
                artwork = ArtworkFactory.createArtworkFromFile(tmpFile);
            }
            catch (IOException ex)
            {
                AudioFileTags.logger.log(Level.WARNING, "", ex);
            }
            if (artwork != null)
            {
                this.setArtwork(artwork);
            }
            // If the delete fails, the temporary file is scheduled for removal when the JVM exits.
            if (!tmpFile.delete())
            {
                file.deleteOnExit();
            }
        }
        catch (IOException ex2)
        {
            AudioFileTags.logger.log(Level.WARNING, "", ex2);
        }
    }

    @Override
    public final void setArtwork(final Image inImage)
    {
        // Other image types are converted first, because ImageIO.write needs a RenderedImage and a
        // BufferedImage is one.
        if (inImage instanceof BufferedImage)
        {
            this.setArtworkFromImage((BufferedImage) inImage);
        }
        else
        {
            this.setArtworkFromImage(GraphicsUtilities.convertToBufferedImage(inImage));
        }
    }

    private void setArtwork(final Artwork artwork)
    {
        artwork.setPictureType(5);
        // The new artwork replaces only the first entry; any further pictures are kept in their
        // order.
        final List lArtwork = this.tag.getArtworkList();
        if (lArtwork.size() > 0)
        {
            lArtwork.set(0, artwork);
        }
        else
        {
            lArtwork.add(artwork);
        }
        // All artwork fields are removed and the list is added back. A rejected field is logged,
        // and the fields after it in the list are not added.
        this.tag.deleteArtworkField();
        try
        {
            for (final Artwork image : (List<Artwork>) lArtwork)
            {
                this.tag.addField(image);
            }
        }
        catch (FieldDataInvalidException ex)
        {
            AudioFileTags.logger.log(Level.WARNING, "", ex);
        }
        // Unlike the other setters, this commits at once, writing every pending tag change along
        // with the artwork; a write failure is only logged.
        audioFile.setTag(this.tag);
        try
        {
            audioFile.commit();
        }
        catch (CannotWriteException ex2)
        {
            AudioFileTags.logger.log(Level.WARNING, "", ex2);
        }
    }

    private Integer getMp4Rating()
    {
        final Mp4TagReverseDnsField mp4RatingField;
        // Maps the stored number back to stars through popmToStars; unmapped numbers are returned
        // as is. Missing or non-numeric content gives DEFAULT_RATING.
        if ((mp4RatingField = this.findRatingWmpField()) != null)
        {
            final String mp4RatingString;
            if ((mp4RatingString = mp4RatingField.getContent()) != null)
            {
                try
                {
                    final Integer stored = Integer.valueOf(mp4RatingString);
                    final Integer stars = (Integer) AudioFileTags.popmToStars.get(stored);
                    // A stored 128 gives 3 stars. A stored 3 also gives 3, since 3 is not one of
                    // the table's bytes and is returned as is.
                    return (stars != null) ? stars : stored;
                }
                catch (NumberFormatException ex)
                {
                }
            }
        }
        return DEFAULT_RATING;
    }

    private List getTxxxFields()
    {
        List ret;
        // ID3v2.2 uses three-letter frame ids, so its user text frames are looked up as TXX.
        if (this.tag instanceof ID3v22Tag)
        {
            ret = tag.getFields("TXX");
        }
        else
        {
            ret = tag.getFields("TXXX");
        }
        return ret;
    }

    private AbstractID3v2Frame findTxxxFrame(final String header)
    {
        final List txxxFields;
        if ((txxxFields = this.getTxxxFields()) != null)
        {
            for (final TagField f : (List<TagField>) txxxFields)
            {
                // Only ID3v2 frames with a TXXX body are compared, and the first whose lower-cased
                // description equals header is returned.
                if (f instanceof AbstractID3v2Frame)
                {
                    final AbstractID3v2Frame txxxFrame;
                    if ((txxxFrame = (AbstractID3v2Frame) f).getBody() instanceof FrameBodyTXXX)
                    {
                        final FrameBodyTXXX txxxBody;
                        if ((txxxBody = (FrameBodyTXXX) txxxFrame.getBody()).getDescription().toLowerCase().equals(header))
                        {
                            return txxxFrame;
                        }
                    }
                }
            }
        }
        return null;
    }

    private Mp4TagReverseDnsField findReplayGainField()
    {
        TagField replaygainField;
        // The key under the findItunesField issuer is tried first, then the com.solvato key that
        // setVolume creates. The cast assumes an MP4 tag, and getVolume and setVolume call this
        // only when isMp4 is set.
        if ((replaygainField = tag.getFirstField("----:com.apple.iTunes:replaygain_track_gain")) == null)
        {
            replaygainField = tag.getFirstField("----:com.solvato:replaygain_track_gain");
        }
        if (replaygainField != null)
        {
            return (Mp4TagReverseDnsField) replaygainField;
        }
        return null;
    }

    /**
     * Prefixes the iTunes issuer, e.g. "solvato_dancestyle" ->
     * "----:com.apple.iTunes:solvato_dancestyle". The cast assumes an MP4 tag; callers use it
     * only when isMp4 is set.
     */
    private Mp4TagReverseDnsField findItunesField(final String inKey)
    {
        final String qualifiedKey = String.format("----:%s:%s", "com.apple.iTunes", inKey);
        final TagField itunesField;
        if ((itunesField = tag.getFirstField(qualifiedKey)) != null)
        {
            return (Mp4TagReverseDnsField) itunesField;
        }
        return null;
    }

    private Mp4TagReverseDnsField findRatingWmpField()
    {
        final TagField ratingField;
        // Has the same MP4 cast assumption as findItunesField; only the single RATING WMP key is
        // checked.
        if ((ratingField = tag.getFirstField("----:com.apple.iTunes:RATING WMP")) != null)
        {
            return (Mp4TagReverseDnsField) ratingField;
        }
        return null;
    }

    private static double parseReplayGain(final String gainSpec)
    {
        if (gainSpec == null)
        {
            return 999.0;
        }
        String gainString = gainSpec.trim();
        final int firstSpace;
        // Only the text before the first space is parsed, so " -6.5 dB " trims to "-6.5 dB" and
        // yields -6.5. A unit joined to the number, as in "-6.5dB", fails to parse and gives
        // 999.0.
        if ((firstSpace = gainString.indexOf(" ")) > 0)
        {
            gainString = gainString.substring(0, firstSpace);
        }
        try
        {
            return Double.valueOf(gainString);
        }
        catch (NumberFormatException nfex)
        {
            return 999.0;
        }
    }

    private TagField findFirstField(final String name)
    {
        TagField replaygainField;
        // Tries the name as given, then upper-cased, which matches the upper-case key setVolume
        // adds for Vorbis and FLAC.
        if ((replaygainField = tag.getFirstField(name)) == null)
        {
            replaygainField = tag.getFirstField(name.toUpperCase());
        }
        return replaygainField;
    }

    private double readReplayGain()
    {
        final TagField replaygainField;
        if ((replaygainField = this.findFirstField("replaygain_track_gain")) != null)
        {
            // Vorbis fields give their text directly; any other field is decoded from its raw
            // bytes with the platform default charset.
            if (replaygainField instanceof VorbisCommentTagField)
            {
                final VorbisCommentTagField vField;
                return parseReplayGain((vField = (VorbisCommentTagField) replaygainField).getContent());
            }
            try
            {
                return parseReplayGain(new String(replaygainField.getRawContent()));
            }
            catch (UnsupportedEncodingException ex)
            {
                AudioFileTags.logger.log(Level.WARNING, "", ex);
            }
        }
        return 999.0;
    }

    private String getTextValue(final Tag id3Tag, final FieldKey key)
    {
        if (this.isMp3)
        {
            final AbstractID3v2Tag id3v2tag = id3v2Tag;
        }
        TagField field = null;
        try
        {
            // Presence is checked first, so an absent field gives null; getTrackNumber,
            // getTotalTracks and getDiscNumber rely on that null. An UnsupportedOperationException
            // is silent, any other failure is logged, and both give null.
            field = id3Tag.getFirstField(key);
        }
        catch (UnsupportedOperationException ex)
        {
        }
        catch (Exception ex2)
        {
            AudioFileTags.logger.log(Level.WARNING, "", ex2);
        }
        if (field != null)
        {
            return id3Tag.getFirst(key);
        }
        return null;
    }

    private File getFile()
    {
        return new File(filePath);
    }

    private AbstractID3v2Frame findPopmFrame()
    {
        TagField popmField;
        // Any field that is not an ID3v2 frame is ignored, so getRating and setRating treat it as
        // if there were no POPM frame.
        if ((popmField = tag.getFirstField("POPM")) != null && popmField instanceof AbstractID3v2Frame)
        {
            return (AbstractID3v2Frame) popmField;
        }
        return null;
    }

    @Override
    public final long getLastPlayed()
    {
        if (isMp4)
        {
            return readMp4LastPlayed();
        }
        if (isAsf)
        {
            return readAsfLastPlayed();
        }
        final AbstractID3v2Frame f;
        // The value is stored as decimal text; a missing frame, null text or unparsable text all
        // give -1.
        if ((f = this.findTxxxFrame("solvato_last_played")) != null)
        {
            final FrameBodyTXXX txxxBody;
            final String latString;
            if ((latString = (txxxBody = (FrameBodyTXXX) f.getBody()).getText()) == null)
            {
                return -1L;
            }
            try
            {
                return Long.valueOf(latString);
            }
            catch (NumberFormatException ex)
            {
                AudioFileTags.logger.log(Level.INFO, "", ex);
            }
        }
        return -1L;
    }

    @Override
    public final void setLastPlayed(long inLong)
    {
        if (isMp3)
        {
            // MP3 writes any value, -1 included, as decimal text in a TXXX frame.
            final String latString = String.valueOf(inLong);
            setTxxxFrame("solvato_last_played", latString);
        }
        else if (isMp4)
        {
            Mp4TagReverseDnsField latField;
            if ((latField = findItunesField("solvato_last_played")) == null)
            {
                // A new MP4 field uses CUSTOM_2 as its key, while the other new fields in this
                // class use CUSTOM_1. Lookups for it go through findItunesField with the same
                // descriptor.
                latField = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_2, String.valueOf(inLong));
                latField.setIssuer("com.apple.iTunes");
                latField.setDescriptor("solvato_last_played");
            }
            latField.setContent(String.valueOf(inLong));
            try
            {
                tag.setField(latField);
            }
            catch (FieldDataInvalidException ex)
            {
                AudioFileTags.logger.log(Level.WARNING, "", ex);
            }
        }
        else if (isAsf)
        {
            if (!(tag instanceof AsfTag))
            {
                AudioFileTags.logger.warning("Tag is not AsfTag! tag=" + tag);
                return;
            }
            final AsfTag asfTag = (AsfTag) tag;
            // ASF skips -1, so the no-value marker is never written there.
            if (inLong != -1L)
            {
                final AsfTagField tagField = new AsfTagTextField("solvato_last_played", String.valueOf(inLong));
                asfTag.setField(tagField);
            }
        }
        else
        {
            AudioFileTags.logger.info("not yet implemented for media type " + FilePathUtils.getExtension(this.getFile()));
        }
    }

    private long readMp4LastPlayed()
    {
        final Mp4TagReverseDnsField latField;
        if ((latField = findItunesField("solvato_last_played")) != null)
        {
            try
            {
                // Long.valueOf throws NumberFormatException for null content as well, so empty
                // fields are caught like bad text and give -1.
                return Long.valueOf(latField.getContent());
            }
            catch (NumberFormatException ex)
            {
                AudioFileTags.logger.log(Level.INFO, "", ex);
            }
        }
        return -1L;
    }

    private long readAsfLastPlayed()
    {
        // The cast assumes an ASF tag; getLastPlayed calls this only after checking isAsf.
        final AsfTag asfTag = (AsfTag) tag;
        final Iterator asfFields = asfTag.getAsfFields();
        while (asfFields.hasNext())
        {
            final AsfTagField asfField;
            // An unparsable match is logged, and the search goes on to later fields with the same
            // id.
            if ((asfField = (AsfTagField) asfFields.next()).getId().equals("solvato_last_played"))
            {
                try
                {
                    return Long.valueOf(asfField.toString());
                }
                catch (NumberFormatException ex)
                {
                    AudioFileTags.logger.log(Level.INFO, "", ex);
                }
            }
        }
        return -1L;
    }

    @Override
    public final String getDanceStyle()
    {
        if (isMp4)
        {
            Mp4TagReverseDnsField dStyleField;
            if ((dStyleField = this.findItunesField("solvato_dancestyle")) != null)
            {
                // Each format returns the stored text as it is, or null when it is absent.
                return dStyleField.getContent();
            }
            return null;
        }
        else if (isAsf)
        {
            final AsfTag asfTag = (AsfTag) tag;
            final Iterator asfFields = asfTag.getAsfFields();
            while (asfFields.hasNext())
            {
                final AsfTagField asfField;
                if ((asfField = (AsfTagField) asfFields.next()).getId().equals("solvato_dancestyle"))
                {
                    // ASF returns the toString of the first field whose id is exactly
                    // "solvato_dancestyle".
                    return asfField.toString();
                }
            }
            return null;
        }
        else
        {
            final AbstractID3v2Frame f;
            if ((f = this.findTxxxFrame("solvato_dancestyle")) != null)
            {
                final FrameBodyTXXX txxxBody;
                final String dStyleString;
                if ((dStyleString = (txxxBody = (FrameBodyTXXX) f.getBody()).getText()) == null)
                {
                    return null;
                }
                return dStyleString;
            }
        }
        return null;
    }

    @Override
    public final void setDanceStyle(final String inString)
    {
        // Null is ignored for every format, so a dance style cannot be removed through this
        // setter; an empty string is stored as given.
        if (inString == null)
        {
            return;
        }
        if (isMp3)
        {
            setTxxxFrame("solvato_dancestyle", inString);
        }
        else if (isMp4)
        {
            final String content = inString;
            Mp4TagReverseDnsField dStyleField;
            if ((dStyleField = findItunesField("solvato_dancestyle")) == null)
            {
                dStyleField = new Mp4TagReverseDnsField(Mp4FieldKey.CUSTOM_1, content);
                dStyleField.setIssuer("com.apple.iTunes");
                dStyleField.setDescriptor("solvato_dancestyle");
            }
            dStyleField.setContent(content);
            try
            {
                tag.setField(dStyleField);
            }
            catch (FieldDataInvalidException ex)
            {
                AudioFileTags.logger.log(Level.WARNING, "", ex);
            }
        }
        else if (isAsf)
        {
            AsfTagField dStyleField2 = null;
            if (tag instanceof AsfTag)
            {
                final AsfTag asfTag = (AsfTag) tag;
                if (inString != null)
                {
                    final String content = inString;
                    dStyleField2 = new AsfTagTextField("solvato_dancestyle", content);
                    asfTag.setField(dStyleField2);
                }
            }
            else
            {
                AudioFileTags.logger.warning("Tag is not AsfTag! tag=" + tag);
            }
        }
        else
        {
            // Vorbis, FLAC, AIFF and name-built tags only log.
            AudioFileTags.logger.info("not yet implemented for media type " + FilePathUtils.getExtension(this.getFile()));
        }
    }

    static
    {
        AudioFileTags.starsToPopm = new HashMap(6);
        AudioFileTags.popmToStars = new HashMap(6);
        Pattern.compile("replaygain_track_gain\\|(.*)");
        genreIdPattern = Pattern.compile("\\((\\d+)\\)");
        AudioFileTags.bpmFormat = null;
        // The pattern ".00" gives two decimals, and the symbols set below force '.' as separator.
        // A comma locale still writes "128.00", which getBpm parses without the comma rewrite.
        AudioFileTags.bpmFormat = new DecimalFormat(".00");
        final DecimalFormatSymbols dfs;
        (dfs = DecimalFormatSymbols.getInstance()).setDecimalSeparator('.');
        AudioFileTags.bpmFormat.setDecimalFormatSymbols(dfs);
        AudioFileTags.trackFormatPattern = Pattern.compile("\\D*?(-?\\d+)\\D*?(-?\\d*)\\D*");
        AudioFileTags.logger = Logger.getLogger(AudioFileTags.class.getName());
        // The two tables are exact inverses over six pairs; POPM bytes between the listed values
        // have no star mapping and are handled by each caller's fallback.
        AudioFileTags.starsToPopm.put(0, 0);
        AudioFileTags.starsToPopm.put(1, 1);
        AudioFileTags.starsToPopm.put(2, 64);
        AudioFileTags.starsToPopm.put(3, 128);
        AudioFileTags.starsToPopm.put(4, 196);
        AudioFileTags.starsToPopm.put(5, 255);
        AudioFileTags.popmToStars.put(0, 0);
        AudioFileTags.popmToStars.put(1, 1);
        AudioFileTags.popmToStars.put(64, 2);
        AudioFileTags.popmToStars.put(128, 3);
        AudioFileTags.popmToStars.put(196, 4);
        AudioFileTags.popmToStars.put(255, 5);
    }
}
