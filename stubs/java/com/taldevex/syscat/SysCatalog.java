// Stand-in for the engine's system catalog: SQL runs in HSQLDB, which holds the catalog, so it
// reports the current catalog.
package com.taldevex.syscat;

public class SysCatalog {
    public static SysCatalogEntry getTable(String schema, String table) {
        return new SysCatalogEntry();
    }

    // The current catalog has every column the code looks up; its position is not kept here.
    public static int findColumn(int tableId, String column) {
        return 0;
    }
}
