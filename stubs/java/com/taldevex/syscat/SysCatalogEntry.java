// Stand-in for a system catalog entry: SQL runs in HSQLDB, which holds the catalog; every entry
// has the current version and no stored row is found.
package com.taldevex.syscat;

import com.taldevex.dbexcp.dbexcpException;

public class SysCatalogEntry {
    private static final int CURRENT_VERSION = 2;

    public int getVersion() {
        return CURRENT_VERSION;
    }

    public boolean fetch(int id) throws dbexcpException {
        return false;
    }
}
