/*
 * Defines the package's numeric error and warning codes as int constants on an interface, with no
 * methods and no state. The codes fall into numbered blocks per subsystem, each introduced by a
 * banner comment: state classes below 1000, warnings from 1001, connection errors from 2003,
 * syntax errors from 10001, and so on up to server errors from 90000. A class reads a code either
 * as dbexcpConstants.name or by implementing the interface, which brings every name into scope
 * unqualified. Every value in the file is distinct, so a number maps back to exactly one name.
 */
package com.taldevex.dbexcp;

/**
 * This is the interface containing all the static constants used for the
 * dbexcp package
 *
 */

public interface dbexcpConstants {

  /***************************************************************************/
  /* SQL State Classes */
  /***************************************************************************/
  
  public final static int dbexcpSuccessfulCompletion                    = 0;
  /**
   * Every field here is a compile-time constant, so the Java compiler copies its value into each
   * class that reads it. Renumbering a code therefore reaches a caller only once that caller is
   * recompiled. An int field that is never assigned holds 0, the value given to
   * dbexcpSuccessfulCompletion just above, so such a field cannot be told apart from a success
   * code by its number alone.
   */
  public final static int dbexcpNoDataFound        = 1;
  /**
   * The state-class codes are 0, 1, 501 and 502. Values 2 to 500 and 503 to 1000 are not assigned
   * to any name, and the next block starts at 1001.
   */
  public final static int dbexcpSQLException     = 501;
  /**
   * It sits one above dbexcpSQLException. The two are separate codes, so a comparison against one
   * never matches the other.
   */
  public final static int dbexcpSQLWarning       = 502;
  

  /***************************************************************************/
  /* Warnings */
  /***************************************************************************/

  public final static int dbexcpWQExprTooLong            = 1001;
  /**
   * Warning codes run from 1001 to 1026 with no gaps, so a new warning would take 1027. The
   * connection block does not begin until 2003, which leaves room to grow.
   */
  public final static int dbexcpWDefValueTooLong         = 1002;
  public final static int dbexcpWDynamicResultSets       = 1003;
  public final static int dbexcpWAdditionalResultSets    = 1004;
  public final static int dbexcpWTooManyResultSets       = 1005;
  public final static int dbexcpWCursorConflict          = 1006;
  public final static int dbexcpWDisconnectError         = 1007;
  public final static int dbexcpWNullValueEliminated     = 1008;
  public final static int dbexcpWStringRightTruncation   = 1009;
  public final static int dbexcpWPrivilegeNotRevoked     = 1010;
  public final static int dbexcpWRoleNotRevoked          = 1011;
  public final static int dbexcpWZipBitPadding           = 1012;
  public final static int dbexcpWSearchCondTooLong       = 1013;
  public final static int dbexcpWExternalRoutine         = 1014;
  /**
   * At 1015 this is a different code from dbexcpOrderByExpNotFound (15008) in the access-rule
   * block. A test for the warning does not catch the error, and the reverse is also true.
   */
  public final static int dbexcpWOrderByExpNotFound      = 1015;
  public final static int dbexcpWMismatchInAssignmentTerms=1016;
  public final static int dbexcpWOldDB                   = 1017;
  public final static int dbexcpWDBExistsConnecting      = 1018;
  public final static int dbexcpWDBExistsOverwriting     = 1019;
  public final static int dbexcpWGrantToDBANotAllowed    = 1020;                       
  public final static int dbexcpWGrantToSchemaOwnerNotAllowed = 1021;
  public final static int dbexcpWCannotGrantPrivToYourGrantor = 1022;
  public final static int dbexcpWCannotGrantRoleToYourGrantor = 1023;
  public final static int dbexcpWDefaultRoleNotSet = 1024;
  /**
   * Unlike its neighbours this name has no W after the prefix, yet its value 1025 falls inside the
   * 1001 to 1026 warning run.
   */
  public final static int dbexcpCursorDowngraded   = 1025;
  /**
   * Code 1026 is distinct from dbexcpPreviousDBCreateFailed, which is 90008 in the server block.
   * Code handling both the warning and the error form must name both constants.
   */
  public final static int dbexcpWPreviousDBCreateFailed = 1026;

  
  /***************************************************************************/
  /* Connection exceptions */
  /***************************************************************************/
  public final static int dbexcpNoConnectionExists       = 2003;
  /**
   * Connection codes are 2003, 2004, 2006, 2009 and 2014 to 2018. Values 2005, 2007, 2008 and 2010
   * to 2013 are not assigned, so a new connection code can fill one of those holes or follow 2018.
   */
  public final static int dbexcpConnectionRejected        = 2004;
  public final static int dbexcpConnectionFailure        = 2006;
  public final static int dbexcpJDBCDriverNotFound       = 2009;
  /**
   * Although its name concerns locking, this is a connection-block code (2014) and is separate
   * from the lock-manager codes that start at 84000.
   */
  public final static int dbexcpLockedByAnotherProcess = 2014;
  public final static int dbexcpDataSourceNotFound = 2015;
  public final static int dbexcpMismatchClientServerVersions = 2016;
  public final static int dbexcpServerNewerVersion = 2017;
  public final static int dbexcpTriggerUpgradeFailed = 2018;
  

  /***************************************************************************/
  /* Syntax errors */
  /***************************************************************************/

  public final static int dbexcpInvalidSQL               = 10001;
  /**
   * Syntax codes run without gaps from 10001 to 10066, the value of dbexcpIndexKeyTooLong at the
   * end of this block.
   */
  public final static int dbexcpMissingEndingDoubleQuote = 10002;
  public final static int dbexcpMissingEndingSingleQuote = 10003;
  public final static int dbexcpUnexpectedCharacterFound = 10004;
  public final static int dbexcpUnexpectedTokenFound     = 10005;
  public final static int dbexcpExpectedTerm             = 10006;
  public final static int dbexcpMissingQueryExpression   = 10007;
  public final static int dbexcpNotConstantExpression    = 10008;
  public final static int dbexcpMissingRelationalOperator= 10009;
  public final static int dbexcpInvalidSQLDatatype       = 10010;
  /**
   * Size limits appear under several names with unrelated values: 10011 here,
   * dbexcpLobPageSizeTooLarge 10028, dbexcpTblPageSizeTooLarge 10032 and dbexcpBlobLengthTooLarge
   * 86001. Choose the one whose value the receiving code tests for.
   */
  public final static int dbexcpLOBSizeTooLarge          = 10011;
  public final static int dbexcpInvalidDefaultValue      = 10012;
  public final static int dbexcpDefaultValuesFound       = 10013;
  public final static int dbexcpInvalidBlobFormat        = 10014;
  public final static int dbexcpLikeOnlyForCharacters    = 10015;
  public final static int dbexcpInvalidGrantObjectType   = 10016;
  public final static int dbexcpInvalidGrantPrivilegeType = 10017;
  public final static int dbexcpInvalidRevokeObjectType = 10018;
  public final static int dbexcpInvalidRevokePrivilegeType = 10019;
  public final static int dbexcpInvalidTableBefore = 10020;
  public final static int dbexcpInvalidAfterDeleteStatement = 10021;
  public final static int dbexcpInvalidBeforeDelete = 10022;
  public final static int dbexcpInvalidBeforeInsert = 10023;
  public final static int dbexcpInvalidAliasValuesEqual = 10024;
  public final static int dbexcpNoSuchSetParameter = 10025;
  public final static int dbexcpNoReferentialAction = 10026;
  public final static int dbexcpScaleGPrecision    = 10027;
  public final static int dbexcpLobPageSizeTooLarge = 10028;
  public final static int dbexcpTooManyPageSizes   = 10029;
  public final static int dbexcpDupPageSizeDef     = 10030;
  public final static int dbexcpSizeTooSmall       = 10031;
  public final static int dbexcpTblPageSizeTooLarge= 10032;
  /**
   * Trigger-related syntax codes are spread across this block, at 10033 to 10042, 10055, 10056 and
   * 10061. Separate trigger codes also sit in the access-rule block (15024, 15027) and the trigger
   * block (25501 onward).
   */
  public final static int dbexcpNewValuesStatementTrigger = 10033;
  public final static int dbexcpInvalidRowTrigger  = 10034;
  public final static int dbexcpOnlyRoutineInvocationAllowed = 10035;
  public final static int dbexcpInvalidTriggerAliasNameUsed = 10036;
  public final static int dbexcpTableNotFoundForTrigger = 10037;
  public final static int dbexcpInvalidInsertTrigger = 10038;
  public final static int dbexcpInvalidDeleteTrigger = 10039;
  public final static int dbexcpTriggerAliasExists = 10040;
  public final static int dbexcpInvalidStatementTrigger = 10041;
  public final static int dbexcpInvalidBeforeTrigger = 10042;
  public final static int dbexcpInvalidParameterMode = 10043;
  public final static int dbexcpNoColumnsExistForConstraint = 10044;
  public final static int dbexcpFloatPrecisionGreaterSizeNotAllowed = 10045;
  public final static int dbexcpInvalidRightJoin    = 10046;
  public final static int dbexcpViewTextTooLong    = 10047;
  public final static int dbexcpViewContainsParameter = 10048;
  public final static int dbexcpDifferentUnionTypes= 10049;
  /**
   * The identity-column syntax codes take 10050 to 10054, while dbexcpIdentityColumnNotAllowed is
   * 15107 in the access-rule block. Checking for identity problems means testing values from both
   * blocks.
   */
  public final static int dbexcpInvalidDatatypeForIdentity = 10050;
  public final static int dbexcpInvalidIdentityValue= 10051;
  public final static int dbexcpDuplicateIdentityColumn = 10052;
  public final static int dbexcpGeneratedKeysLimitReached = 10053;
  public final static int dbexcpIdentityColumnNoUpdate = 10054;
  public final static int dbexcpTriggerStmtNotAllowed = 10055;
  public final static int dbexcpTriggerCompilationErr = 10056;
  public final static int dbexcpConstantAllowedInValues = 10057;
  public final static int dbexcpUnterminatedComment = 10058;
  public final static int dbexcpIndexRowTooLong = 10059;
  public final static int dbexcpColumnNameIsReservedWord = 10060;
  public final static int dbexcpSubQueryNotAllowedInTrigger = 10061;
  public final static int dbexcpInvalidLocale = 10062;
  public final static int dbexcpInvalidDeferrableConstraint = 10063;
  public final static int dbexcpDeferredUniqueConstraintNotSupported = 10064;
  public final static int dbexcpConstraintIsNotDeferrable = 10065;
  /**
   * This is the highest syntax code. dbexcpIndexRowTooLong (10059) is a separate, earlier value.
   */
  public final static int dbexcpIndexKeyTooLong = 10066;

  /***************************************************************************/
  /* Database access rule violation exceptions */
  /***************************************************************************/
  public final static int dbexcpDataDictionary                    = 15000;
  /**
   * Access-rule codes run from 15000 to 15113, and 15054 is the only value in that span with no
   * name. The blank line inside the block does not begin a new range: numbering continues from
   * 15070 straight to 15071.
   */
  public final static int dbexcpAccessRuleViolation               = 15001;
  public final static int dbexcpDependentConstraintsExist         = 15002;
  public final static int dbexcpAmbiguousColumnReference          = 15003;
  public final static int dbexcpColumnNotFoundInTable             = 15004;
  public final static int dbexcpTableNameTwice                    = 15005;
  public final static int dbexcpInvalidTable                      = 15006;
  public final static int dbexcpInvalidOrderByNumber              = 15007;
  public final static int dbexcpOrderByExpNotFound                = 15008;
  /**
   * dbexcpTableNotFound (15009) and dbexcpTableIdNotFound (15038) are separate codes, as are the
   * schema pair at 15013 and 15037. A lookup that can fail by name or by id may need to report
   * either one.
   */
  public final static int dbexcpTableNotFound                     = 15009;
  public final static int dbexcpIndexNotFound                     = 15010;
  public final static int dbexcpTableExists                       = 15011;
  public final static int dbexcpIndexExists                       = 15012;
  public final static int dbexcpSchemaNotFound                    = 15013;
  public final static int dbexcpColumnTooLong                     = 15014;
  public final static int dbexcpMultiplePrimaryKeys               = 15015;
  public final static int dbexcpKeyColumnNull                     = 15016;
  public final static int dbexcpForeignKeyNotExist                = 15017;
  public final static int dbexcpUndefinedColumn                   = 15018;
  public final static int dbexcpDuplicateColumn                   = 15019;
  public final static int dbexcpNotGroupColumn                    = 15020;
  public final static int dbexcpDatabaseNotFound                  = 15021;
  public final static int dbexcpUserNotFound                      = 15022;
  /**
   * Three codes describe a missing routine: 15023 here, dbexcpNoRoutineFound at 15025 and
   * dbexcpRoutineNotFound2 at 15046. A check for a missing routine that names only one of them
   * misses the other two.
   */
  public final static int dbexcpRoutineNotFound                   = 15023;
  public final static int dbexcpTriggerNotFound                   = 15024;
  public final static int dbexcpNoRoutineFound                    = 15025;
  public final static int dbexcpRoutineAlreadyExists              = 15026;
  public final static int dbexcpTriggerAlreadyExists              = 15027;
  /**
   * Codes 15028 to 15031 form a run for routine invocation problems, from a runtime exception
   * through to a name error. They are separate from the routine-body codes in the 25301 to 25310
   * block.
   */
  public final static int dbexcpRoutineRuntimeException           = 15028;
  public final static int dbexcpRoutineMethodNotFound             = 15029;
  public final static int dbexcpRoutineThrewException             = 15030;
  public final static int dbexcpRoutineNameError                  = 15031;
  public final static int dbexcpInvalidJoinColumnReference        = 15032;
  /**
   * This code and its neighbour dbexcpInvalidSysAdminCDB keep their letter groups as they stand.
   * Their values 15033 and 15034 place them in the access-rule block like the codes around them.
   */
  public final static int dbexcpCreateOpenDatabase                = 15033;
  public final static int dbexcpInvalidSysAdminCDB                = 15034;
  public final static int dbexcpIncompatibleTypesInUnion          = 15035;
  public final static int dbexcpNumberOfExpressionsDifferentInUnion = 15036;
  public final static int dbexcpSchemaIdNotFound                  = 15037;
  public final static int dbexcpTableIdNotFound                   = 15038;
  public final static int dbexcpUpdateSetDifferentNumber          = 15039;
  public final static int dbexcpDropSysTableNotSysAdmin           = 15040;
  public final static int dbexcpUpdateSysTableNotSysAdmin         = 15041;
  public final static int dbexcpNoPrimaryForeignKeysPair          = 15042;
  public final static int dbexcpInvalidNegateDataType             = 15043;
  public final static int dbexcpPrimaryKeyDefaultNull             = 15044;
  public final static int dbexcpInvalidConstraintType             = 15045;
  public final static int dbexcpRoutineNotFound2                  = 15046;
  public final static int dbexcpInvalidFKColCnt                   = 15047;
  public final static int dbexcpInvalidFKColMismatch              = 15048;
  public final static int dbexcpAccessRuleViolationSchemaCreate   = 15049;
  public final static int dbexcpAccessRuleViolationSchemaDrop     = 15050;
  public final static int dbexcpConstraintColumnNotFound          = 15051;
  public final static int dbexcpColumnMultiUseInConstraint        = 15052;
  /**
   * The two language and routine-body names, with the same words in swapped order, hold different
   * values: 15053 here and 15059 for dbexcpLanguageRoutineBodyMismatch.
   */
  public final static int dbexcpRoutineBodyLanguageMismatch       = 15053;
  /**
   * The sequence jumps from 15053 to 15055 at this line. No name in the interface takes 15054.
   */
  public final static int dbexcpNotFullyQualifiedUsingClause      = 15055;
  public final static int dbexcpConstraintNotFound                = 15056;
  public final static int dbexcpConstraintExists                  = 15057;
  public final static int dbexcpNoPrimaryKeyFound                 = 15058;
  public final static int dbexcpLanguageRoutineBodyMismatch       = 15059;
  public final static int dbexcpRoutineNotOutParameter            = 15060;
  public final static int dbexcpRoutineTypesAllowed               = 15061;
  public final static int dbexcpDuplicateNaturalJoinColumn        = 15062;
  public final static int dbexcpAmbiguousUsingJoinColumn          = 15063;
  public final static int dbexcpAmbiguousViewColumnName           = 15064;
  public final static int dbexcpNumViewColsMismatch               = 15065;
  public final static int dbexcpViewNotAllowed                    = 15066;
  public final static int dbexcpRefConstraintReferencesView       = 15067;
  public final static int dbexcpViewNotUpdateable                 = 15068;
  public final static int dbexcpSimilarIndexExists                = 15069;
  public final static int dbexcpDependentViewExists               = 15070;

  /**
   * This second group continues the access-rule numbering at 15071 and covers users, roles, grants
   * and dependent objects up to 15099. dbexcpRoleAlreadyExists (15073) is a separate code from
   * dbexcpUserAlreadyExists (25227) and dbexcpSchemaAlreadyExists (25228) in the data-exception
   * block.
   */
  public final static int dbexcpIllegalUserOrRoleName             = 15071;
  public final static int dbexcpUserOrRoleNotFound                = 15072;
  public final static int dbexcpRoleAlreadyExists                 = 15073;
  public final static int dbexcpRoleGrantCycle                    = 15074;
  public final static int dbexcpCurrentRoleIsNull                 = 15075;
  public final static int dbexcpCannotDropPredefinedUser          = 15076;  
  public final static int dbexcpCannotDropPredefinedRole          = 15077;  
  public final static int dbexcpCannotDropDBOwner                 = 15078;
  public final static int dbexcpRoleAccessRuleViolation           = 15079;
  public final static int dbexcpGrantPrivViolation                = 15080;
  public final static int dbexcpGrantRoleViolation                = 15081;
  /**
   * Codes 15082 to 15086 and 15090 to 15094, together with dbexcpDependentViewExists at 15070 and
   * dbexcpDependentViewsExist at 15099, all describe a drop blocked by dependent objects. Each
   * object kind has its own value, including separate singular and plural view names.
   */
  public final static int dbexcpDependentTablePrivExists          = 15082;
  public final static int dbexcpDependentColumnPrivExists         = 15083;
  public final static int dbexcpDependentRoutinePrivExists        = 15084;
  public final static int dbexcpDependentRoleExists               = 15085;
  public final static int dbexcpDependentUserExists               = 15086;
  public final static int dbexcpNotAuthorized                     = 15087;
  public final static int dbexcpMustBeDBA                         = 15088;
  public final static int dbexcpIndexAndTableSchemaNotSame        = 15089;
  public final static int dbexcpDependentIndexesExist             = 15090;
  public final static int dbexcpDependentRoutinesExist            = 15091;
  public final static int dbexcpDependentSchemasExist             = 15092;
  public final static int dbexcpDependentTablesExist              = 15093;
  public final static int dbexcpDependentTriggersExist            = 15094;
  public final static int dbexcpInvalidPassword                   = 15095;
  public final static int dbexcpPredefinedUserAlreadyExists       = 15096;
  public final static int dbexcpTableChanged                      = 15097;
  public final static int dbexcpRoutineMustBeStatic               = 15098;
  public final static int dbexcpDependentViewsExist               = 15099;
  public final static int dbexcpRenameTableSchemaInvalid          = 15100;
  public final static int dbexcpRenameTableNameExists             = 15101;
  public final static int dbexcpTempTableNotAllowed               = 15102;
  public final static int dbexcpPrimaryKeyRequired                = 15103;
  public final static int dbexcpPrimaryKeyAlreadyExists           = 15104;
  public final static int dbexcpPrimaryKeyCannotBeDropped           = 15105;
  public final static int dbexcpColumnCannotBeDropped               = 15106;
  public final static int dbexcpIdentityColumnNotAllowed            = 15107;
  public final static int dbexcpTempKeySequencedTabsNotSupported    = 15108;
  public final static int dbexcpForUpdateNotAllowed                 = 15109;
  public final static int dbexcpAmbiguousOrderByReference           = 15110;
  public final static int dbexcpTableStructureNotMatch              = 15111;
  public final static int dbexcpCallStatementRequired               = 15112;
  /**
   * This is the last access-rule code. A new one would take 15114, which leaves room below 15300
   * where the table-schema block begins.
   */
  public final static int dbexcpRoutineInvalidParamIndex            = 15113;

  /***************************************************************************/
  /* Table Schema exceptions */
  /***************************************************************************/
  public final static int dbexcpInvalidSchema  = 15300;
  /**
   * Table-schema codes are 15300, 15302 and 15303, and 15301 is not assigned. dbexcpInvalidSchema
   * sits on the unnumbered line above at 15300, apart from dbexcpSchemaNotFound (15013) and
   * dbexcpSchemaIdNotFound (15037).
   */
  public final static int dbexcpInvalidSchemaList  = 15302;
  public final static int dbexcpInvalidSchemaUser  = 15303;


  /***************************************************************************/
  /* SQL query processing errors */
  /***************************************************************************/

  public final static int dbexcpQueryError              = 20000;
  /**
   * Query-processing codes are 20000 to 20003. The first, on the line above, carries the block's
   * round number, and the three that follow each name a reason no plan was produced.
   */
  public final static int dbexcpNoPlanDueToHalloweenProb= 20001;
  public final static int dbexcpNoPlanDueToForcedJoinOrder= 20002;
  public final static int dbexcpNoPlanGenerated         = 20003;


  /***************************************************************************/
  /* SQL runtime exceptions (execution) */
  /***************************************************************************/

  public final static int dbexcpRuntimeExecution    = 25000;
  /**
   * The runtime range is split by the hundreds digit of its value: 250xx general execution, 251xx
   * cursors, 252xx data, 253xx routines, 254xx transactions, and 255xx and 257xx triggers. For
   * example, 25211 has hundreds digit 2, so it falls in the data-exception block. General
   * execution codes here run from 25000 to 25037.
   */
  public final static int dbexcpRTEBind             = 25001;
  public final static int dbexcpRTEDescribe         = 25002;
  public final static int dbexcpRTEFetch            = 25003;
  public final static int dbexcpMarkerMismatch      = 25004;
  public final static int dbexcpInvalidBooleanValue = 25005;
  public final static int dbexcpNotSupported        = 25006;
  public final static int dbexcpCastResultType      = 25007;
  public final static int dbexcpNullNotAllowed      = 25008;
  public final static int dbexcpLogOffInTxn         = 25009;
  public final static int dbexcpInvStmtForPlanOnly  = 25010;
  public final static int dbexcpNotSingleScalarValue = 25011;
  public final static int dbexcpInvalidResultSet     = 25012;
  public final static int dbexcpRTEGetResultSet      = 25013;
  public final static int dbexcpUserSignalStatementInvoked = 25014;
  public final static int dbexcpInvalidConversion    = 25015;
  public final static int dbexcpDefaultValueRequired = 25016;
  public final static int dbexcpInvalidResultSetType = 25017;
  public final static int dbexcpInvalidResultSetCType = 25018;
  public final static int dbexcpInvalidResultSetMethod = 25019;
  public final static int dbexcpLogOnInTxn             = 25020;
  public final static int dbexcpInvalidIsolationAccessCombo = 25021;
  /**
   * The connection codes 25022 and 25023 in the runtime block are apart from the connection block
   * near 2000. dbexcpNoConnectionFound (25023) and dbexcpNoConnectionExists (2003) are different
   * numbers.
   */
  public final static int dbexcpInvalidConnection  = 25022;
  public final static int dbexcpNoConnectionFound  = 25023;
  /**
   * These transaction-branch codes (25024 to 25026) belong to the runtime block. They do not come
   * from the 28000 to 28024 block further down.
   */
  public final static int dbexcpXATranExist        = 25024;
  public final static int dbexcpXATranNotFound     = 25025;
  public final static int dbexcpXAInvalidScan      = 25026;
  public final static int dbexcpTxnInUse           = 25027;
  public final static int dbexcpSetTransactionFailed = 25028;
  public final static int dbexcpNotToolsBackup       = 25029;
  public final static int dbexcpInvalidBackupClass   = 25030;
  public final static int dbexcpBackupSecurityViolation = 25031;
  public final static int dbexcpBackupError          = 25032;
  public final static int dbexcpInternalError        = 25033;
  public final static int dbexcpTempTableInUse        = 25034;
  public final static int dbexcpBackupCancelled       = 25035;
  public final static int dbexcpBackupInProgress      = 25036;
  public final static int dbexcpSpSecurity            = 25037;

  /***************************************************************************/
  /* dynamic SQL cursor exceptions */
  /***************************************************************************/
  public final static int dbexcpAmbiguousCursorName = 25101;
  /**
   * Cursor codes run from 25101 to 25108 with no gaps. The first of them,
   * dbexcpAmbiguousCursorName, sits at 25101 on the line above.
   */
  public final static int dbexcpInvalidCursorName  = 25102;
  public final static int dbexcpCursorSensitivityRejected= 25103;
  public final static int dbexcpCursorSensitivityFailed = 25104;
  public final static int dbexcpInvalidCursorState = 25105;
  public final static int dbexcpCursorOperationFailed = 25106;
  public final static int dbexcpCursorUpdateFailed = 25107;
  public final static int dbexcpNotOnValidRow      = 25108;

  /***************************************************************************/
  /* data exceptions */
  /***************************************************************************/
  public final static int dbexcpDEStringRightTruncation = 25201;
  /**
   * Data-exception codes run without gaps from 25201 to 25234. Most carry a DE after the prefix,
   * while 25227 to 25229 do not. This truncation error (25201) is a separate code from the warning
   * dbexcpWStringRightTruncation (1009), so the warning and error forms must be tested separately.
   */
  public final static int dbexcpDENullValueNoIndicator  = 25202;
  public final static int dbexcpDENumericValueRange     = 25203;
  public final static int dbexcpDENullValueNotAllowed   = 25204;
  public final static int dbexcpDEErrorInAssignment     = 25205;
  public final static int dbexcpDEInvalidDatetimeFormat = 25206;
  public final static int dbexcpDEDatetimeOverflow      = 25207;
  public final static int dbexcpDEInvalidTimezone       = 25208;
  public final static int dbexcpDEInvalidIndicatorValue = 25209;
  public final static int dbexcpDESubstringError        = 25210;
  /**
   * Division by zero has its own code, 25211. Through the hundreds-digit split described above, it
   * lands in the data-exception range.
   */
  public final static int dbexcpDEDivisionByZero        = 25211;
  public final static int dbexcpDEInvalidUpdateValue    = 25212;
  public final static int dbexcpDEIntervalOverflow      = 25213;
  public final static int dbexcpDEInvalidCharCast       = 25214;
  public final static int dbexcpDEInvalidEscapeChar     = 25215;
  public final static int dbexcpDEInvalidLimitValue     = 25216;
  public final static int dbexcpDEIndicatorOverflow     = 25217;
  public final static int dbexcpDEInvalidParameterValue = 25218;
  public final static int dbexcpDEInvalidEscapeSequence = 25219;
  public final static int dbexcpDEStringLengthMismatch  = 25220;
  public final static int dbexcpDETrimError             = 25221;
  public final static int dbexcpDERowAlreadyExists      = 25222;
  public final static int dbexcpDENullValueInTarget     = 25223;
  public final static int dbexcpDEInvalidExpression     = 25224;
  public final static int dbexcpDENullRowNotAllowed     = 25225;
  public final static int dbexcpDENoApplicableCastOperator = 25226;
  /**
   * These three codes without the DE marking still take their place in the unbroken 25201 to 25234
   * numbering.
   */
  public final static int dbexcpUserAlreadyExists       = 25227;
  public final static int dbexcpSchemaAlreadyExists     = 25228;
  public final static int dbexcpDuplicateRow            = 25229;
  public final static int dbexcpDEDataRightTruncation   = 25230;
  public final static int dbexcpDEBinaryData            = 25231;
  public final static int dbexcpDECharacterData         = 25232;
  public final static int dbexcpDEInvalidDataLength     = 25233;
  public final static int dbexcpDEInvalidData           = 25234;

  /***************************************************************************/
  /* SQL routine exceptions */
  /***************************************************************************/
  public final static int dbexcpERContainingSQLDisallowed = 25301;
  /**
   * Routine codes run from 25301 to 25310. The ER names take 25301 to 25306 and the SR names take
   * 25307 to 25310, so each letter pair forms an unbroken run.
   */
  public final static int dbexcpERModifyingSQLDisallowed  = 25302;
  public final static int dbexcpERProhibitedSQLStmt       = 25303;
  public final static int dbexcpERReadingSQLDisallowed    = 25304;
  public final static int dbexcpERInvalidSQLStateReturned = 25305;
  public final static int dbexcpERNullValueNotAllowed     = 25306;
  public final static int dbexcpSRModifyingSQLDisallowed  = 25307;
  public final static int dbexcpSRProhibitedSQLStmt       = 25308;
  public final static int dbexcpSRReadingSQLDisallowed    = 25309;
  public final static int dbexcpSRNoReturnStatementExecuted=25310;


  /***************************************************************************/
  /* SQL transaction exceptions */
  /***************************************************************************/
  public final static int dbexcpInvalidTransactionInitiation = 25401;
  /**
   * Transaction codes run from 25401 to 25419. The ITS names take 25402 to 25410 and the XRB names
   * take 25411 to 25414. The codes from 25415 onward carry neither letter group.
   */
  public final static int dbexcpITSActiveSQLX             = 25402;
  public final static int dbexcpITSBranchXactive          = 25403;
  public final static int dbexcpITSAccessMode             = 25404;
  public final static int dbexcpITSIsolationLevel         = 25405;
  public final static int dbexcpITSNoActiveSQLX           = 25406;
  public final static int dbexcpITSReadOnlySQLX           = 25407;
  public final static int dbexcpITSMixingSchemaDataStmts  = 25408;
  public final static int dbexcpITSHeldCursorIsolationLevel=25409;
  public final static int dbexcpITSInvalidXTermination    = 25410;
  public final static int dbexcpXRBSerializationFailure         = 25411;
  public final static int dbexcpXRBIntegrityConstraintViolation = 25412;
  public final static int dbexcpXRBCompletionUnknown            = 25413;
  public final static int dbexcpXRBTriggeredActionExcept = 25414;
  public final static int dbexcpSavepointSpecificationExcept = 25415;
  public final static int dbexcpTooManySavepoints = 25416;
  public final static int dbexcpStmtNotAllowed = 25417;
  public final static int dbexcpDataLogOff = 25418;
  /**
   * Each layer has its own IO code: 25419 here, dbexcpSortIOException 77003, dbexcpFileIOError
   * 75000, dbexcpNetIOException 83002, dbexcpObjectIOException 86013 and
   * dbexcpResultSetIOException 86021. The constant passed decides which layer a failure is
   * reported under.
   */
  public final static int dbexcpIOException = 25419;
  
  /***************************************************************************/
  /* SQL trigger exceptions */
  /***************************************************************************/
  public final static int dbexcpTriggerActionException    = 25501;
  /**
   * After 25501 on the line above, the trigger block continues at 25702 and 25703, so no trigger
   * code lies in 25502 to 25701.
   */
  public final static int dbexcpTriggerDataChangeViolation    = 25702;
  public final static int dbexcpTriggerExceedMaxRecursionLevel = 25703;

  /***************************************************************************/
  /* SQL state valid after SQL92 errors */
  /***************************************************************************/
//
//Cardinality errors
//
  public final static int dbexcpCardinalityViolation      = 26801;
  /**
   * Cardinality codes are 26801 to 26803. dbexcpIntegrityConstraintViolation (26803) differs from
   * dbexcpXRBIntegrityConstraintViolation (25412) and dbexcpRefIntegrityViolation (85000).
   */
  public final static int dbexcpWithCheckOptionViolation  = 26802;
  public final static int dbexcpIntegrityConstraintViolation= 26803;

  /***************************************************************************/
  /* XA Exceptions */
  /***************************************************************************/
  public final static int dbexcpXA_RBBASE       = 28000;
  /**
   * This block runs from 28000 on the line above through 28024. Its suffixes echo the field names
   * of javax.transaction.xa.XAException, but the numbers are this interface's own sequence and not
   * that class's values. A value from one cannot be compared with the other without a mapping.
   */
  public final static int dbexcpXA_RBROLLBACK   = 28001;
  public final static int dbexcpXA_RBCOMMFAIL   = 28002;
  public final static int dbexcpXA_RBDEADLOCK   = 28003;
  public final static int dbexcpXA_RBINTEGRITY  = 28004;
  public final static int dbexcpXA_RBOTHER      = 28005;
  public final static int dbexcpXA_RBPROTO      = 28006;
  public final static int dbexcpXA_RBTIMEOUT    = 28007;
  public final static int dbexcpXA_RBTRANSIENT  = 28008;
  public final static int dbexcpXA_RBEND        = 28009;
  public final static int dbexcpXA_NOMIGRATE    = 28010;
  public final static int dbexcpXA_HEURHAZ      = 28011;
  public final static int dbexcpXA_HEURCOM      = 28012;
  public final static int dbexcpXA_HEURRB       = 28013;
  public final static int dbexcpXA_HEURMIX      = 28014;
  public final static int dbexcpXA_RETRY        = 28015;
  public final static int dbexcpXA_RDONLY       = 28016;
  public final static int dbexcpXAER_ASYNC      = 28017;
  public final static int dbexcpXAER_RMERR      = 28018;
  public final static int dbexcpXAER_NOTA       = 28019;
  public final static int dbexcpXAER_INVAL      = 28020;
  public final static int dbexcpXAER_PROTO      = 28021;
  public final static int dbexcpXAER_RMFAIL     = 28022;
  public final static int dbexcpXAER_DUPID      = 28023;
  public final static int dbexcpXAER_OUTSIDE    = 28024;

  /***************************************************************************/
  /* index manager exceptions */
  /***************************************************************************/
  public final static int dbexcpIndexFieldNotMatch     = 35000;

  /***************************************************************************/
  /**  catalogs exceptions */
  /***************************************************************************/
  public final static int dbexcpCatalogsError     = 40000;
  /**
   * Catalog codes are 40000 and 40001. This internal-error code is distinct from
   * dbexcpInternalError (25033) in the runtime block.
   */
  public final static int dbexcpCatalogsIntErr    = 40001;

  /***************************************************************************/
  /**  space manager exceptions */
  /***************************************************************************/
  public final static int dbexcpSpaceMgrError     = 45000;

  /***************************************************************************/
  /**  transaction manager exceptions */
  /***************************************************************************/
  public final static int dbexcpTransactionMgrError= 55000;

  /***************************************************************************/
  /**  cache manager exceptions */
  /***************************************************************************/
  public final static int dbexcpCacheErrFull              = 50000;
  /**
   * Cache codes run without gaps from 50000 to 50013. This block appears after the
   * transaction-manager code 55000, so the order in the file is not numeric order, and a free
   * number must be found by value rather than by position.
   */
  public final static int dbexcpCacheErrIOError           = 50001;
  public final static int dbexcpCacheErrPageNotFound      = 50002;
  public final static int dbexcpCacheErrPageZeroNotAllowed= 50003;
  public final static int dbexcpCacheErrPageNotFlushable  = 50004;
  public final static int dbexcpCacheErrPageFactoryNull   = 50005;
  /**
   * The cache block's database-not-found codes, 50006 and 50007, are apart from
   * dbexcpDatabaseNotFound (15021) in the access-rule block.
   */
  public final static int dbexcpCacheDatabaseNotFound     = 50006;
  public final static int dbexcpCacheServerDatabaseNotFound     = 50007;
  public final static int dbexcpCacheDatabaseAlreadyExists= 50008;
  public final static int dbexcpCacheErrRefCountBelowZero = 50009;
  public final static int dbexcpCacheNoContext            = 50010;
  public final static int dbexcpCacheFileOverflow         = 50011;
  public final static int dbexcpCacheFileIntegrityError   = 50012;
  public final static int dbexcpCacheFileOpenError        = 50013;

  /***************************************************************************/
  /**  log manager exceptions */
  /***************************************************************************/
  public final static int dbexcpLogMgrError        = 60000;
  /**
   * Log-manager codes are 60000 and 60001. Recovery codes follow at 65000 and 65001.
   */
  public final static int dbexcpLogFileEOFException = 60001;

  /***************************************************************************/
  /**  recovery manager exceptions */
  /***************************************************************************/
  public final static int dbexcpRecoveryMgrError   = 65000;
  public final static int dbexcpInconsistentLog    = 65001;

  /***************************************************************************/
  /**  replication manager exceptions */
  /***************************************************************************/
  public final static int dbexcpReplicationMgrError   = 70000;
  /**
   * Replication codes run from 70000 to 70002, with the block's general code at the round number
   * on the line above.
   */
  public final static int dbexcpFilterTableNotSpecified   = 70001;
  public final static int dbexcpUnisyncTableNotFound   = 70002;
  
  /***************************************************************************/
  /**  file i/o exceptions */
  /***************************************************************************/
  public final static int dbexcpFileIOError         =75000;
  /**
   * File IO codes are 75000 and 75001. The next block starts at 76000.
   */
  public final static int dbexcpUnsupportedEncodingException = 75001;

  /***************************************************************************/
  /**  dbga exceptions */
  /***************************************************************************/
  public final static int dbexcpDbgaErrorOnPropertiesFile = 76000;
  /**
   * These two codes, 76000 and 76001, make up the whole of their block. They keep the name prefix
   * exactly as written.
   */
  public final static int dbexcpDbgaManagerCreationFailure= 76001;

  /***************************************************************************/
  /**  sort exceptions */
  /***************************************************************************/
  public final static int dbexcpSortOutOfMemory           =77000;
  /**
   * The sort codes 77000 to 77003 carry names of standard Java exception kinds, one code each. A
   * sort failure wrapped from one of those exceptions can be reported by picking the matching
   * constant.
   */
  public final static int dbexcpSortNoSuchElement         =77001;
  public final static int dbexcpSortClassCastException    =77002;
  public final static int dbexcpSortIOException           =77003;

  /***************************************************************************/
  /**  datatype manager exceptions */
  /***************************************************************************/
  public final static int dbexcpDtClassCastException              =78000;
  /**
   * Datatype codes run without gaps from 78000 to 78008.
   */
  public final static int dbexcpUnknownMarkerType                 =78001;
  public final static int dbexcpInvalidOperandType                =78002;
  public final static int dbexcpInvalidNumberFormat               =78003;
  public final static int dbexcpDefaultValueConvertError           =78004;
  public final static int dbexcpMismatchedLocale                  =78005;
  public final static int dbexcpInvalidScalarFuncArgDataType      =78006;
  public final static int dbexcpInvalidScalarFuncArgValue         =78007;
  public final static int dbexcpRangeCompNotAllowedForBlobs       =78008;

  /***************************************************************************/
  /**  startup exceptions */
  /***************************************************************************/
  public final static int dbexcpStartupException          =79000;
  /**
   * Startup codes run from 79000 to 79002. dbexcpDBAlreadyExists (79002) differs from
   * dbexcpCacheDatabaseAlreadyExists (50008) in the cache block.
   */
  public final static int dbexcpDBInitException           =79001;
  public final static int dbexcpDBAlreadyExists           =79002;

  /***************************************************************************/
  /**  insert manager exceptions */
  /***************************************************************************/
  public final static int dbexcpInsertFailure        =81000;

  /***************************************************************************/
  /**  lob manager exceptions */
  /***************************************************************************/
  public final static int dbexcpLobOffsetOutOfRange    =82000;
  /**
   * LOB codes run from 82000 to 82003. The insert-manager block above consists of the single code
   * 81000.
   */
  public final static int dbexcpLobReadFailure         =82001;
  public final static int dbexcpDataIsStream           =82002;
  public final static int dbexcpLobTooLargeForConversion=82003;
  //
  // Network Exceptions
  //
  public final static int dbexcpNetNoServerSideShadowObject = 83000;
  /**
   * Network codes run from 83000 to 83003, and lock-manager codes follow from 84000.
   */
  public final static int dbexcpNetNoMethodOfThisName       = 83001;
  public final static int dbexcpNetIOException              = 83002;
  public final static int dbexcpNetMaxConnectionsExceeded   = 83003;


  /***************************************************************************/
  /**  lock manager exceptions */
  /***************************************************************************/
  public final static int dbexcpLockTimeOut              = 84000;
  /**
   * The three timeout codes, 84000 to 84002, are separate from one another. A caller treating any
   * lock timeout alike has to test all three.
   */
  public final static int dbexcpLockPromotionTimeOut     = 84001;
  public final static int dbexcpLockEscalationTimeOut    = 84002;
  public final static int dbexcpTableLockNotFound        = 84003;
  public final static int dbexcpTableLockNotCompatible   = 84004;
  
  /***************************************************************************/
  /**  referential integrity manager exceptions */
  /***************************************************************************/
  public final static int dbexcpRefIntegrityViolation    = 85000;
  
  /***************************************************************************/
  /** dialect related exceptions */
  /***************************************************************************/
  /**  Blob related exceptions */
  /***************************************************************************/
  public final static int dbexcpBlobIOError              = 86000;
  /**
   * The banner for dialect-related exceptions has no constants under it. Blob codes start the
   * 86000 run here, Clob codes continue it at 86002 to 86004, and the statement codes carry on
   * from 86005, so all three share one sequence.
   */
  public final static int dbexcpBlobLengthTooLarge       = 86001;

  /***************************************************************************/
  /**  Clob related exceptions */
  /***************************************************************************/
  public final static int dbexcpClobIOError              = 86002;
  public final static int dbexcpClobIOErrorGetAsciiStream= 86003;
  public final static int dbexcpClobLengthTooLarge       = 86004;

  /***************************************************************************/
  /** Statement & Resultset related errors */
  /***************************************************************************/
  public final static int dbexcpStatementClosed          = 86005;
  /**
   * Statement and result-set codes run from 86005 to 86023 and then from 86027 to 86047. No name
   * takes 86024 to 86026.
   */
  public final static int dbexcpResultSetNotAllowed      = 86006;
  public final static int dbexcpSetAutoCommitToFalse     = 86007;
  public final static int dbexcpNoStatementsAvailable    = 86008;
  public final static int dbexcpMethodNotSupported       = 86009;
  /**
   * Unsupported operations have several codes: dbexcpNotSupported 25006, dbexcpMethodNotSupported
   * 86009, this one at 86010 and dbexcpJDBCFeatureNotSupported 86042. Each is a distinct value.
   */
  public final static int dbexcpJDBCAPINotSupported      = 86010;

  public final static int dbexcpNoBindVariablesAvailable = 86011;
  public final static int dbexcpObjectNotSerializable    = 86012;
  public final static int dbexcpObjectIOException        = 86013;
  public final static int dbexcpBindVariablesExceeded    = 86014;
  public final static int dbexcpColumnNotExists          = 86015;
  public final static int dbexcpDateFormatError          = 86016;
  public final static int dbexcpNumberFormatError        = 86017;
  public final static int dbexcpInvalidatedResultSet     = 86018;
  public final static int dbexcpResultSetIOErrorGetBytes     = 86019;
  public final static int dbexcpParserSyntaxError        = 86020;
  public final static int dbexcpResultSetIOException     = 86021;
  public final static int dbexcpPrimitivesIOException    = 86022;
  public final static int dbexcpConnectionURLError       = 86023;
  /**
   * The numbering skips from 86023 to 86027 here.
   */
  public final static int dbexcpConnectionIOError        = 86027;
  public final static int dbexcpInvalidRsState           = 86028;
  public final static int dbexcpWrongMethod              = 86029;
  public final static int dbexcpCancelled                = 86030;
  public final static int dbexcpInvalidFetchSize         = 86031;
  public final static int dbexcpInvalidMaxRows           = 86032;
  public final static int dbexcpInvalidMaxFieldSize      = 86033;
  public final static int dbexcpResultSetRequired        = 86034;
  public final static int dbexcpInvalidTime              = 86035;
  public final static int dbexcpTrigAliasNotSupported    = 86036;
  public final static int dbexcpTrigSetNotAllowed        = 86037;
  public final static int dbexcpAnotherDatabaseAlreadyOpen = 86038;
  public final static int dbexcpWrongPatternProvided     = 86039;
  public final static int dbexcpInvalidParameter         = 86040;
  public final static int dbexcpInvalidArrayParameter    = 86041;
  public final static int dbexcpJDBCFeatureNotSupported  = 86042;
  public final static int dbexcpJDBCOperationError       = 86043;
  public final static int dbexcpJDBCNamedSavepoint       = 86044;
  public final static int dbexcpJDBCUnnamedSavepoint     = 86045;
  public final static int dbexcpJDBCInvalidObject        = 86046;
  /**
   * This is the highest code in the statement sequence, so a new one would take 86048 unless it
   * fills the 86024 to 86026 hole.
   */
  public final static int dbexcpParamDoesNotExist        = 86047;

  /***************************************************************************/
  /* Server exceptions */
  /***************************************************************************/
  public final static int dbexcpSeverShutDown = 90000;
  /**
   * Server codes run from 90000 to 90008. dbexcpSeverShutDown (90000) and dbexcpServerShutdown
   * (90006) are different values, so a check against one does not catch the other.
   */
  public final static int dbexcpSeverShutDownForce = 90001;
  public final static int dbexcpCanNotShutDownServer = 90002;
  public final static int dbexcpDatabaseCreationNotAllowed = 90003;
  public final static int dbexcpMaxDBSizeReached = 90004;
  public final static int dbexcpCanNotShutDownDB = 90005;
  public final static int dbexcpServerShutdown = 90006;
  public final static int dbexcpInvalidDatabaseName = 90007;
  /**
   * At 90008 this is the highest value in the interface, and it is distinct from the warning
   * dbexcpWPreviousDBCreateFailed at 1026.
   */
  public final static int dbexcpPreviousDBCreateFailed = 90008;
}
