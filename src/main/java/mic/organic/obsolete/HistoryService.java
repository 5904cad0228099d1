package mic.organic.obsolete;

import java.util.List;

import mic.organic.core.Service;

/**
 * A service (transactional) for saving objects history.
 *
 * Mainly intended to support save and rollback functionality
 *
 * @see HistoryDao
 *
 */
public interface HistoryService extends Service {
  /** The service name. */
  String SERVICE_NAME = "HistoryService";

  /**
   * Creates a History.
   *
   * @param history
   * the history to be created
   *
   * @return the new History
   */
  HistoryModel createHistory(HistoryModel history);

  /**
   * Finds all History records by type.
   *
   * @param type
   * the type
   *
   * @return
   * a list of Histories of this type (possibly empty if no results)
   */
  List<HistoryModel> findHistoryByType(String type);

  /**
   * Finds all History records by target.
   *
   * @param targetId
   * the target id
   *
   * @return
   * a list of Histories of this target (possibly empty if no results)
   */
  List<HistoryModel> findHistoryByTargetId(int targetId);
}
