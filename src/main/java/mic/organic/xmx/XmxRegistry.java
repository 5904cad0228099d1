package mic.organic.xmx;

import mic.organic.core.OrganicException;

/**
 * <p>all data objects are put for register and are able to
 * be found.</p>
 */
public interface XmxRegistry {

  public void register (Xmx xmx) throws OrganicException;

  public void unregister (Xmx data) throws OrganicException;

  /**
   * In MapByCodeXmxRegistry, this returns null when nothing is registered under id.
   */
  public Xmx find (String id);
}
