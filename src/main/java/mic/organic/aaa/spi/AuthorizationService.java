/*
 * Declares the policy-based authorization contract. It covers adding and removing policies that
 * grant roles an action on a resource, listing policies by resource object or resource id, a canDo
 * check for a set of roles, and plain find, create, update and delete operations on policy
 * records.
 */
package mic.organic.aaa.spi;

import java.util.List;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.ActionModel;
import mic.organic.aaa.model.PolicyModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.core.Resource;
import mic.organic.core.Service;

public interface AuthorizationService extends Service {

    public static final String SERVICE_NAME = "authorizationService";

    // Modify methods.
    public List<PolicyModel> addPolicy(AccountModel account, ActionModel action, Resource resource, RoleModel... roles);

    public void removePolicy(Resource resource, ActionModel action, RoleModel... roles);

    public List<PolicyModel> listPolicies(Resource resource);

    /**
     * Same listing as the overload above, keyed by the resource's numeric id instead of the
     * resource object.
     */
    public List<PolicyModel> listPolicies(int resourceId);

    // Interrogation method: tells whether the roles may do the action on the resource.
    public boolean canDo(ActionModel action, Resource resource, RoleModel... roles);

    public PolicyModel findPolicy(int policyId);

    public List<PolicyModel> findAllPolicys();

    public PolicyModel createPolicy(PolicyModel policy);

    public void updatePolicy(PolicyModel policy);

    public Boolean deletePolicy(PolicyModel policy);

}
