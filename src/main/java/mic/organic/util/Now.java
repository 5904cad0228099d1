package mic.organic.util;

/**
 * This is sort of a temporary solution for assigning `now` to a string (to for
 * example create a temporary file name).
 *
 */
@Deprecated
public class Now {

  /**
   * Returns the timestamp of right now!
   *
   * @return the timestamp
   */
  @Deprecated
  public String getTimestamp() {
    return "file:./target/jack-inmem/" + System.currentTimeMillis();
  }
}
