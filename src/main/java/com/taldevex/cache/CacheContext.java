/*
 * Maps block ids to the open encrypted page files of one database. Each lookup, store and file
 * name converts the id through PageId, so the keys are always packed ids. setDatabaseFile stores
 * the database file as block 0. syncFiles and release act on every stored file at once, and
 * release empties the map even when a close throws.
 */
package com.taldevex.cache;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.file.EncryptedPageFile;
import com.taldevex.file.PageId;

import java.io.IOException;
import java.util.HashMap;

// The open page files of one database, keyed by packed block id (block 0 is the database file).
public class CacheContext {
    private String name;
    private HashMap<Integer, EncryptedPageFile> files = new HashMap<>();

    public CacheContext(String name) {
        this.name = name;
    }

    public String getDatabaseFileId() {
        // Lowercased, so names that differ only in case give the same id, while getBlockFileName
        // keeps the name as given.
        return name.toLowerCase();
    }

    public void setDatabaseFile(EncryptedPageFile f) {
        setBlockFile(f, 0);
    }

    public synchronized EncryptedPageFile getBlockFile(int blockId) {
        return files.get(new PageId(blockId).getPackedId());
    }

    public synchronized void setBlockFile(EncryptedPageFile f, int blockId) {
        files.put(new PageId(blockId).getPackedId(), f);
    }

    public String getBlockFileName(int blockId) {
        return name + new PageId(blockId).describeId();
    }

    public synchronized void syncFiles() throws dbexcpException {
        for (EncryptedPageFile f : files.values())
            f.syncFile();
    }

    public synchronized void release() throws dbexcpException {
        try {
            for (EncryptedPageFile f : files.values())
                f.close();
        } catch (IOException io) {
            throw new dbexcpException(dbexcpConstants.dbexcpCacheErrIOError, io.toString());
        } finally {
            files.clear();
        }
    }
}
