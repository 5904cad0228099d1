package mic.organic.scripting;

import mic.organic.core.Dao;

/**
 * DAO for scripts.
 */
public interface ScriptDao extends Dao<ScriptModel> {
  /**
   * Finds a Script by its code, if it exists.
   *
   * @param code
   * the code value to look for
   *
   * @return the Script that has this code value, or null if none
   */
  ScriptModel findByCode(String code);
}
