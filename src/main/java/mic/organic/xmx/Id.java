package mic.organic.xmx;

public class Id {
  /**
   * Shared by all instances. The first generated id is nw10000, then nw10001.
   */
  private static int lastId = 9999;
  private String id;
  public Id () {
    id = new String("nw" + String.valueOf(++lastId));
  }
  
  public Id (String id) {
    this.id = new String(id);
  }
  
  @Override
  public String toString () {
    return id;
  }
}
