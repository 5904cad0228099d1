/*
 * Castor unmarshal callbacks that register each Xmx object with the given registry and set parent
 * links between AbstractXmx objects as fields are added. Registration is attempted after an
 * object's attributes are processed and again once it is fully unmarshalled; only the second
 * attempt logs a failure.
 */
package mic.organic.xmx;

import mic.organic.core.OrganicException;

import org.exolab.castor.xml.UnmarshalListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmxUnmarshalListener implements UnmarshalListener {

  private static Logger logger;
  protected Logger log () {
    if (logger == null) {
      logger = LoggerFactory.getLogger (getClass ());
    }
    return logger;
  }
  
  private XmxRegistry registry;
  
  public XmxUnmarshalListener (XmxRegistry registry) {
    this.registry = registry;
  }

  public void initialized(Object object) {
  }

  public void attributesProcessed(Object object) {
    if (object instanceof Xmx) {
      Xmx data = (Xmx) object;
      try {
        // Attribute values are set by now, so a registry keyed on a property such as code can read
        // it.
        registry.register (data);
      }
      catch (OrganicException e) {
        // registration failures are ignored here
      }
    }
    else if (object instanceof String) {
      // nothing
    }
    else {
      log ().info ("unknown class {}", object.getClass ().getName ());
    }
  }

  public void fieldAdded(String fieldName, Object parent, Object child) {
    try {
      // A child that is an AbstractXmx needs an AbstractXmx parent; any other parent type throws
      // ClassCastException, which is caught and logged as a warning.
      if (child instanceof AbstractXmx) {
        AbstractXmx parentObject = (AbstractXmx) parent;
        AbstractXmx childObject = (AbstractXmx) child;
        childObject.setParent (parentObject);
      }
      else if (child instanceof String) {
        // nothing
      }
      else {
        log ().info ("unknown class {}", child.getClass ().getName ());
      }
    }
    catch (Exception e) {
      log ().warn (e.getMessage () + " // {} is parent of {}", parent.getClass ().getName (), child.getClass ().getName ());
    }
  }

  public void unmarshalled(Object object) {
    if (object instanceof Xmx) {
      Xmx xmx = (Xmx) object;
      try {
        registry.register (xmx);
      }
      catch (OrganicException e) {
        log ().warn (e.getMessage (), e);
      }
    }
  }

}
