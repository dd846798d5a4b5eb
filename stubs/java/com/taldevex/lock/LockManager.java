// Stand-in for the engine's lock manager: SQL runs in HSQLDB, which does the locking.
package com.taldevex.lock;

public class LockManager {
}
