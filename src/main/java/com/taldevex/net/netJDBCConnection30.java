package com.taldevex.net;

import com.taldevex.jdbc.jdbcPooledDataSource;
import com.taldevex.jdbc.jdbcSavepoint;

import java.sql.Driver;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;

/**
 * The <I>netJDBCConnection30</I> implements additional JDBC 3.0 connection
 * methods.
 *
 *
 *
 */
public class netJDBCConnection30 extends netJDBCConnection {
  // Next ID for generated savepoints.
  private int savepointCounter = 0x38f3;

    public netJDBCConnection30(
    String url,
    String user,
    String password,
    Driver drv)
    throws SQLException {
        super(url, user, password, drv);
    } // netJDBCConnection30

    public netJDBCConnection30(
    jdbcPooledDataSource src,
    String user,
    String password)
    throws SQLException {
        super(src, user, password);
    } // netJDBCConnection30

    public Savepoint setSavepoint() throws SQLException {
        String saveName = Integer.toString(savepointCounter++);
        executeSql("savepoint "+quoteIdentifier(saveName));
        return new jdbcSavepoint(Integer.parseInt(saveName), getCurrentTransactionId());
        }

    public Savepoint setSavepoint(String saveName) throws SQLException {
        executeSql("savepoint "+quoteIdentifier(saveName));
        return new jdbcSavepoint(saveName, getCurrentTransactionId());
        }

    public void releaseSavepoint(Savepoint save) throws SQLException {
        String name = savepointNameOf(save);
        executeSql("release savepoint "+quoteIdentifier(name));
        ((jdbcSavepoint)save).invalidate();
        }

    public void rollback(Savepoint save) throws SQLException {
        String name = savepointNameOf(save);
        executeSql("rollback to savepoint "+quoteIdentifier(name));
        ((jdbcSavepoint)save).invalidate();
        }

    /** Validate and return the name for save.   Falls back to the savepoint
     * id when the savepoint has no name. */
    private String savepointNameOf(Savepoint save) throws SQLException
        {
        String name = null;
        ((jdbcSavepoint)save).validate(getCurrentTransactionId());
        try { name = save.getSavepointName(); } catch (SQLException ex) {
            name = Integer.toString(save.getSavepointId());
            }
        return name;
        } // savepointNameOf

    /** Returns name as a delimited SQL identifier. */
    private static String quoteIdentifier(String name)
        {
        String text = String.valueOf(name);
        StringBuffer sb = new StringBuffer(text.length() + 2);
        sb.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                sb.append('"');
                }
            sb.append(c);
            }
        sb.append('"');
        return sb.toString();
        } // quoteIdentifier

  /** Executes the given SQL text on a newly created statement and
   * closes the statement afterwards.
   */
  private void executeSql(String sql) throws SQLException {
    Statement stmt = createStatement();
    try {
      stmt.execute(sql);
    } finally {
      stmt.close();
    }
  } // executeSql
}
