// Stand-in for the engine's space manager: SQL runs in HSQLDB, which stores the rows.
package com.taldevex.spmgr;

public class SpaceManager {
}
