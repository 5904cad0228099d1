/*
 * Keeps group models in memory through the in-memory base DAO, set up to match entries on their
 * "code" field. Lookups by code go through the inherited findBySmth, while the account query has
 * no in-memory data to search.
 */
package mic.organic.aaa.inmem;

import java.util.ArrayList;
import java.util.List;

import mic.organic.aaa.dao.GroupDao;
import mic.organic.aaa.model.GroupModel;
import mic.organic.core.AbstractDaoInMem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class GroupDaoInMem extends AbstractDaoInMem<GroupModel> implements GroupDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public GroupDaoInMem() {
        // "code" is the field that findBySmth compares in findByCode below.
        super(GroupModel.class, "code");
    }

    @Transactional(readOnly = true)
    @Override
    public GroupModel findByCode(String code) {
        // Read-only transaction; the lookup is driven by the "code" field set in the constructor.
        return super.findBySmth(code);
    }

    @Override
    public List<GroupModel> findByAccount(String login) {
        // The login is not used and a fresh, empty list comes back, so no account belongs to any
        // group in this store.
        List<GroupModel> list = new ArrayList<GroupModel>();
        return list;
    }

}
