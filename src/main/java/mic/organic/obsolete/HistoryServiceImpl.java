/*
 * Spring service registered under HistoryService.SERVICE_NAME that forwards each History operation
 * to the injected HistoryDao and adds no logic of its own. Beside the three interface methods it
 * exposes delete, update, find-by-id and find-all, which HistoryService does not declare.
 */
package mic.organic.obsolete;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * History service implementation.
 *
 */
@Service(HistoryService.SERVICE_NAME)
public class HistoryServiceImpl implements HistoryService {

  /**
   * Static, so one logger is created by whichever instance first calls log(), and it is named
   * after that instance's runtime class.
   */
  private static Logger logger;

  protected Logger log() {
    if (logger == null) {
      logger = LoggerFactory.getLogger(this.getClass());
    }
    return logger;
  }

  /** The history DAO. */
  @Autowired
  private HistoryDao historyDao;

  /** The JPA entity manager. */
  @PersistenceContext
  EntityManager entityManager;

  @Override
  public HistoryModel createHistory(HistoryModel history) {
    // Returns the same object it was given rather than a value from the DAO.
    historyDao.create(history);
    return history;
  }

  /**
   * Not declared by HistoryService, so it is reachable only through this class type; the DAO's
   * boolean outcome is returned unchanged.
   */
  public boolean deleteHistory(int historyId) {
    return historyDao.delete(historyId);
  }

  public HistoryModel updateHistory(HistoryModel history) {
    return historyDao.update(history);
  }

  public HistoryModel findHistory(int historyId) {
    return historyDao.find(historyId);
  }

  public List<HistoryModel> findAllHistorys() {
    return historyDao.findAll();
  }

  @Override
  public List<HistoryModel> findHistoryByType(String type) {
    return historyDao.findByType(type);
  }

  @Override
  public List<HistoryModel> findHistoryByTargetId(int targetId) {
    return historyDao.findByTargetId(targetId);
  }
}
