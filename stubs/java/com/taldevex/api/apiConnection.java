// Stand-in for the engine session: SQL and users live in HSQLDB, one file database per database
// name, kept in the database home beside the database's own files.
package com.taldevex.api;

import com.taldevex.crypto.cryptoUtils;
import com.taldevex.database.database;
import com.taldevex.database.databaseIniParams;
import com.taldevex.dbexcp.dbexcpConstants;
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
            con = openEngine(db, user, password, false);
        } catch (SQLException e) {
            throw new dbexcpException(dbexcpConstants.dbexcpInvalidPassword, user);
        }
    }

    // NAME.engine.script, .properties, .data, .log and .lck; the database's own files are
    // NAME.dbn, NAME.lck and NAME$N.log.
    static String engineBase(database db) {
        return DbRandomAccessFile.homeFileName(db.getDatabaseName(), ".engine").getAbsolutePath();
    }

    // The engine's driver is called directly: DriverManager would also ask this project's
    // synchronized drivers, which a network client in the same program may be holding.
    // The engine database shuts down when its last connection closes, freeing its files. Where
    // the database's pages are encrypted, its engine files are too, with a key from its own.
    static Connection openEngine(database db, String user, String password, boolean mustExist)
        throws SQLException {
        Properties info = new Properties();
        if (user != null)
            info.put("user", user);
        if (password != null)
            info.put("password", password);
        info.put("shutdown", "true");
        info.put("ifexists", String.valueOf(mustExist));
        databaseIniParams ini = db.getDatabaseIniParams();
        if (cryptoUtils.getCipherFromName(ini.getDatabaseCryptoAlgorithm(),
                ini.getDatabaseCryptoKey()) != null) {
            try {
                byte[] key = MessageDigest.getInstance("SHA-256").digest(
                    String.valueOf(ini.getDatabaseCryptoKey()).getBytes(StandardCharsets.UTF_8));
                info.put("crypt_key", HexFormat.of().formatHex(Arrays.copyOf(key, 16)));
                info.put("crypt_type", "AES");
            } catch (NoSuchAlgorithmException e) {
                throw new SQLException(e);
            }
        }
        return new org.hsqldb.jdbc.JDBCDriver().connect("jdbc:hsqldb:file:" + engineBase(db), info);
    }

    public Connection getConnection() {
        return con;
    }

    public void checkConnection() throws dbexcpException {
        if (closed || !db.isDatabaseOpen())
            throw new dbexcpException(dbexcpConstants.dbexcpNoConnectionExists);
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
