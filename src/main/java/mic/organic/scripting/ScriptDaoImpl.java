/*
 * DAO for ScriptModel records that adds a lookup by code on top of the inherited AbstractDao
 * operations.
 */
package mic.organic.scripting;

import mic.organic.core.AbstractDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implements the DAO for scripts.
 */
public class ScriptDaoImpl extends AbstractDao<ScriptModel>
    implements ScriptDao {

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
  public ScriptDaoImpl() {
    // Gives AbstractDao the "code" name along with the entity class.
    super(ScriptModel.class, "code");
  }

  /**
   * Runs in a read-only transaction and hands the value straight to the inherited findBySmth.
   */
  @Override
  @Transactional(readOnly = true)
  public ScriptModel findByCode(final String code) {
    return super.findBySmth(code);
  }
}
