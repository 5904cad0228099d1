/*
 * Spring repository for address models that is built on the generic base DAO, supplying only the
 * entity class and a lazily created logger.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.AddressModel;
import mic.organic.core.AbstractDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class AddressDaoImpl extends AbstractDao<AddressModel> implements AddressDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public AddressDaoImpl() {
        // Null goes where OrganicPropertyDaoImpl passes "key" for its findBySmth-based lookup;
        // this DAO offers no such keyed finder.
        super(AddressModel.class, null);
    }
}
