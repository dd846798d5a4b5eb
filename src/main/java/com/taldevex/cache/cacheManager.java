package com.taldevex.cache;

import com.taldevex.database.database;
import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;
import com.taldevex.file.EncryptedPageFile;
import com.taldevex.session.sessionManager;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

// Page cache of one database: pages keyed by page id in least recently used order, at most
// cache.size pages; unfixed pages are evicted (written first when dirty) to make room.
public abstract class cacheManager {
    // Media version this code writes.
    private static final int DB_VERSION = 2;

    private LinkedHashMap<Integer, CachedPage> pages =
            new LinkedHashMap<>(16, 0.75f, true);
    private int maxPages =
            dbgaProperties.getGlobaldbgaProperties().getPropertiesCacheSize();

    public abstract EncryptedPageFile getDatabaseFile(int blockId)
            throws dbexcpException;

    // page size in bytes
    public abstract int getDefaultPageSize();

    public static cacheManager getCacheManager() {
        return sessionManager.getCurrentDatabase();
    }

    public synchronized void prepareCache() {
        pages.clear();
        maxPages = dbgaProperties.getGlobaldbgaProperties().getPropertiesCacheSize();
    }

    public synchronized void closeDatabase() throws dbexcpException {
        writeAllBuffers();
        pages.clear();
    }

    // Returns page id fixed; a new page starts empty, otherwise it comes from the cache or file.
    public synchronized CachedPage getPageZero(int id, PageFactory f, boolean isNew)
            throws dbexcpException {
        if (isNew)
            return getNewPage(id, f);

        CachedPage p = pages.get(id);
        if (p == null || p.getPageSize() != getDefaultPageSize()) {
            pages.remove(id);
            p = f.makePage(id, getDefaultPageSize());
            try {
                getDatabaseFile(id).readPage(p);
            } catch (EOFException eof) {
                // past the end of a new file: an empty page
                Arrays.fill(p.getData(), (byte)0);
            } catch (IOException io) {
                throw new dbexcpException(dbexcpConstants.dbexcpCacheErrIOError, io.toString());
            }
            p.setDirty(false);
            addPage(p);
        }
        p.fix();
        return p;
    }

    public synchronized CachedPage getNewPage(int id, PageFactory f)
            throws dbexcpException {
        pages.remove(id);
        CachedPage p = f.makePage(id, getDefaultPageSize());
        p.setDirty(true);
        addPage(p);
        p.fix();
        return p;
    }

    public synchronized void forceWrite(CachedPage p) throws dbexcpException {
        try {
            getDatabaseFile(p.getPageId()).writePage(p);
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpCacheErrIOError, io.toString());
        }
        p.setDirty(false);
    }

    public int getDbVersion() {
        return DB_VERSION;
    }

    public synchronized void writeAllBuffers() throws dbexcpException {
        for (CachedPage p : pages.values()) {
            if (p.isDirty())
                forceWrite(p);
        }
    }

    public void writeAllBuffersAndCheckpoint() throws dbexcpException {
        writeAllBuffers();
        ((database)this).getCheckPointManager().checkpoint();
    }

    private void addPage(CachedPage p) throws dbexcpException {
        // Evict the least recently used unfixed pages; fixed pages may take the cache past its size.
        for (Iterator<CachedPage> it = pages.values().iterator();
                pages.size() >= maxPages && it.hasNext(); ) {
            CachedPage old = it.next();
            if (!old.isFixed()) {
                if (old.isDirty())
                    forceWrite(old);
                it.remove();
            }
        }
        pages.put(p.getPageId(), p);
    }
}
