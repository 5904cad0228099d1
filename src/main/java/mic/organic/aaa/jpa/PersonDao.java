/*
 * Persistence contract for people, keyed by code, adding an exact email lookup and a search on
 * display name.
 */
package mic.organic.aaa.jpa;

import java.util.List;

import mic.organic.aaa.model.PersonModel;
import mic.organic.core.CodeDao;

public interface PersonDao extends CodeDao<PersonModel> {

    PersonModel findByEmail(String email);

    List<PersonModel> findLikeDisplayName(String displayName);
}
