package mic.organic.obsolete;

import java.util.List;

import mic.organic.core.Dao;

/**
 * DAO for the History object.
 *
 * @see HistoryService
 *
 */
public interface HistoryDao extends Dao<HistoryModel> {
  /**
   * Finds all History records by type.
   *
   * @param type
   * the type
   *
   * @return
   * a list of Histories of this type (possibly empty if no results)
   */
  List<HistoryModel> findByType(String type);

  /**
   * Finds all History records by target.
   *
   * @param targetId
   * the target id
   *
   * @return
   * a list of Histories of this target (possibly empty if no results)
   */
  List<HistoryModel> findByTargetId(int targetId);
}
