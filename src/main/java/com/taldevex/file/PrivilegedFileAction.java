/*
 * Carries out one file, system-property or socket operation chosen by an integer code, as a
 * PrivilegedExceptionAction. Each constructor fills only the fields that a group of codes reads,
 * so the caller must pair a code with the matching constructor. run switches on the code, calls
 * the matching private method, and returns its result. Boolean and Long results are boxed, void
 * operations return null, and IOExceptions pass out of run unchanged.
 */
package com.taldevex.file;

import com.taldevex.wal.LogFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.PrivilegedExceptionAction;

// Execution of file operation
class PrivilegedFileAction implements PrivilegedExceptionAction
{
    /**
     * Selects the branch in run; a code with no case makes run return null and do nothing.
     */
    private int operation;
    private File file;
    private String mode;
    private int pageSize;
    private String name;
    private boolean append;
    private FilenameFilter filter;
    private File target;
    private TempFile tempFile;
    private String propertyKey;
    private String propertyValue;
    private ServerSocket serverSocket;
    private InetAddress address;
    private int port;
    /**
     * The codes come in three ranges: 1 to 20 for files, 31 and 32 for system properties, and 41
     * to 43 for sockets.
     */
    public static final int OPEN_RANDOM_ACCESS_FILE=1;
    public static final int OPEN_LOG_FILE=2;
    public static final int OPEN_PAGE_FILE=3;
    public static final int TOUCH_FILE=4;
    public static final int OPEN_OUTPUT_STREAM=5;
    public static final int OPEN_INPUT_STREAM=6;
    public static final int OPEN_READER=7;
    public static final int OPEN_TEMP_STREAM=8;
    public static final int DELETE_FILE=9;
    public static final int MAKE_DIRS=10;
    public static final int CAN_WRITE=11;
    public static final int LIST_NAMES=12;
    public static final int LIST_FILES=13;
    public static final int RENAME_FILE=14;
    public static final int FILE_EXISTS=15;
    public static final int IS_DIRECTORY=16;
    public static final int CREATE_NEW_FILE=17;
    public static final int OPEN_UTIL_INPUT_STREAM=18;
    public static final int FILE_LENGTH=19;
    public static final int OPEN_TEMP_FILE=20;
    public static final int SET_SYSTEM_PROPERTY=31;
    public static final int GET_SYSTEM_PROPERTY=32;
    public static final int CONNECT_SOCKET=41;
    public static final int ACCEPT_SOCKET=42;
    public static final int LOCAL_HOST_ADDRESS=43;

    public PrivilegedFileAction(int operation) {
        this.operation = operation;
    }
    public PrivilegedFileAction(int operation, File f) {
        this.operation = operation;
        file = f;
    }
    /**
     * Used with OPEN_OUTPUT_STREAM to open by name; since file stays null, the name branch is
     * taken.
     */
    public PrivilegedFileAction(int operation, String filename, boolean app) {
        this.operation = operation;
        name = filename;
        append = app;
    }
    /**
     * Used for the random access, log, page and temp file opens; the log, random access and temp
     * opens ignore pageSize.
     */
    public PrivilegedFileAction(int operation, File f, int pageSize, String mode) {
        this.operation = operation;
        file = f;
        this.pageSize = pageSize;
        this.mode = mode;
    }
    public PrivilegedFileAction(int operation, File f, FilenameFilter ff) {
        this.operation = operation;
        this.file = f;
        filter = ff;
    }
    public PrivilegedFileAction(int operation, File f, File t) {
        this.operation = operation;
        file = f;
        target = t;
    }
    public PrivilegedFileAction(int operation, TempFile tf) {
        this.operation = operation;
        tempFile = tf;
    }
    /**
     * Used for both property codes; GET_SYSTEM_PROPERTY reads only the key.
     */
    public PrivilegedFileAction(int operation, String key, String value) {
        this.operation = operation;
        propertyKey = key;
        propertyValue = value;
    }
    public PrivilegedFileAction(int operation, ServerSocket ss) {
        this.operation = operation;
        serverSocket = ss;
    }
    /**
     * Used with CONNECT_SOCKET; the socket is opened to address and port in run.
     */
    public PrivilegedFileAction(int operation, InetAddress ia, int i) {
        this.operation = operation;
        address = ia;
        port = i;
    }

    /**
     * Runs the single operation chosen at construction; each action object is meant for one call.
     */
    public Object run() throws IOException
    {
        Object r = null;
        switch(operation) {
            case OPEN_RANDOM_ACCESS_FILE:
                r = openRandomAccessFile();
                break;
            case OPEN_LOG_FILE:
                r = openLogFile();
                break;
            case OPEN_PAGE_FILE:
                r = openPageFile();
                break;
            case TOUCH_FILE:
                touchFile();
                break;
            case OPEN_OUTPUT_STREAM:
                r = openOutputStreamForFile();
                break;
            case OPEN_INPUT_STREAM:
                r = openInputStreamForFile();
                break;
            case OPEN_READER:
                r = openReader();
                break;
            case OPEN_TEMP_STREAM:
                r = openTempStream();
                break;
            case DELETE_FILE:
                r = deleteFile();
                break;
            case MAKE_DIRS:
                r = makeDirs();
                break;
            case CAN_WRITE:
                r = canWrite();
                break;
            case LIST_NAMES:
                r = listNames();
                break;
            case LIST_FILES:
                r = listFiles();
                break;
            case RENAME_FILE:
                r = renameFile();
                break;
            case FILE_EXISTS:
                r = fileExists();
                break;
            case IS_DIRECTORY:
                r = isDirectory();
                break;
            case CREATE_NEW_FILE:
                r = createNewFile();
                break;
            case OPEN_UTIL_INPUT_STREAM:
                r = openUtilInputStream();
                break;
            case FILE_LENGTH:
                r = fileLength();
                break;
            case OPEN_TEMP_FILE:
                r = openTempFile();
                break;
            case SET_SYSTEM_PROPERTY:
                setSystemProperty();
                break;
            case GET_SYSTEM_PROPERTY:
                r = getSystemProperty();
                break;
            case CONNECT_SOCKET:
                r = connectSocket();
                break;
            case ACCEPT_SOCKET:
                r = acceptSocket();
                break;
            case LOCAL_HOST_ADDRESS:
                r = localHostAddress();
                break;
        }
        return r;
    }

    /**
     * Opening and closing a stream without append creates the file or cuts an existing one to zero
     * length.
     */
    private void touchFile() throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        fos.close();
    }
    /**
     * A File takes priority; the name and append flag are used only when no File was given.
     */
    private Object openOutputStreamForFile() throws IOException {
        if (file != null)
            return new FileOutputStream(file);
        else
            return new FileOutputStream(name,append);
    }
    private Object openInputStreamForFile() throws IOException {
        return new FileInputStream(file);
    }
    /**
     * The result of File.delete is returned boxed, so a failed delete shows up as false and does
     * not throw.
     */
    private Boolean deleteFile() {
        return new Boolean(file.delete());
    }
    private Boolean makeDirs() {
        return new Boolean(file.mkdirs());
    }
    private LogFile openLogFile() throws IOException {
        return new LogFile(file,mode);
    }
    private EncryptedPageFile openPageFile() throws IOException {
        return new EncryptedPageFile(file,pageSize,mode);
    }

    /**
     * Returns a plain RandomAccessFile, not a DbRandomAccessFile, so the caller gets no getFile.
     */
    private RandomAccessFile openRandomAccessFile() throws IOException {
        return new RandomAccessFile(file,mode);
    }
    private TempFile openTempFile() throws IOException {
        return new TempFile(file,mode);
    }
    private Boolean canWrite() {
        return new Boolean(file.canWrite());
    }
    /**
     * File.list returns null when the path is not a directory or cannot be read; that null is
     * passed back as it is.
     */
    private String[] listNames() {
        return file.list(filter);
    }
    private File[] listFiles() {
        return file.listFiles(filter);
    }
    private Boolean renameFile() {
        return new Boolean(file.renameTo(target));
    }
    private Boolean fileExists() {
        return new Boolean(file.exists());
    }
    private Boolean isDirectory() {
        return new Boolean(file.isDirectory());
    }
    private Object openReader() throws IOException {
        return new FileReader(file);
    }
    private Object openTempStream() throws IOException {
        return new TempFileStream(tempFile);
    }
    private Object openUtilInputStream() throws IOException {
        return new FileInputStream(file);
    }
    /**
     * Gives false when the file already exists, because File.createNewFile creates it only when it
     * is absent.
     */
    private Object createNewFile() throws IOException {
        return new Boolean(file.createNewFile());
    }
    /**
     * File.length gives 0 for a missing file, so a missing file and an empty file both yield 0.
     */
    private Object fileLength() throws IOException {
        return new Long(file.length());
    }
    /**
     * Returns nothing, so run yields null for this code.
     */
    private void setSystemProperty() {
        System.setProperty(propertyKey,propertyValue);
    }
    private String getSystemProperty() {
        return System.getProperty(propertyKey);
    }
    private Socket connectSocket() throws IOException {
        return new Socket(address,port);
    }
    /**
     * ServerSocket.accept blocks until a client connects.
     */
    private Socket acceptSocket() throws IOException {
        return serverSocket.accept();
    }
    private InetAddress localHostAddress() throws IOException {
        return InetAddress.getLocalHost();
    }
}
