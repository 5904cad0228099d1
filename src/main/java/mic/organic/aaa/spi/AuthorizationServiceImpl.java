/*
 * Manages access policies that tie a resource, an action and a role, storing and checking them
 * through PolicyDao. A policy's id is computed from the resource id, action and role rather than
 * looked up, so adding, removing and checking all find the same record by recomputing it. canDo
 * grants access when any of the given roles has a policy, and addPolicy creates only the policies
 * that are not yet stored.
 */
package mic.organic.aaa.spi;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import mic.organic.aaa.dao.PolicyDao;
import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.ActionModel;
import mic.organic.aaa.model.PolicyModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.core.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "authorizationService")
public class AuthorizationServiceImpl implements AuthorizationService {
	private static Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	@Autowired
	private PolicyDao policyDao;

	@PostConstruct()
	public void configure() {
	}

	@Override
	public List<PolicyModel> listPolicies(int resourceId) {
		return policyDao.findByProtectable(resourceId);
	}

	@Override
	public List<PolicyModel> listPolicies(Resource model) {
		return policyDao.findByProtectable(model.getId());
	}

	@Override
	public void removePolicy(Resource model, ActionModel action, RoleModel ...roles) {
		for (RoleModel role : roles) {
			// Deletes by the computed id for each role; with no roles nothing is deleted.
			int id = PolicyModel.calculateId(model.getId(), action, role);
			policyDao.delete(id);
		}
	}

	@Override
	public List<PolicyModel> addPolicy(AccountModel account, ActionModel action, Resource model, RoleModel ...roles) {
		// Collects only the newly created policies: for roles A and B where A already has a
		// policy, the list holds just B's.
		List<PolicyModel> policyList = new ArrayList<PolicyModel>();
		for (RoleModel role : roles) {
			int id = PolicyModel.calculateId(model.getId(), action, role);
			if (!policyDao.exist(id)) {
				PolicyModel policy = new PolicyModel(account, model.getId(), action, role);
				policy = policyDao.create(policy);
				policyList.add(policy);
			}
		}
		return policyList;
	}

	@Override
	public boolean canDo(ActionModel action, Resource model, RoleModel ...roles) {
		// Stops at the first role with a stored policy; with no roles the answer is false.
		for (RoleModel role : roles) {
			int id = PolicyModel.calculateId(model.getId(), action, role);
			if (policyDao.exist(id)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public PolicyModel findPolicy(int id) {
		return policyDao.find(id);
	}

	@Override
	public List<PolicyModel> findAllPolicys() {
		return policyDao.findAll();
	}

	@Override
	public PolicyModel createPolicy(PolicyModel policyModel) {
		return policyDao.create(policyModel);
	}

	@Override
	public void updatePolicy(PolicyModel policyModel) {
		policyDao.update(policyModel);
	}

	@Override
	public Boolean deletePolicy(PolicyModel policy) {
		return policyDao.delete(policy);
	}
}
