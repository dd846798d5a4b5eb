/*
 * Stands in on the client for a database metadata object held on the server and known by the id
 * given at construction. Almost every method sends a text signature and its arguments through the
 * inherited request helper, then casts the untyped answer to the type the interface declares. The
 * private call method supplies the connection and both streams, so each remote getter differs only
 * in its signature and arguments. Answers that carry a result set id become new client result sets
 * over the same connection and streams. The connection, the URL and the driver's major and minor
 * versions are answered without sending anything, and release frees the server object.
 */
package com.taldevex.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * Client side of the database metadata; the connection keeps one and
 * releases its server object when it closes.
 */
public class netJDBCDatabaseMetaData extends netJDBCPrimitives implements DatabaseMetaData {

    /**
     * Returned by getConnection and passed to every request and to every result set built here, so
     * they all share one connection.
     */
    private netJDBCConnection connection;
    /**
     * Together with inputStream, handed unchanged to each request from this object and to each
     * result set it creates.
     */
    private DataOutputStream outputStream;
    private DataInputStream inputStream;
    /**
     * Read only by the two driver version getters; the driver name and version strings are asked
     * of the server instead.
     */
    private Driver driver;

    /**
     * Only stores what it is given; nothing is sent to the server while the object is built.
     */
    public netJDBCDatabaseMetaData(netJDBCConnection connection, DataOutputStream outputStream,
            DataInputStream inputStream, int id, Driver driver) {
        this.connection = connection;
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        this.driver = driver;
        // Records the server object id through the inherited setter, last in the constructor, so
        // it is in place before any method here can send a request.
        setObjectId(id);
    }

    // one request on this object and its answer
    private Object call(String signature, Object... args) throws SQLException {
        // Every remote method goes through here. The signature text names the server method and
        // its parameter types, for example "supportsConvert( $int , $int )", and args carries the
        // values in the same order, with primitives autoboxed to Integer or Boolean. The answer is
        // returned untyped, and any SQLException from request reaches the caller unchanged because
        // nothing here catches it.
        return request(connection, outputStream, inputStream, signature, args);
    }

    // the result set for a result set id the server answered
    private ResultSet resultSet(Object id) {
        // A null answer gives a null ResultSet rather than an exception; any other answer must be
        // an Integer, or the cast throws ClassCastException. For example, an answer of 7 builds a
        // netJDBCResultSet for server object 7 on this connection and these streams, with null as
        // its last argument. Each call builds a fresh client object, so two calls give two
        // distinct result sets.
        return id == null ? null : new netJDBCResultSet(connection, outputStream, inputStream,
                ((Integer) id).intValue(), null);
    }

    // frees the server-side object
    void release() throws SQLException {
        // The answer is ignored; being package-private, this can only be reached from code in
        // com.taldevex.net.
        call("release()");
    }

    public Connection getConnection() throws SQLException {
        // Answered locally with the connection given at construction; no request is made.
        return connection;
    }

    public String getURL() throws SQLException {
        // Delegated to the connection instead of being sent through call.
        return connection.getURL();
    }

    public int getDriverMajorVersion() {
        // Comes from the local driver object, unlike getDriverName and getDriverVersion further
        // down, which ask the server.
        return driver.getMajorVersion();
    }

    public int getDriverMinorVersion() {
        return driver.getMinorVersion();
    }

    public boolean allProceduresAreCallable() throws SQLException {
        // The answer is cast to Boolean and auto-unboxed. A null answer raises
        // NullPointerException here, and an answer of another type raises ClassCastException.
        // Every boolean getter below follows the same pattern.
        return (Boolean) call("allProceduresAreCallable()");
    }

    public boolean allTablesAreSelectable() throws SQLException {
        return (Boolean) call("allTablesAreSelectable()");
    }

    public String getUserName() throws SQLException {
        // String answers are cast without unboxing, so a null answer comes back as null instead of
        // failing. Every String getter follows the same pattern.
        return (String) call("getUserName()");
    }

    public boolean isReadOnly() throws SQLException {
        return (Boolean) call("isReadOnly()");
    }

    public boolean nullsAreSortedHigh() throws SQLException {
        return (Boolean) call("nullsAreSortedHigh()");
    }

    public boolean nullsAreSortedLow() throws SQLException {
        return (Boolean) call("nullsAreSortedLow()");
    }

    public boolean nullsAreSortedAtStart() throws SQLException {
        return (Boolean) call("nullsAreSortedAtStart()");
    }

    public boolean nullsAreSortedAtEnd() throws SQLException {
        return (Boolean) call("nullsAreSortedAtEnd()");
    }

    public String getDatabaseProductName() throws SQLException {
        return (String) call("getDatabaseProductName()");
    }

    public String getDatabaseProductVersion() throws SQLException {
        return (String) call("getDatabaseProductVersion()");
    }

    public String getDriverName() throws SQLException {
        // Fetched from the server, while the numeric driver versions above are read from the local
        // driver.
        return (String) call("getDriverName()");
    }

    public String getDriverVersion() throws SQLException {
        return (String) call("getDriverVersion()");
    }

    public boolean usesLocalFiles() throws SQLException {
        return (Boolean) call("usesLocalFiles()");
    }

    public boolean usesLocalFilePerTable() throws SQLException {
        return (Boolean) call("usesLocalFilePerTable()");
    }

    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        return (Boolean) call("supportsMixedCaseIdentifiers()");
    }

    public boolean storesUpperCaseIdentifiers() throws SQLException {
        return (Boolean) call("storesUpperCaseIdentifiers()");
    }

    public boolean storesLowerCaseIdentifiers() throws SQLException {
        return (Boolean) call("storesLowerCaseIdentifiers()");
    }

    public boolean storesMixedCaseIdentifiers() throws SQLException {
        return (Boolean) call("storesMixedCaseIdentifiers()");
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        return (Boolean) call("supportsMixedCaseQuotedIdentifiers()");
    }

    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        return (Boolean) call("storesUpperCaseQuotedIdentifiers()");
    }

    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        return (Boolean) call("storesLowerCaseQuotedIdentifiers()");
    }

    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        return (Boolean) call("storesMixedCaseQuotedIdentifiers()");
    }

    public String getIdentifierQuoteString() throws SQLException {
        // Nothing is cached, so each call makes a fresh round trip and returns exactly what the
        // server answers.
        return (String) call("getIdentifierQuoteString()");
    }

    public String getSQLKeywords() throws SQLException {
        return (String) call("getSQLKeywords()");
    }

    public String getNumericFunctions() throws SQLException {
        return (String) call("getNumericFunctions()");
    }

    public String getStringFunctions() throws SQLException {
        return (String) call("getStringFunctions()");
    }

    public String getSystemFunctions() throws SQLException {
        return (String) call("getSystemFunctions()");
    }

    public String getTimeDateFunctions() throws SQLException {
        return (String) call("getTimeDateFunctions()");
    }

    public String getSearchStringEscape() throws SQLException {
        return (String) call("getSearchStringEscape()");
    }

    public String getExtraNameCharacters() throws SQLException {
        return (String) call("getExtraNameCharacters()");
    }

    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return (Boolean) call("supportsAlterTableWithAddColumn()");
    }

    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return (Boolean) call("supportsAlterTableWithDropColumn()");
    }

    public boolean supportsColumnAliasing() throws SQLException {
        return (Boolean) call("supportsColumnAliasing()");
    }

    public boolean nullPlusNonNullIsNull() throws SQLException {
        return (Boolean) call("nullPlusNonNullIsNull()");
    }

    public boolean supportsConvert() throws SQLException {
        // The signature text, not the Java overload, tells the server which supportsConvert is
        // meant. This form sends "supportsConvert()" with no arguments.
        return (Boolean) call("supportsConvert()");
    }

    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        // For example, supportsConvert(4, 12) sends the two-slot signature with args boxed as
        // Integer 4 and Integer 12, in that order.
        return (Boolean) call("supportsConvert( $int , $int )", fromType, toType);
    }

    public boolean supportsTableCorrelationNames() throws SQLException {
        return (Boolean) call("supportsTableCorrelationNames()");
    }

    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        return (Boolean) call("supportsDifferentTableCorrelationNames()");
    }

    public boolean supportsExpressionsInOrderBy() throws SQLException {
        return (Boolean) call("supportsExpressionsInOrderBy()");
    }

    public boolean supportsOrderByUnrelated() throws SQLException {
        return (Boolean) call("supportsOrderByUnrelated()");
    }

    public boolean supportsGroupBy() throws SQLException {
        return (Boolean) call("supportsGroupBy()");
    }

    public boolean supportsGroupByUnrelated() throws SQLException {
        return (Boolean) call("supportsGroupByUnrelated()");
    }

    public boolean supportsGroupByBeyondSelect() throws SQLException {
        return (Boolean) call("supportsGroupByBeyondSelect()");
    }

    public boolean supportsLikeEscapeClause() throws SQLException {
        return (Boolean) call("supportsLikeEscapeClause()");
    }

    public boolean supportsMultipleResultSets() throws SQLException {
        return (Boolean) call("supportsMultipleResultSets()");
    }

    public boolean supportsMultipleTransactions() throws SQLException {
        return (Boolean) call("supportsMultipleTransactions()");
    }

    public boolean supportsNonNullableColumns() throws SQLException {
        return (Boolean) call("supportsNonNullableColumns()");
    }

    public boolean supportsMinimumSQLGrammar() throws SQLException {
        return (Boolean) call("supportsMinimumSQLGrammar()");
    }

    public boolean supportsCoreSQLGrammar() throws SQLException {
        return (Boolean) call("supportsCoreSQLGrammar()");
    }

    public boolean supportsExtendedSQLGrammar() throws SQLException {
        return (Boolean) call("supportsExtendedSQLGrammar()");
    }

    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        return (Boolean) call("supportsANSI92EntryLevelSQL()");
    }

    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        return (Boolean) call("supportsANSI92IntermediateSQL()");
    }

    public boolean supportsANSI92FullSQL() throws SQLException {
        return (Boolean) call("supportsANSI92FullSQL()");
    }

    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        return (Boolean) call("supportsIntegrityEnhancementFacility()");
    }

    public boolean supportsOuterJoins() throws SQLException {
        return (Boolean) call("supportsOuterJoins()");
    }

    public boolean supportsFullOuterJoins() throws SQLException {
        return (Boolean) call("supportsFullOuterJoins()");
    }

    public boolean supportsLimitedOuterJoins() throws SQLException {
        return (Boolean) call("supportsLimitedOuterJoins()");
    }

    public String getSchemaTerm() throws SQLException {
        return (String) call("getSchemaTerm()");
    }

    public String getProcedureTerm() throws SQLException {
        return (String) call("getProcedureTerm()");
    }

    public String getCatalogTerm() throws SQLException {
        return (String) call("getCatalogTerm()");
    }

    public boolean isCatalogAtStart() throws SQLException {
        return (Boolean) call("isCatalogAtStart()");
    }

    public String getCatalogSeparator() throws SQLException {
        return (String) call("getCatalogSeparator()");
    }

    public boolean supportsSchemasInDataManipulation() throws SQLException {
        return (Boolean) call("supportsSchemasInDataManipulation()");
    }

    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        return (Boolean) call("supportsSchemasInProcedureCalls()");
    }

    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        return (Boolean) call("supportsSchemasInTableDefinitions()");
    }

    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        return (Boolean) call("supportsSchemasInIndexDefinitions()");
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        return (Boolean) call("supportsSchemasInPrivilegeDefinitions()");
    }

    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        return (Boolean) call("supportsCatalogsInDataManipulation()");
    }

    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        return (Boolean) call("supportsCatalogsInProcedureCalls()");
    }

    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        return (Boolean) call("supportsCatalogsInTableDefinitions()");
    }

    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        return (Boolean) call("supportsCatalogsInIndexDefinitions()");
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        return (Boolean) call("supportsCatalogsInPrivilegeDefinitions()");
    }

    public boolean supportsPositionedDelete() throws SQLException {
        return (Boolean) call("supportsPositionedDelete()");
    }

    public boolean supportsPositionedUpdate() throws SQLException {
        return (Boolean) call("supportsPositionedUpdate()");
    }

    public boolean supportsSelectForUpdate() throws SQLException {
        return (Boolean) call("supportsSelectForUpdate()");
    }

    public boolean supportsStoredProcedures() throws SQLException {
        return (Boolean) call("supportsStoredProcedures()");
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException {
        return (Boolean) call("supportsSubqueriesInComparisons()");
    }

    public boolean supportsSubqueriesInExists() throws SQLException {
        return (Boolean) call("supportsSubqueriesInExists()");
    }

    public boolean supportsSubqueriesInIns() throws SQLException {
        return (Boolean) call("supportsSubqueriesInIns()");
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        return (Boolean) call("supportsSubqueriesInQuantifieds()");
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException {
        return (Boolean) call("supportsCorrelatedSubqueries()");
    }

    public boolean supportsUnion() throws SQLException {
        return (Boolean) call("supportsUnion()");
    }

    public boolean supportsUnionAll() throws SQLException {
        return (Boolean) call("supportsUnionAll()");
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        return (Boolean) call("supportsOpenCursorsAcrossCommit()");
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        return (Boolean) call("supportsOpenCursorsAcrossRollback()");
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        return (Boolean) call("supportsOpenStatementsAcrossCommit()");
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        return (Boolean) call("supportsOpenStatementsAcrossRollback()");
    }

    public int getMaxBinaryLiteralLength() throws SQLException {
        // The answer is cast to Integer and unboxed to int, so, as with the boolean getters, a
        // null answer raises NullPointerException. Every getMax getter below repeats this.
        return (Integer) call("getMaxBinaryLiteralLength()");
    }

    public int getMaxCharLiteralLength() throws SQLException {
        return (Integer) call("getMaxCharLiteralLength()");
    }

    public int getMaxColumnNameLength() throws SQLException {
        return (Integer) call("getMaxColumnNameLength()");
    }

    public int getMaxColumnsInGroupBy() throws SQLException {
        return (Integer) call("getMaxColumnsInGroupBy()");
    }

    public int getMaxColumnsInIndex() throws SQLException {
        return (Integer) call("getMaxColumnsInIndex()");
    }

    public int getMaxColumnsInOrderBy() throws SQLException {
        return (Integer) call("getMaxColumnsInOrderBy()");
    }

    public int getMaxColumnsInSelect() throws SQLException {
        return (Integer) call("getMaxColumnsInSelect()");
    }

    public int getMaxColumnsInTable() throws SQLException {
        return (Integer) call("getMaxColumnsInTable()");
    }

    public int getMaxConnections() throws SQLException {
        return (Integer) call("getMaxConnections()");
    }

    public int getMaxCursorNameLength() throws SQLException {
        return (Integer) call("getMaxCursorNameLength()");
    }

    public int getMaxIndexLength() throws SQLException {
        return (Integer) call("getMaxIndexLength()");
    }

    public int getMaxSchemaNameLength() throws SQLException {
        return (Integer) call("getMaxSchemaNameLength()");
    }

    public int getMaxProcedureNameLength() throws SQLException {
        return (Integer) call("getMaxProcedureNameLength()");
    }

    public int getMaxCatalogNameLength() throws SQLException {
        return (Integer) call("getMaxCatalogNameLength()");
    }

    public int getMaxRowSize() throws SQLException {
        return (Integer) call("getMaxRowSize()");
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        return (Boolean) call("doesMaxRowSizeIncludeBlobs()");
    }

    public int getMaxStatementLength() throws SQLException {
        return (Integer) call("getMaxStatementLength()");
    }

    public int getMaxStatements() throws SQLException {
        return (Integer) call("getMaxStatements()");
    }

    public int getMaxTableNameLength() throws SQLException {
        return (Integer) call("getMaxTableNameLength()");
    }

    public int getMaxTablesInSelect() throws SQLException {
        return (Integer) call("getMaxTablesInSelect()");
    }

    public int getMaxUserNameLength() throws SQLException {
        return (Integer) call("getMaxUserNameLength()");
    }

    public int getDefaultTransactionIsolation() throws SQLException {
        // The server's int is returned as is, with no local check against the isolation constants
        // of Connection.
        return (Integer) call("getDefaultTransactionIsolation()");
    }

    public boolean supportsTransactions() throws SQLException {
        return (Boolean) call("supportsTransactions()");
    }

    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        // The level fills the single $int slot unchecked; the client does not compare it with
        // known isolation levels.
        return (Boolean) call("supportsTransactionIsolationLevel( $int )", level);
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        return (Boolean) call("supportsDataDefinitionAndDataManipulationTransactions()");
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        return (Boolean) call("supportsDataManipulationTransactionsOnly()");
    }

    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        return (Boolean) call("dataDefinitionCausesTransactionCommit()");
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        return (Boolean) call("dataDefinitionIgnoredInTransactions()");
    }

    public ResultSet getProcedures(String catalog, String schemaPattern,
            String procedureNamePattern) throws SQLException {
        // The catalog and the patterns go into args in signature order. A null argument travels as
        // a null element, not as an omitted one.
        return resultSet(call("getProcedures( $String , $String , $String )", catalog,
                schemaPattern, procedureNamePattern));
    }

    public ResultSet getProcedureColumns(String catalog, String schemaPattern,
            String procedureNamePattern, String columnNamePattern) throws SQLException {
        return resultSet(call("getProcedureColumns( $String , $String , $String , $String )",
                catalog, schemaPattern, procedureNamePattern, columnNamePattern));
    }

    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern,
            String[] types) throws SQLException {
        // The types array is a single element of args, matching the one $String[] slot, so args
        // holds four entries rather than three plus the array's contents.
        return resultSet(call("getTables( $String , $String , $String , $String[] )", catalog,
                schemaPattern, tableNamePattern, types));
    }

    public ResultSet getSchemas() throws SQLException {
        // This form sends "getSchemas()"; the two-argument form further down sends its own
        // signature, so the server tells them apart by signature.
        return resultSet(call("getSchemas()"));
    }

    public ResultSet getCatalogs() throws SQLException {
        return resultSet(call("getCatalogs()"));
    }

    public ResultSet getTableTypes() throws SQLException {
        return resultSet(call("getTableTypes()"));
    }

    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern,
            String columnNamePattern) throws SQLException {
        // Every call asks the server again and wraps whatever id it answers, so repeated calls
        // never reuse an earlier result set.
        return resultSet(call("getColumns( $String , $String , $String , $String )", catalog,
                schemaPattern, tableNamePattern, columnNamePattern));
    }

    public ResultSet getColumnPrivileges(String catalog, String schema, String table,
            String columnNamePattern) throws SQLException {
        return resultSet(call("getColumnPrivileges( $String , $String , $String , $String )",
                catalog, schema, table, columnNamePattern));
    }

    public ResultSet getTablePrivileges(String catalog, String schemaPattern,
            String tableNamePattern) throws SQLException {
        return resultSet(call("getTablePrivileges( $String , $String , $String )", catalog,
                schemaPattern, tableNamePattern));
    }

    public ResultSet getBestRowIdentifier(String catalog, String schema, String table,
            int scope, boolean nullable) throws SQLException {
        // scope is autoboxed to Integer for the $int slot and nullable to Boolean for the $boolean
        // slot, in the order the signature lists them.
        return resultSet(call("getBestRowIdentifier( $String , $String , $String , $int , $boolean )",
                catalog, schema, table, scope, nullable));
    }

    public ResultSet getVersionColumns(String catalog, String schema,
            String table) throws SQLException {
        return resultSet(call("getVersionColumns( $String , $String , $String )", catalog,
                schema, table));
    }

    public ResultSet getPrimaryKeys(String catalog, String schema,
            String table) throws SQLException {
        return resultSet(call("getPrimaryKeys( $String , $String , $String )", catalog, schema,
                table));
    }

    public ResultSet getImportedKeys(String catalog, String schema,
            String table) throws SQLException {
        return resultSet(call("getImportedKeys( $String , $String , $String )", catalog, schema,
                table));
    }

    public ResultSet getExportedKeys(String catalog, String schema,
            String table) throws SQLException {
        return resultSet(call("getExportedKeys( $String , $String , $String )", catalog, schema,
                table));
    }

    public ResultSet getCrossReference(String parentCatalog, String parentSchema,
            String parentTable, String foreignCatalog, String foreignSchema,
            String foreignTable) throws SQLException {
        // Six $String slots, parent values first and then foreign ones. The client checks nothing,
        // so the order of args must match the signature exactly.
        return resultSet(call("getCrossReference( $String , $String , $String , $String , $String , $String )",
                parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema,
                foreignTable));
    }

    public ResultSet getTypeInfo() throws SQLException {
        return resultSet(call("getTypeInfo()"));
    }

    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique,
            boolean approximate) throws SQLException {
        // unique and approximate go as two $boolean slots, autoboxed to Boolean.
        return resultSet(call("getIndexInfo( $String , $String , $String , $boolean , $boolean )",
                catalog, schema, table, unique, approximate));
    }

    public boolean supportsResultSetType(int type) throws SQLException {
        // The type value goes unchecked into one $int slot; the visibility and detection queries
        // below use the same single-int form.
        return (Boolean) call("supportsResultSetType( $int )", type);
    }

    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        return (Boolean) call("supportsResultSetConcurrency( $int , $int )", type, concurrency);
    }

    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        return (Boolean) call("ownUpdatesAreVisible( $int )", type);
    }

    public boolean ownDeletesAreVisible(int type) throws SQLException {
        return (Boolean) call("ownDeletesAreVisible( $int )", type);
    }

    public boolean ownInsertsAreVisible(int type) throws SQLException {
        return (Boolean) call("ownInsertsAreVisible( $int )", type);
    }

    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        return (Boolean) call("othersUpdatesAreVisible( $int )", type);
    }

    public boolean othersDeletesAreVisible(int type) throws SQLException {
        return (Boolean) call("othersDeletesAreVisible( $int )", type);
    }

    public boolean othersInsertsAreVisible(int type) throws SQLException {
        return (Boolean) call("othersInsertsAreVisible( $int )", type);
    }

    public boolean updatesAreDetected(int type) throws SQLException {
        return (Boolean) call("updatesAreDetected( $int )", type);
    }

    public boolean deletesAreDetected(int type) throws SQLException {
        return (Boolean) call("deletesAreDetected( $int )", type);
    }

    public boolean insertsAreDetected(int type) throws SQLException {
        return (Boolean) call("insertsAreDetected( $int )", type);
    }

    public boolean supportsBatchUpdates() throws SQLException {
        return (Boolean) call("supportsBatchUpdates()");
    }

    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern,
            int[] types) throws SQLException {
        // As with types in getTables, the int[] is a single args element for the $int[] slot, not
        // spread into separate ints.
        return resultSet(call("getUDTs( $String , $String , $String , $int[] )", catalog,
                schemaPattern, typeNamePattern, types));
    }

    public boolean supportsSavepoints() throws SQLException {
        return (Boolean) call("supportsSavepoints()");
    }

    public boolean supportsNamedParameters() throws SQLException {
        return (Boolean) call("supportsNamedParameters()");
    }

    public boolean supportsMultipleOpenResults() throws SQLException {
        return (Boolean) call("supportsMultipleOpenResults()");
    }

    public boolean supportsGetGeneratedKeys() throws SQLException {
        return (Boolean) call("supportsGetGeneratedKeys()");
    }

    public ResultSet getSuperTypes(String catalog, String schemaPattern,
            String typeNamePattern) throws SQLException {
        return resultSet(call("getSuperTypes( $String , $String , $String )", catalog,
                schemaPattern, typeNamePattern));
    }

    public ResultSet getSuperTables(String catalog, String schemaPattern,
            String tableNamePattern) throws SQLException {
        return resultSet(call("getSuperTables( $String , $String , $String )", catalog,
                schemaPattern, tableNamePattern));
    }

    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
            String attributeNamePattern) throws SQLException {
        return resultSet(call("getAttributes( $String , $String , $String , $String )", catalog,
                schemaPattern, typeNamePattern, attributeNamePattern));
    }

    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        return (Boolean) call("supportsResultSetHoldability( $int )", holdability);
    }

    public int getResultSetHoldability() throws SQLException {
        return (Integer) call("getResultSetHoldability()");
    }

    public int getDatabaseMajorVersion() throws SQLException {
        // Database versions come from the server, while getDriverMajorVersion and
        // getDriverMinorVersion read the local driver.
        return (Integer) call("getDatabaseMajorVersion()");
    }

    public int getDatabaseMinorVersion() throws SQLException {
        return (Integer) call("getDatabaseMinorVersion()");
    }

    public int getJDBCMajorVersion() throws SQLException {
        return (Integer) call("getJDBCMajorVersion()");
    }

    public int getJDBCMinorVersion() throws SQLException {
        return (Integer) call("getJDBCMinorVersion()");
    }

    public int getSQLStateType() throws SQLException {
        // The raw server int is returned, with no client-side mapping onto the DatabaseMetaData
        // state type constants.
        return (Integer) call("getSQLStateType()");
    }

    public boolean locatorsUpdateCopy() throws SQLException {
        return (Boolean) call("locatorsUpdateCopy()");
    }

    public boolean supportsStatementPooling() throws SQLException {
        return (Boolean) call("supportsStatementPooling()");
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        // The answer is cast straight to the RowIdLifetime enum, so it must arrive as that type. A
        // null answer is returned as null because no unboxing takes place.
        return (RowIdLifetime) call("getRowIdLifetime()");
    }

    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        // The two-argument form of getSchemas; its signature differs from the no-argument
        // "getSchemas()" sent above.
        return resultSet(call("getSchemas( $String , $String )", catalog, schemaPattern));
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        return (Boolean) call("supportsStoredFunctionsUsingCallSyntax()");
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        return (Boolean) call("autoCommitFailureClosesAllResultSets()");
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        // Even with no arguments the answer passes through resultSet, so a null answer yields a
        // null ResultSet.
        return resultSet(call("getClientInfoProperties()"));
    }

    public ResultSet getFunctions(String catalog, String schemaPattern,
            String functionNamePattern) throws SQLException {
        return resultSet(call("getFunctions( $String , $String , $String )", catalog,
                schemaPattern, functionNamePattern));
    }

    public ResultSet getFunctionColumns(String catalog, String schemaPattern,
            String functionNamePattern, String columnNamePattern) throws SQLException {
        return resultSet(call("getFunctionColumns( $String , $String , $String , $String )",
                catalog, schemaPattern, functionNamePattern, columnNamePattern));
    }

    public ResultSet getPseudoColumns(String catalog, String schemaPattern,
            String tableNamePattern, String columnNamePattern) throws SQLException {
        // Four $String slots in the order given; null patterns are passed on as null elements.
        return resultSet(call("getPseudoColumns( $String , $String , $String , $String )",
                catalog, schemaPattern, tableNamePattern, columnNamePattern));
    }

    public boolean generatedKeyAlwaysReturned() throws SQLException {
        // The last boolean getter, with the same cast and unboxing and the same
        // NullPointerException on a null answer.
        return (Boolean) call("generatedKeyAlwaysReturned()");
    }
}
