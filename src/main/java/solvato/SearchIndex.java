package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Timer;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexNotFoundException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/*
* This is the main class to interact with Lucene. It encapsulates all
* interaction with Lucene. It holds reference to all needed Lucene classes to
* access the index.
*/

public final class SearchIndex {

	// Lucene 4.7 version
	private static Version luceneVersion = Version.LUCENE_47;

	// delay in ms before committing changes to disk
	private final Timer commitTimer;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private static SearchIndex instance;

	// fields
	private static String artistField = "artist";
	private static String titleField = "title";
	private static String srcField = "src";

	// Lucene objects
	private StandardAnalyzer analyzer;
	/**
	 * Static, so it is resolved from the preferences the first time the class is used, before any
	 * instance exists.
	 */
	private static File indexDirectory = SystemPreferences.getInstance().fa_getSearchIndexDirectory();
	private FSDirectory directory;
	private IndexWriterConfig writerConfig;
	private IndexWriter writer;
	private DirectoryReader reader;
	private IndexSearcher searcher;

	// delay before updating to disk
	private int commitDelayMs = 500;

	// flag indicating that the index was committed and the reader has to be
	// reopened before the next search
	private boolean upToDate = true;

	// query parser
	private QueryParser artistParser = null;

	// get state of the committed flag
	private synchronized boolean isUpToDate()
	{
		return upToDate;
	}

	// set state of the committed flag
	private synchronized void setUpToDate(boolean upToDate)
	{
		this.upToDate = upToDate;
	}

	// commit all changes to the index file. This marks the reader to be
	// reopened on the next search
	final void commit()
	{
		// The writer is created lazily. Before the first write there is nothing to commit, and the
		// flag keeps its value.
		if (this.writer != null)
		{
			try
			{
				this.writer.commit();
				// True makes the next search reopen the reader so it sees what was just committed.
				setUpToDate(true);
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/*
	 * Singleton pattern implementation
	 */
	public static synchronized SearchIndex getInstance()
	{
		// Created on the first call; later calls return the same instance.
		if (SearchIndex.instance == null)
		{
			SearchIndex.instance = new SearchIndex();
		}
		return SearchIndex.instance;
	}

	private SearchIndex()
	{
		// The timer fires once per restart, so a burst of changes spaced under 500 ms apart leads
		// to a single commit 500 ms after the last one. commitDelayMs is already 500 here because
		// field initializers run before the constructor body.
		this.commitTimer = new Timer(commitDelayMs, new CommitTimerListener(this));
		commitTimer.setRepeats(false);

		// create lucene basic object
		this.analyzer = new StandardAnalyzer(luceneVersion);
		// create query parser for user input
		artistParser = new QueryParser(luceneVersion, artistField, analyzer);

		// create index directory
		if (!indexDirectory.exists())
		{
			indexDirectory.mkdirs();
		}

		// open lucene directory
		this.openDirectory();

		// An empty directory holds no index yet. Opening a writer and committing writes an empty
		// index, so DirectoryReader.open in search finds one.
		if (this.indexDirectory.list().length <= 0)
		{
			logger.info("Create new lucene index");
			this.openWriter();
			this.commit();
		}

	}

	// open lucene directory
	private FSDirectory openDirectory()
	{
		// Opened once and cached. If opening fails, the field stays null and the next call tries
		// again.
		if (this.directory == null)
		{
			try
			{
				this.directory = FSDirectory.open(indexDirectory);
			} catch (IndexNotFoundException e)
			{
				logger.log(Level.WARNING, "", e);
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}

		return this.directory;
	}

	/**
	 * Commits at once rather than through the timer, so the empty index is on disk when this
	 * returns.
	 */
	public final void clearIndex()
	{
		this.openWriter();
		if (this.writer == null)
		{
			return;
		}
		try
		{
			this.writer.deleteAll();
		} catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		this.commit();
	}

	/**
	 * Synchronized so that concurrent workers create only one IndexWriter, since Lucene allows one
	 * writer per directory. If creation fails, writer stays null.
	 */
	private synchronized void openWriter()
	{
		if (this.writer == null)
		{
			try
			{
				this.writerConfig = new IndexWriterConfig(luceneVersion, this.analyzer);
				this.writer = new IndexWriter(openDirectory(),
						this.writerConfig);
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/**
	 * Returns AudioTrack objects for up to 1000 hits. A null or empty query, or one the parser
	 * rejects, gives an empty list. The reader is reopened only after a commit.
	 */
	public final ArrayList search(String query)
	{
		if (isUpToDate())
		{
			try
			{
				DirectoryReader oldReader = this.reader;
				this.reader = DirectoryReader.open(this.openDirectory());
				this.searcher = new IndexSearcher(this.reader);
				// Later searches reuse this reader until the next commit sets the flag again.
				setUpToDate(false);
				if (oldReader != null)
				{
					oldReader.close();
				}
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}

		}
		ArrayList list = new ArrayList();

		if (query != null && !query.isEmpty())
		{
			// every word has to match artist or title as a prefix
			String tokenizedQuery = "";
			Scanner s = new Scanner(query);
			for (Iterator<String> iter = s.useDelimiter(" "); iter.hasNext();)
			{
				// Each word becomes a field-qualified prefix term. For example "foo ba" gives
				// "(artist:foo* OR title:foo*) AND (artist:ba* OR title:ba*)".
				String queryTokens = "*";
				String entry = iter.next();
				queryTokens = (entry + queryTokens);
				tokenizedQuery += String.format("(artist:%s OR title:%s)", queryTokens, queryTokens);
				if (iter.hasNext())
				{
					tokenizedQuery += " AND ";
				}
			}


			Query q = null;
			try
			{
				// Every term names its field explicitly, so this parser's default field is not
				// relied on.
				q = artistParser.parse(tokenizedQuery);
			} catch (ParseException e1)
			{
				logger.log(Level.WARNING, "", e1);
				return list;
			}

			if (this.searcher == null)
			{
				return list;
			}
			TopDocs docs = null;
			try
			{
				int maxResults = 1000;
				docs = this.searcher.search(q, null, maxResults);

			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
				return list;
			}
			if (docs.scoreDocs.length > 0)
			{
				for (ScoreDoc d : docs.scoreDocs)
				{
					AudioTrack t = null;
					Document doc = null;
					try
					{
						doc = this.searcher.doc(d.doc);
						// The track is rebuilt from stored field values, which is why addEntry
						// stores all three fields.
						t = new AudioTrack(doc.get(SearchIndex.srcField));
						t.setArtist(doc.get(SearchIndex.artistField));
						t.setTitle(doc.get(SearchIndex.titleField));
						list.add(t);

					} catch (IOException e)
					{
						logger.log(Level.WARNING, "", e);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Adds without an immediate commit; the change reaches disk when the commit timer fires.
	 */
	public final void add2(AudioTrack track)
	{
		this.addEntry(track, false);
	}

	/*
	 * Add an entry to the Lucene index. Depending on the parameter commit the
	 * index will be written to disk, otherwise the commit timer is restarted.
	 * Committing the index is an expensive task and takes some time.
	 */
	private void addEntry(AudioTrack track, boolean commit)
	{

		String artist = track.getArtist();
		String title = track.getTitle();
		String filePath = track.getFilePath();
		this.openWriter();
		if (this.writer == null)
		{
			return;
		}
		Document doc = new Document();
		// Field.Store.YES is required because search reads these values back from the index.
		doc.add(new TextField(SearchIndex.artistField, artist, Field.Store.YES));
		doc.add(new TextField(SearchIndex.titleField, title, Field.Store.YES));
		doc.add(new StringField(SearchIndex.srcField, filePath, Field.Store.YES));



		// a write that failed with an IOException is neither committed nor scheduled
		boolean writeFailed = false;
		try
		{
			this.writer.addDocument(doc);


		} catch (IOException e2)
		{
			logger.log(Level.WARNING, "", e2);
			writeFailed = true;
		} finally
		{
			if (!writeFailed)
			{
				if (commit == true)
				{
					this.commit();
				} else
				{
					// Each change pushes the pending commit back, so steady changes postpone it
					// until a 500 ms pause.
					this.commitTimer.restart();
				}
			}
		}
	}

	/**
	 * The delete must come first. Lucene applies a buffered delete only to documents added before
	 * it, so the newly added document survives.
	 */
	public final void replaceEntry(AudioTrack track)
	{
		this.deleteEntry(track, false);
		this.addEntry(track, false);
	}

	public final void removeEntry(AudioTrack track)
	{
		this.deleteEntry(track, false);
	}

	private synchronized void deleteEntry(AudioTrack track, boolean commit)
	{
		this.openWriter();
		if (this.writer == null)
		{
			return;
		}

		// The src field holds the whole path as one term, so only the track with this exact path
		// is deleted.
		Query entryToRemove = new TermQuery(new Term(SearchIndex.srcField, track.getFilePath()));
		// a delete that failed with an IOException is neither committed nor scheduled
		boolean deleteFailed = false;
		try
		{
			this.writer.deleteDocuments(entryToRemove);
		} catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
			deleteFailed = true;
		} finally
		{
			if (!deleteFailed)
			{
				if (commit == true)
				{
					this.commit();
				}
				else
				{
					this.commitTimer.restart();
				}
			}
		}

	}
}
