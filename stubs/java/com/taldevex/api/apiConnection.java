// Stand-in for the engine session: SQL and users live in HSQLDB, one file database per database
// name, kept in the database home beside the database's own files.
package com.taldevex.api;

import com.taldevex.database.database;
import com.taldevex.database.databaseIniParams;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.file.DbRandomAccessFile;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Properties;

public class apiConnection {
    private database db;
    private Connection con;
    private boolean closed = false;

    // fresh: the database was made anew, so engine files of an earlier one of that name go first.
    public apiConnection(database db, String user, String password, boolean fresh)
        throws dbexcpException {
        this.db = db;
        if (fresh)
            org.hsqldb.lib.FileUtil.deleteOrRenameDatabaseFiles(engineBase(db));
        try {
            con = openEngine(engineURL(db), db, user, password);
        } catch (SQLException e) {
            throw new dbexcpException(15095, user);
        }
    }

    // NAME.engine.script, .properties, .data, .log and .lck; the database's own files are
    // NAME.dbn, NAME.lck and NAME$N.log.
    static String engineBase(database db) {
        return DbRandomAccessFile.homeFileName(db.getDatabaseName(), ".engine").getAbsolutePath();
    }

    // The engine database shuts down when its last connection closes, freeing its files.
    static String engineURL(database db) {
        return "jdbc:hsqldb:file:" + engineBase(db) + ";shutdown=true";
    }

    // The engine's driver is called directly: DriverManager would also ask this project's
    // synchronized drivers, which a network client in the same program may be holding.
    // An encrypted database keeps its engine files encrypted too, with a key from its own.
    static Connection openEngine(String url, database db, String user, String password)
        throws SQLException {
        Properties info = new Properties();
        if (user != null)
            info.put("user", user);
        if (password != null)
            info.put("password", password);
        databaseIniParams ini = db.getDatabaseIniParams();
        if (!"<none>".equalsIgnoreCase(ini.getDatabaseCryptoAlgorithm())) {
            try {
                byte[] key = MessageDigest.getInstance("SHA-256").digest(
                    String.valueOf(ini.getDatabaseCryptoKey()).getBytes(StandardCharsets.UTF_8));
                info.put("crypt_key", HexFormat.of().formatHex(Arrays.copyOf(key, 16)));
                info.put("crypt_type", "AES");
            } catch (NoSuchAlgorithmException e) {
                throw new SQLException(e);
            }
        }
        return new org.hsqldb.jdbc.JDBCDriver().connect(url, info);
    }

    public Connection getConnection() {
        return con;
    }

    public void checkConnection() throws dbexcpException {
        if (closed || !db.isDatabaseOpen())
            throw new dbexcpException(2003);
    }

    public void close() {
        closed = true;
        try {
            con.close();
        } catch (SQLException e) {
            // the engine connection is gone either way
        }
    }
}
