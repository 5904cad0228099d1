/*
 * Persistence contract for property models that adds a single lookup by key.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.OrganicPropertyModel;
import mic.organic.core.Dao;

public interface OrganicPropertyDao extends Dao<OrganicPropertyModel> {

    OrganicPropertyModel findByKey(String name);

}
