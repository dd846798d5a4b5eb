// Stand-in for the engine's recovery manager: SQL runs in HSQLDB and log replay is not rebuilt.
package com.taldevex.recovery;

import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.session.sessionManager;

public class RecoveryManager {
    public static RecoveryManager getRecoveryManager() {
        return sessionManager.getCurrentDatabase().getRecoveryManager();
    }

    // Nothing to replay.
    public void recover() throws dbexcpException {
    }
}
