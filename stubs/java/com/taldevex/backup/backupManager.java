// Stand-in for the engine's backup manager: SQL runs in HSQLDB; backup is not rebuilt.
package com.taldevex.backup;

public class backupManager {
}
