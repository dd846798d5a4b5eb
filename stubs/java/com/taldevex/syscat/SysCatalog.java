// Stand-in for the engine's system catalog: SQL runs in HSQLDB, which holds the catalog, so it
// reports the current catalog.
package com.taldevex.syscat;

public class SysCatalog {
    public static SysCatalogEntry getTable(String schema, String table) {
        return new SysCatalogEntry();
    }

    // No column of the old catalog layout exists.
    public static int findColumn(int tableId, String column) {
        return -1;
    }
}
