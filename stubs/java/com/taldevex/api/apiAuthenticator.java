// Stand-in for the authenticator: users and passwords live in the HSQLDB database of the current database.
package com.taldevex.api;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.session.sessionManager;

import java.sql.SQLException;

public class apiAuthenticator {
    public static void authenticate(String user, String password) throws dbexcpException {
        try {
            apiConnection.openEngine(sessionManager.getCurrentDatabase(), user, password, true)
                .close();
        } catch (SQLException e) {
            throw new dbexcpException(dbexcpConstants.dbexcpInvalidPassword, user);
        }
    }
}
