package mic.organic.xmx;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import mic.organic.core.OrganicException;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapByCodeXmxRegistry extends AbstractXmxRegistry {

  private static Logger logger;
  protected Logger log () {
    if (logger == null) {
      logger = LoggerFactory.getLogger (getClass());
    }
    return logger;
  }

  /**
   * Shared by all registries. The first generated code is 1000001.
   */
  private static final AtomicInteger globalId = new AtomicInteger(1000000);
  
  private Map<String, Xmx> map;
  public MapByCodeXmxRegistry () {
    super();
    map = new HashMap<String, Xmx>();
  }

  private String getObjectId (Xmx data, String idName) {
    String id = null;
    try {
      id = (String) PropertyUtils.getSimpleProperty (data, idName);
    }
    catch (Exception e) {
      // property missing or unreadable: treated as no id
    }
    return id;
  }
  
  public Xmx find (String id) {
    return map.get (id);
  }
  
  public void register (Xmx xmx) throws OrganicException {
    // The "code" property is the map key. When it is missing or unreadable, a numeric code is
    // generated and set as id, which requires an AbstractXmx. A second registration of the same
    // object keeps the code generated at the first.
    String code = getObjectId (xmx, "code");
    if (code == null) {
      code = ((AbstractXmx)xmx).getIdAsString ();
    }
    if (code == null) {
      // generate code if not present
      code = String.valueOf (globalId.incrementAndGet ());
      ((AbstractXmx)xmx).setId (code);
    }
    if (code != null) {
      log().debug("registering: {}, code={}", xmx.getClass ().getName(), code);
      // A duplicate code replaces the earlier entry.
      map.put (code, xmx);
    }
    else {
      throw new OrganicException ("data or id is null");
    }
  }

  public void unregister (Xmx data) throws OrganicException {
    // Removal keys on getId(), while register keys on code. The entry is found only where both
    // agree.
    if (data != null && map.get (data.getId()) != null) {
      map.remove (data.getId());
    }
    else {
      throw new OrganicException ("data is not present in the registry");
    }
  }

}
