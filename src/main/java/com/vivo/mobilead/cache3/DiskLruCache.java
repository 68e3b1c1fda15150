/*
 * Stores each key's values as files named key.0, key.1 and so on, plus an append-only journal that
 * lets open rebuild the in-memory index after a restart. open checks the header and replays every
 * line (CLEAN, DIRTY, REMOVE, READ), then processJournal sums the sizes and deletes entries whose
 * edit never finished; a journal that cannot be read wipes the directory and starts empty. Writes
 * go through edit, which hands out one CacheEditor per key writing ".tmp" files; commit or abort
 * ends in completeEdit, which swaps the files in, updates size, logs the outcome and trims. get
 * returns a CacheSnapshot of streams already opened.
 */
package com.vivo.mobilead.cache3;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache of files in one directory, evicting the least recently used entries. Each entry has
 * valueCount files; a journal file records edits, so the cache survives restarts. Lines of the journal are read
 * with ByteLineReader and written in IoUtils.DEFAULT_CHARSET.
 */
public final class DiskLruCache implements Closeable {
    /**
     * The journal begins with five lines: this magic, this version, the app version, the value
     * count and a blank line; readJournal rejects any other header, so changing appVersion or
     * valueCount discards the old cache.
     */
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TEMP = "journal.tmp";
    static final String MAGIC = "DiskLruCache";
    static final String VERSION = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * Sum in bytes of all clean values' lengths; trimToSize evicts while it exceeds maxSize.
     */
    private long size;
    /**
     * Null means the cache is closed, which checkNotClosed and close rely on.
     */
    private Writer journalWriter;
    /**
     * Access order (third argument true) moves an entry to the end on each get or put, so the
     * iterator's first entry is the least recently used one that trimToSize evicts.
     */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
    }

    /** opens the cache in the directory, reading its journal, or creates an empty one */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                cache.journalWriter = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), IoUtils.DEFAULT_CHARSET));
                return cache;
            } catch (IOException journalIsCorrupt) {
                // A bad header or line wipes every file in the directory; close does nothing here
                // since no writer was opened yet.
                cache.delete();
            }
        }
        directory.mkdirs();
        // A fresh instance, because the failed one may hold partly read entries and a nonzero
        // size.
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        ByteLineReader reader = new ByteLineReader(new FileInputStream(journalFile), IoUtils.DEFAULT_CHARSET);
        try {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            if (!MAGIC.equals(magic) || !VERSION.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
                throw new IOException("unexpected journal header");
            }
            // The loop ends only when readLine throws EOFException; an unparsable line throws
            // IOException instead, which open treats as a corrupt journal.
            while (true) {
                try {
                    readJournalLine(reader.readLine());
                } catch (EOFException endOfJournal) {
                    break;
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    private void readJournalLine(String line) throws IOException {
        // For example, with valueCount 2, "CLEAN abc 12 34" splits into four parts, matching 2 +
        // valueCount, while "READ abc" and "DIRTY abc" have two.
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        if (parts[0].equals(REMOVE) && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        // The lookup also moves the key to the end of the access-ordered map, which is why READ
        // lines are replayed: they restore the recency order.
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }
        if (parts[0].equals(CLEAN) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            for (int i = 0; i < valueCount; i++) {
                try {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                } catch (NumberFormatException e) {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        } else if (parts[0].equals(DIRTY) && parts.length == 2) {
            // A DIRTY line with no later CLEAN leaves this editor set, so processJournal drops the
            // entry; a following CLEAN line resets it to null.
            entry.currentEditor = new CacheEditor(entry);
        } else if (!(parts[0].equals(READ) && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /** counts the clean entries and drops those left dirty */
    private void processJournal() throws IOException {
        deleteIfExists(journalFileTmp);
        for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            // For example, "DIRTY k" then "CLEAN k 5" leaves no editor and adds 5 to size, while
            // "DIRTY k" alone deletes k's clean and dirty files and removes k.
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.getCleanFile(t));
                    deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /**
     * Writes a compact journal, one line per entry, to journal.tmp and only then replaces the
     * journal, so a crash before the rename leaves the old journal and a tmp file that the next
     * open deletes.
     */
    private synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        Writer writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(journalFileTmp), IoUtils.DEFAULT_CHARSET));
        try {
            writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    writer.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
                }
            }
        } finally {
            writer.close();
        }
        if (journalFile.exists() && !journalFile.delete()) {
            throw new IOException("cannot replace " + journalFile);
        }
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("cannot rename " + journalFileTmp);
        }
        journalWriter = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(journalFile, true), IoUtils.DEFAULT_CHARSET));
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /** a snapshot of the entry, or null when it is absent or not readable */
    public synchronized CacheSnapshot get(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            // All value files are opened before returning, so a missing file yields null instead
            // of a snapshot that fails part way.
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                IoUtils.closeQuietly(in);
            }
            return null;
        }
        // Appended without a flush; this line matters only for the recency order rebuilt on the
        // next open.
        journalWriter.append(READ + ' ' + key + '\n');
        // The lengths are cloned so a later commit to the entry does not change what this snapshot
        // reports.
        return new CacheSnapshot(ins, entry.lengths.clone());
    }

    /** an editor for the entry, or null when another edit of it is in progress */
    public synchronized CacheEditor edit(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            // Only one editor per key at a time; a second call gets null until the first commits
            // or aborts.
            return null;
        }
        CacheEditor editor = new CacheEditor(entry);
        entry.currentEditor = editor;
        // The DIRTY line is flushed before the editor is returned, so if the process dies mid-edit
        // the next open finds it and discards the entry's files.
        journalWriter.write(DIRTY + ' ' + key + '\n');
        journalWriter.flush();
        return editor;
    }

    /** the clean file of value index of the entry (it may not exist) */
    public File getFile(String key, int index) {
        // For example, key "abc" and index 0 give "abc.0"; the dirty file of that value is
        // "abc.0.tmp".
        return new File(directory, key + "." + index);
    }

    private synchronized void completeEdit(CacheEditor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // An editor whose edit already ended no longer matches, so calling commit or abort twice
        // throws IllegalStateException.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                deleteIfExists(clean);
                dirty.renameTo(clean);
                long oldLength = entry.lengths[i];
                long newLength = clean.length();
                entry.lengths[i] = newLength;
                // Size changes by the difference; for example size 1000 with an old value of 100
                // and a new one of 150 becomes 1050.
                size = size - oldLength + newLength;
            } else {
                deleteIfExists(dirty);
            }
        }
        entry.currentEditor = null;
        // A new entry that was aborted was never readable, so it is removed and logged REMOVE; an
        // existing entry keeps its old values and is logged CLEAN again.
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();
        // A commit can push size over maxSize, so each completed edit is followed by eviction.
        trimToSize();
    }

    /** drops the entry; false when it is absent or being edited */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        // An entry being edited is kept, and its clean files stay until the edit completes.
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            deleteIfExists(file);
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        // Appended without a flush; the line reaches the file on the next flush, edit, completed
        // edit or close.
        journalWriter.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);
        return true;
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
        journalWriter.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        // Iterates over a copy, since aborting a never-readable entry removes it from lruEntries
        // during the loop.
        for (Entry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        // Clearing the writer marks the cache closed, so a second close returns at once and the
        // checked methods throw.
        journalWriter = null;
    }

    /** closes the cache and deletes all of its files */
    public void delete() throws IOException {
        close();
        IoUtils.deleteDirectoryContents(directory);
    }

    private void trimToSize() throws IOException {
        // Evicts from the head of the access-ordered map, the least recently used entry, until
        // size is within maxSize.
        while (size > maxSize) {
            Map.Entry<String, Entry> toEvict = lruEntries.entrySet().iterator().next();
            remove(toEvict.getKey());
        }
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** closes the snapshot, if any, ignoring errors */
    public static void closeSnapshot(CacheSnapshot snapshot) {
        com.vivo.mobilead.util.IoUtils.closeQuietly(snapshot);
    }

    /** the values of one entry as they were when get() was called */
    public static final class CacheSnapshot implements Closeable {
        /**
         * One stream per value index, 0 to valueCount - 1; closing the snapshot closes them all,
         * so callers must close it.
         */
        private final InputStream[] ins;
        private final long[] lengths;

        private CacheSnapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                IoUtils.closeQuietly(in);
            }
        }
    }

    /** writes the values of one entry; they become visible on commit() */
    public final class CacheEditor {
        private final Entry entry;

        private CacheEditor(Entry entry) {
            this.entry = entry;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                // After commit or abort the entry's editor is cleared, so a finished editor cannot
                // open new streams.
                if (entry.currentEditor != this) {
                    throw new IllegalStateException();
                }
                directory.mkdirs();
                // Writes go to the dirty file; readers keep seeing the clean file until
                // completeEdit renames this one over it.
                return new FileOutputStream(entry.getDirtyFile(index));
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        private boolean readable;
        private CacheEditor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        /**
         * For example, lengths {12, 34} give " 12 34", each value preceded by a space, matching
         * the "CLEAN key" line that readJournalLine parses.
         */
        String getLengths() {
            StringBuilder result = new StringBuilder();
            for (long length : lengths) {
                result.append(' ').append(length);
            }
            return result.toString();
        }

        File getCleanFile(int i) {
            return getFile(key, i);
        }

        File getDirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }
}
