// Stand-in for the engine's stored routine manager: SQL, routines included, runs in HSQLDB.
package com.taldevex.sprel;

import com.taldevex.dbexcp.dbexcpException;

public class SprelManager {
    // HSQLDB holds the routines; there is nothing to load.
    public void open(String name) throws dbexcpException {
    }
}
