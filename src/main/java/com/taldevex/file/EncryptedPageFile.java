/*
 * Stores fixed-size database pages in a random access file, encrypting each page block by block
 * when a cipher is set up. The constructor reads the current database's key and algorithm from the
 * session and works out how many cipher blocks make up one page. writePage first pads the file up
 * to the page's start, then encrypts and writes. readPage reads and decrypts into the page's own
 * buffer. Pages are located from the low 20 bits of the page id. Static helpers build the data,
 * page and lock file names under the database home.
 */
package com.taldevex.file;

import com.taldevex.buffer.ByteBuffers;
import com.taldevex.cache.CachedPage;
import com.taldevex.cache.PageStore;
import com.taldevex.crypto.cryptoBlockCipher;
import com.taldevex.crypto.cryptoUtils;
import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.exclude.excludeList;
import com.taldevex.session.sessionManager;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

// Database page file, optionally encrypted with the database's block cipher.
public class EncryptedPageFile extends DbRandomAccessFile implements PageStore
{
    cryptoBlockCipher cipher;
    /**
     * Number of cipher blocks in one page; set only when a cipher exists, otherwise left at 0.
     */
    int blocksPerPage;
    private boolean encryptionEnabled;

    public EncryptedPageFile(File f, int pageSize, String mode) throws IOException
    {
        super(f,mode);
        cipher = null;
        blocksPerPage = 0;

        // Encryption can be switched off as a whole through the exclude list; if so, the session's
        // crypto settings are never read.
        encryptionEnabled = ! excludeList.getExcludeList().isClassExcluded("encryption");

        if (encryptionEnabled) {
        String dbKey = sessionManager.getCurrentDatabase().getDatabaseIniParams().getDatabaseCryptoKey();
        String dbCipher = sessionManager.getCurrentDatabase().getDatabaseIniParams().getDatabaseCryptoAlgorithm();

        if (!dbCipher.equalsIgnoreCase("<none>")) {
            cipher = cryptoUtils.getCipherFromName(dbCipher,dbKey);
        }
        if (cipher != null)
        {
            // pageSize is in kilobytes; the page must split into whole cipher blocks or the loops
            // would skip a tail.
            if (((pageSize * 1024) % cipher.getBlockSize()) != 0)
            {
                String msg = "the page size is not an even multiple of the cipher block size";
                System.out.println(msg);
                sessionManager.printErrorInfo(msg);
                throw new IOException(msg);

            }
            // For example, a page size of 4 and a 16-byte block give 4096 / 16 = 256 blocks per
            // page.
            blocksPerPage = (pageSize * 1024) / cipher.getBlockSize();
        }
    }
    }
    public void writePage(CachedPage p)  throws IOException, dbexcpException
    {
        // The state is set before any I/O, so it is already 1 if a write below throws.
        p.setState(1);
        long fileLength = length();
        // The page number is the id's low 20 bits. For page 3 of 4096 bytes in an 8192-byte file,
        // 12288 - 8192 = 4096 bytes of fill are needed before the page starts.
        long bytesNeeded = (long)p.getPageSize() * (p.getPageId() & 1048575) - fileLength;
        if (bytesNeeded > 0L)
        {
            // grow the file up to the start of this page
            seek(fileLength);
            // The fill is written in chunks of the shared buffer's length, and the last chunk is
            // cut to what remains.
            byte tmpBuffer[] = ByteBuffers.getFillBuffer();
            for (; bytesNeeded > 0L; bytesNeeded -= tmpBuffer.length)
            {
                int bytesToWrite = tmpBuffer.length;
                if (bytesNeeded < bytesToWrite)
                    bytesToWrite = (int)bytesNeeded;
                write(tmpBuffer, 0, bytesToWrite);
            }

        }
        seekToPage(p);
        if (cipher != null)
        {
            byte pageBuffer[] = p.getData();
            // Encryption goes into a fresh buffer, so the cached page keeps its plain bytes.
            byte encBuffer[] = new byte[pageBuffer.length];
            for (int b = 0; b < blocksPerPage; b++)
                cipher.encrypt(pageBuffer,b * cipher.getBlockSize(),encBuffer,b * cipher.getBlockSize());

            super.write(encBuffer);
        } else
        {
            super.write(p.getData());
        }
    }
    public void readPage(CachedPage p) throws IOException, EOFException, dbexcpException
    {
        seekToPage(p);
        if (cipher != null)
        {
            byte pageBuffer[] = p.getData();
            byte encBuffer[] = new byte[pageBuffer.length];
            // readFully throws EOFException if the file ends before a whole page, so a short page
            // is never decrypted.
            readFully(encBuffer);
            for (int b = 0; b < blocksPerPage; b++)
                cipher.decrypt(encBuffer,b * cipher.getBlockSize(),pageBuffer,b * cipher.getBlockSize());

        } else
        {
            // otherwise read the bytes
            readFully(p.getData());
        }
        // The state is set only after a full read, so a failed read leaves the page's state as it
        // was.
        p.setState(0);
    }

    protected void seekToPage(CachedPage p)
        throws IOException
    {
        // The offset is the page number times pageBytes, taken in long arithmetic so that large
        // files do not overflow int.
        long filePointer = (long)(p.getPageId() & 1048575) * p.pageBytes;
        // The seek is skipped when the pointer already sits at the page, as it does after
        // sequential reads or writes.
        if (getFilePointer() != filePointer)
            seek(filePointer);
    }

    public static File dbFileName(String name)
    {
        return homeFileName(name, ".dbn");
    }

    public static File pageFileName(String name, int index)
    {
        // Page files are named name$index.dbn, lower-cased; pageFileName("Orders", 2) gives
        // "orders$2.dbn".
        return dbFileName((new StringBuffer()).append(name).append("$").append(Integer.toString(index)).toString());
    }

    public static File homeDirectory()
    {
        return DbRandomAccessFile.homeDirectory();
    }

    public static File lockFileName(String name)
    {
        return homeFileName(name, ".lck");
    }

    public void syncFile() throws dbexcpException
    {
        try {
            getFD().sync();
        } catch (Exception ex) {
            // Every failure of the disk sync, checked or not, is reported as a log-manager error
            // that carries the exception's text.
            throw new dbexcpException(dbexcpConstants.dbexcpLogMgrError, ex.toString());
        }
    }
}
