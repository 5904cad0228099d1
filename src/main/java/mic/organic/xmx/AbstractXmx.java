/*
 * Base for model nodes that Castor reads and writes. Subclasses supply validation and marshalling
 * to a writer or SAX handler, while this class holds the parent link and a string id. toString
 * prints every field via reflection in multi-line form.
 */
package mic.organic.xmx;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.ContentHandler;

public abstract class AbstractXmx implements Xmx {

  private static Logger logger;
  protected Logger log () {
    if (logger == null) {
      logger = LoggerFactory.getLogger (getClass());
    }
    return logger;
  }
  
  public abstract void validate() throws ValidationException;
  public abstract void marshal(Writer out) throws MarshalException, ValidationException;
  public abstract void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException;

  @Override
  public String toString () {
    return new ReflectionToStringBuilder (this, ToStringStyle.MULTI_LINE_STYLE).toString ();
  }

  /**
   * parent of this node in the tree
   */
  private Xmx parent;
  @Override
  public Xmx getParent () {
    return parent;
  }
  public void setParent (final Xmx parent) {
    this.parent = parent;
  }

	private String abstractId;
  /**
   * global unique
   */
	public String getIdAsString() {
		return abstractId;
	}
  public void setId (String id) {
    abstractId = id;
  }
  /**
   * Stores the Id's string form, so setId(new Id()) on the first generated Id gives nw10000.
   */
  public void setId (Id id) {
    setId (id.toString ());
  }

}
