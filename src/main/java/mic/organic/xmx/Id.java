/*
 * Holds a string id; new Id() yields nw10000, then nw10001, from a shared static counter.
 */
package mic.organic.xmx;

public class Id {
  private static int lastId = 9999;
  private String id;
  public Id () {
    id = "nw" + (++lastId);
  }
  
  public Id (String id) {
    this.id = id;
  }
  
  @Override
  public String toString () {
    return id;
  }
}
