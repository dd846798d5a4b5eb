/*
 * Carries an integer error code and a message resolved once, in the constructor, from the resource
 * bundle with the given arguments. getSQLState groups the codes into SQLSTATE values.
 * getSQLException wraps the exception as the cause of a new SQLException that carries the message,
 * the state and the code.
 */
package com.taldevex.dbexcp;

import com.taldevex.i18n.i18nManager;

import java.sql.SQLException;

/**
 * The database's own checked exception: an error code from dbexcpConstants with the arguments
 * of its message. getSQLException turns it into the SQLException a JDBC caller sees, with the
 * message from the resource bundle and the code as vendor code.
 */
public class dbexcpException extends Exception implements dbexcpConstants {

    private static final String resourceBundleName =
        "com.taldevex.resource.resourcedbexcp";

    private int errorCode;

    public dbexcpException(int code) {
        // Both shorter constructors pass an argument array, so a single string becomes a
        // one-element array.
        this(code, new Object[0]);
    }

    public dbexcpException(int code, String argument) {
        this(code, new Object[] {argument});
    }

    public dbexcpException(int code, Object[] arguments) {
        super(messageOf(code, arguments));
        errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSQLState() {
        // Connection errors map to class 08 states, authorization errors to 28000 and unsupported
        // features to 0A000. Any other code gives HY000.
        switch (errorCode) {
            case dbexcpNoConnectionExists:
                return "08003";
            case dbexcpConnectionRejected:
            case dbexcpLockedByAnotherProcess:
            case dbexcpCacheDatabaseNotFound:
            case dbexcpCacheServerDatabaseNotFound:
                return "08001";
            case dbexcpMismatchClientServerVersions:
            case dbexcpServerNewerVersion:
            case dbexcpConnectionIOError:
                return "08S01";
            case dbexcpNotAuthorized:
            case dbexcpInvalidPassword:
                return "28000";
            case dbexcpMethodNotSupported:
            case dbexcpJDBCAPINotSupported:
                return "0A000";
            default:
                return "HY000";
        }
    }

    public SQLException getSQLException() {
        SQLException e = new SQLException(getMessage(), getSQLState(), errorCode);
        e.initCause(this);
        return e;
    }

    private static String messageOf(int code, Object[] arguments) {
        String text = i18nManager.getString(resourceBundleName,
            Integer.toString(code), arguments);
        // Without a bundle text the message is built from the code and the arguments. Code 42 with
        // arguments a and b gives "Error 42: a, b", and a null or empty array gives just "Error
        // 42".
        if (text == null) {
            StringBuffer sb = new StringBuffer("Error ").append(code);
            for (int i = 0; arguments != null && i < arguments.length; i++)
                sb.append(i == 0 ? ": " : ", ").append(arguments[i]);
            text = sb.toString();
        }
        return text;
    }
}
