// Stand-in for a row of the system tables table: SQL runs in HSQLDB, which holds the catalog.
package com.taldevex.syscat;

public class SysTableRow extends SysCatalogEntry {
    private String schemaName;

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }
}
