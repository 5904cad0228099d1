/*
 * Persistence contract for role models, adding nothing to the generic operations.
 */
package mic.organic.aaa.dao;

import mic.organic.aaa.model.RoleModel;
import mic.organic.core.Dao;

public interface RoleDao extends Dao<RoleModel> {

}
