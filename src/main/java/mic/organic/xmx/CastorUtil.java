/*
 * Reads Xmx model trees from readers or VFS files by Castor unmarshalling, and writes them back to
 * a file or to standard output. A load given a registry attaches an XmxUnmarshalListener, so
 * objects are registered and linked to their parents as they are built. Each Castor failure is
 * logged at warn level and rethrown as OrganicException. The synchronized load, save and print
 * methods run one at a time per CastorUtil instance.
 */
package mic.organic.xmx;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

import mic.organic.core.OrganicException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * utility for Castor xml marshalling
 */
public class CastorUtil {

  private static Logger logger;
  protected Logger log () {
    if (logger == null) {
      logger = LoggerFactory.getLogger (getClass());
    }
    return logger;
  }

  public Xmx load (FileObject fo, Class<? extends Xmx> theClass, XmxRegistry registry) throws OrganicException, FileSystemException {
    // The InputStreamReader is built without a charset, so the file is decoded with the platform
    // default.
    return load (theClass, new InputStreamReader (fo.getContent().getInputStream()), registry);
  }

  public synchronized AbstractXmx load (Class<? extends Xmx> theClass, Reader reader, XmxRegistry registry) throws OrganicException {

    AbstractXmx rootData = null;

    try {
      Unmarshaller unmarshaller = new Unmarshaller (theClass);
      if (registry != null) {
        unmarshaller.setUnmarshalListener (new XmxUnmarshalListener (registry));
      }
      // The cast requires the root class to extend AbstractXmx; otherwise the ClassCastException
      // is wrapped below like any other failure.
      rootData = (AbstractXmx) unmarshaller.unmarshal (reader);
    }
    catch (Exception e) {
			log ().warn (e.getMessage());
      throw new OrganicException (e.getMessage(), e);
    }
    finally {
      // The reader is closed on both success and failure, including a reader passed in by the
      // caller.
      IOUtils.closeQuietly (reader);
    }
    return rootData;
  }
  
  public AbstractXmx load (Class<? extends Xmx> theClass, FileObject fo, XmxRegistry registry) throws OrganicException, FileSystemException {
    return load (theClass, new InputStreamReader (fo.getContent().getInputStream()), registry);
  }
  
  public synchronized void save (final Xmx model, final FileObject fo) throws OrganicException {
  	Writer writer = null;
    try {
      // Output is encoded with the platform default charset, since no charset is given.
      writer = new OutputStreamWriter (fo.getContent().getOutputStream());
      Marshaller marshaller = new Marshaller (writer);
      marshaller.marshal (model);
    }
    catch (Exception e) {
			log ().warn (e.getMessage());
      throw new OrganicException (e.getMessage(), e);
    }
    finally {
    	IOUtils.closeQuietly (writer);
    }
  }

  public synchronized void print (final Xmx model) throws OrganicException {
    Writer writer = null;
    try {
      // Marshals to System.out; the writer is left open, because closing it would also close
      // System.out.
      writer = new PrintWriter (System.out);
      Marshaller marshaller = new Marshaller (writer);
      marshaller.marshal (model);
    }
    catch (Exception e) {
			log ().warn (e.getMessage());
      throw new OrganicException (e.getMessage(), e);
    }
  }
}
