package mic.organic.testng;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import mic.organic.core.OrganicHelper;
import mic.organic.core.OrganicUtils;
import mic.organic.vfs.OrganicVfs;
import mic.organic.vfs.OrganicVfsImpl;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.FileUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Base class for tests that make use of the Organic VFS subsystem. */
public abstract class VfsTestBase {
    
    /** Cached logger. */
    private static Logger logger;

    /** Used in a number of invocations. */
    protected OrganicVfs organicVfs;

    /** Used in a number of invocations. */
    protected FileSystemManager vfs;

    /** Logger. */
    protected Logger log() {
        if (logger == null)
            logger = LoggerFactory.getLogger(getClass());
        return logger;
    }

    /** Ctor. */
    public VfsTestBase() {
        // configure() runs only on OrganicVfsImpl and must precede getManager(). Other
        // implementations are used exactly as returned.
        organicVfs = OrganicHelper.getOrganicVfs();
        if (organicVfs instanceof OrganicVfsImpl) {
            final OrganicVfsImpl organicVfsImpl = (OrganicVfsImpl) organicVfs;
            organicVfsImpl.configure();
        }
        vfs = organicVfs.getManager();
    }

    /**  
     * Creates an IO File containing a small message. 
     * The file has the specified extension.
     */
    public static File createTempIoFile(final String suffix) 
    throws IOException {
        // No dot is added to the suffix. A null suffix gives a name like "organic12345ciao", while
        // ".txt" gives "organic12345.txt".
        final File iof = File.createTempFile("organic", 
                suffix == null ? "ciao" : suffix);
        final FileWriter writer = new FileWriter(iof);
        writer.write("ciao, questo e' un test");
        writer.close();
        return iof;
    }

    /** Calls utility method. */
    protected FileObject workaroundVfs(final FileObject fo) 
    throws IOException {
        return OrganicUtils.workaroundVfs(fo, organicVfs, log());
    }

    /** Copy the file into /Desktop. */
    protected void copyToDesktop(final FileObject outfo, final String suffix) 
    throws FileSystemException, IOException {
        // The extension is always .pdf. A suffix of "_1" gives img_1.pdf, and an empty suffix
        // gives img.pdf.
        final FileObject desktopFile = vfs.resolveFile("/home/users/tester/Desktop/img" + suffix + ".pdf");
        FileUtil.copyContent(outfo, desktopFile);
    }

    /** 
     * Copy the file into /Desktop.
     */
    protected void copyToDesktop(final FileObject outfo) 
    throws FileSystemException, IOException {
        // Every call targets the same img.pdf, so each copy lands on the previous one.
        copyToDesktop(outfo, "");
    }

}
