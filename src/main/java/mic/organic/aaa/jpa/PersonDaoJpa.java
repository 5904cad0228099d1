/*
 * JPA repository for people on the code-keyed base DAO. Email lookup goes through the inherited
 * two-argument findBySmth, and display-name search is a case-insensitive JPQL like query.
 */
package mic.organic.aaa.jpa;

import java.util.List;

import mic.organic.aaa.model.PersonModel;
import mic.organic.core.AbstractCodeDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class PersonDaoJpa extends AbstractCodeDao<PersonModel> implements PersonDao {

    private static Logger logger;

    @Override
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }

    public PersonDaoJpa() {
        super(PersonModel.class);
    }

    @Transactional(readOnly = true)
    @Override
    public PersonModel findByEmail(String email) {
        // The two-argument findBySmth names the "email" field explicitly, since the constructor
        // sets no lookup field.
        return super.findBySmth("email", email);
    }

    @Transactional(readOnly = true)
    @Override
    public List<PersonModel> findLikeDisplayName(String displayName) {
        // Both sides are upper-cased, so the match ignores case; the caller supplies wildcards,
        // for example "smi%" becomes "SMI%" and matches "Smith". A null argument throws
        // NullPointerException at toUpperCase.
        return entityManager.createQuery("from PersonModel where upper(displayName) like ?").setParameter(1, displayName.toUpperCase()).getResultList();
    }

}
