package com.taldevex.cache;

import com.taldevex.dbexcp.dbexcpException;

import java.io.IOException;

// A file that cached pages are read from and written to.
public interface PageStore {
    void writePage(CachedPage p) throws IOException, dbexcpException;

    void readPage(CachedPage p) throws IOException, dbexcpException;
}
