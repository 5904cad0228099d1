/*
 * Spring repository for action models that takes all of its storage behaviour from the code-keyed
 * base DAO, supplying only the entity class and a logger.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.ActionModel;
import mic.organic.core.AbstractCodeDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class ActionDaoImpl extends AbstractCodeDao<ActionModel> implements ActionDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        // The logger is built on first use and cached in a static field that every instance
        // shares.
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public ActionDaoImpl() {
        super(ActionModel.class);
    }
}
