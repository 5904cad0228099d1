/*
 * Persistence contract for organization models that adds listing the organizations of a user.
 */
package mic.organic.aaa.dao;

import java.util.Collection;

import mic.organic.aaa.model.OrganizationModel;
import mic.organic.core.Dao;

public interface OrganizationDao extends Dao<OrganizationModel> {

	Collection<OrganizationModel> findByAccount(String remoteUser);

}
