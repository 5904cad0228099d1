/*
 * Spring repository for HistoryModel records: the inherited AbstractDao supplies the common
 * operations, and the two finders here run named-parameter queries through the inherited
 * entityManager, returning each matching row in a list.
 */
package mic.organic.obsolete;

import java.util.List;

import mic.organic.core.AbstractDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * A DAO for History objects.
 *
 * @see HistoryService
 *
 */
@Repository
public class HistoryDaoImpl extends AbstractDao<HistoryModel> implements
HistoryDao {

  /**
   * Static and shared by all instances, set on the first log() call and named after the runtime
   * class of that caller.
   */
  private static Logger logger;

  @Override
  protected Logger log() {
    if (logger == null) {
      logger = LoggerFactory.getLogger(this.getClass());
    }
    return logger;
  }

  /**
   * Constructor.
   */
  public HistoryDaoImpl() {
    // Passes null as the second argument, whereas ScriptDaoImpl passes a field name here.
    super(HistoryModel.class, null);
  }

  /**
   * getResultList returns a raw List, hence the unchecked suppression; no match gives an empty
   * list.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<HistoryModel> findByType(String type) {
    List<HistoryModel> list = entityManager.createQuery(
        "from HistoryModel where type = :type").setParameter("type", type)
        .getResultList();
    return list;
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<HistoryModel> findByTargetId(int targetId) {
    List<HistoryModel> list = entityManager.createQuery(
        "from HistoryModel where targetId = :targetId").setParameter(
            "targetId", targetId).getResultList();
    return list;
  }
}
