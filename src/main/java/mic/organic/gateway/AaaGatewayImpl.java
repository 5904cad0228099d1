/*
 * Exposes person, organization, account, role, group and policy data as JSON objects. It hands
 * storage to three service interfaces and maps between models and JSON with one converter per
 * type. Each entity type follows one pattern: find converts a single model, list converts every
 * model in order, persist loads the stored model when the JSON carries a nonzero id and then
 * creates or updates, and remove deletes each id that is found. Membership methods link persons to
 * organizations and accounts to roles or groups, or unlink them, and list the members that are in
 * or not in a container as a datastore. Every public method runs inside a Spring transaction, most
 * with REQUIRES_NEW so they commit separately from any caller transaction.
 */
package mic.organic.gateway;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.OrganizationModel;
import mic.organic.aaa.model.PersonModel;
import mic.organic.aaa.model.PolicyModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.aaa.spi.AccountService;
import mic.organic.aaa.spi.AddressbookService;
import mic.organic.aaa.spi.AuthorizationService;
import mic.organic.core.OrganicException;
import mic.organic.json.AccountJson;
import mic.organic.json.GroupJson;
import mic.organic.json.OrganizationJson;
import mic.organic.json.PersonJson;
import mic.organic.json.PolicyJson;
import mic.organic.json.RoleJson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered as a Spring bean under the name aaaService.
 */
@Service("aaaService")
public class AaaGatewayImpl implements AaaGateway {

    /**
     * Static, so all instances share it; only log() assigns it, lazily.
     */
    private static Logger logger;
    /**
     * Storage for persons and organizations; accountService covers accounts, roles and groups, and
     * authorizationService covers policies.
     */
    @Autowired private AddressbookService addressbookService;
    @Autowired private AccountService accountService;
    @Autowired private AuthorizationService authorizationService;
    /**
     * Each converter maps one model type to its JSON form with modelToJson and back with
     * jsonToModel.
     */
    @Autowired
    private AccountConverter accountConverter;
    @Autowired
    private GroupConverter groupConverter;
    @Autowired
    private RoleConverter roleConverter;
    @Autowired
    private PersonConverter personConverter;
    @Autowired private OrganizationConverter organizationConverter;
    @Autowired private PolicyConverter policyConverter;

    /**
     * Creates the logger on first use, named after the runtime class of whichever instance calls
     * first; later calls from any instance return that same logger because the field is static.
     */
    protected Logger log() {
        if(logger == null) {
            logger = LoggerFactory.getLogger(this.getClass());
        }
        return logger;
    }


    /**
     * REQUIRES_NEW suspends any caller transaction and runs the lookup in its own read-only one.
     * The result of findPerson goes to the converter without a null check, so the converter
     * decides what an unknown id yields.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public PersonJson personFind(int id ){
        return personConverter.modelToJson(addressbookService.findPerson(id));
    }

    /**
     * REQUIRED joins a caller's open transaction or else starts one; the JSON list keeps the order
     * that findPersonList returns.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<PersonJson> personList(){
        List<PersonModel> modelList = addressbookService.findPersonList();
        List<PersonJson> jsonList = new ArrayList<PersonJson>();
        for (PersonModel model : modelList) {
            jsonList.add(personConverter.modelToJson(model));
        }
        return jsonList;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public PersonJson personPersist(PersonJson personJson){
        // A zero id marks a new person, so no lookup is made and the converter receives null as
        // the existing model. A nonzero id, say 12, loads person 12 so the converter can fill the
        // stored model from the JSON.
        PersonModel personModel = personConverter.jsonToModel(personJson, personJson.getId() == 0 ? null : addressbookService.findPerson(personJson.getId()));
        // The id of the converted model, not the id of the JSON, chooses between create and
        // update.
        if (personModel.getId() == 0) {
            personModel = addressbookService.createPerson(personModel);
            // The organization is looked up only for a positive id, and it is set on the model
            // that createPerson returned. On the update branch the organization stays as the
            // converter produced it.
            if (personJson.getOrganizationId() > 0) {
                personModel.setOrganization(addressbookService.findOrganization(personJson.getOrganizationId()));
            }
        } else {
            addressbookService.updatePerson(personModel);
        }
        // Returns the same JSON object it received, not a conversion of the created or updated
        // model.
        return personJson;
    }

    /**
     * Each result stands at the index of its id; an id with no matching person leaves null there.
     * For ids {4, 9, 7} where 9 does not exist, the result is {r4, null, r7}.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Boolean[] personRemove(int... ids){
        // Boolean rather than boolean, so slots for missing ids stay null.
        Boolean[] results = new Boolean[ids.length];
        int i=0;
        for (int id : ids) {
            PersonModel person = addressbookService.findPerson(id);
            if(person!=null){
                results[i] = addressbookService.deletePerson(person);
            }
            // Advances for every id, found or not, which keeps each result at its id's index.
            i++;
        }
        return results;
    }


    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public OrganizationJson organizationFind(int id ){
        return organizationConverter.modelToJson(addressbookService.findOrganization(id));
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<OrganizationJson> organizationList(){
        List<OrganizationModel> modelList = addressbookService.findAllOrganizations();
        List<OrganizationJson> jsonList = new ArrayList<OrganizationJson>();
        for (OrganizationModel model : modelList) {
            jsonList.add(organizationConverter.modelToJson(model));
        }
        return jsonList;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public OrganizationJson organizationPersist(OrganizationJson organizationJson){
        // Same create-or-update rule as personPersist: a zero id means no lookup and a create, and
        // any other id loads the stored organization for the converter.
        OrganizationModel organizationModel = organizationConverter.jsonToModel(organizationJson, organizationJson.getId() == 0 ? null : addressbookService.findOrganization(organizationJson.getId()));
        if (organizationModel.getId() == 0) {
            organizationModel = addressbookService.createOrganization(organizationModel);
        } else {
            addressbookService.updateOrganization(organizationModel);
        }
        return organizationJson;
    }

    /**
     * Found results are packed at the front, and ids that were not found leave nulls at the end.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Boolean[] organizationRemove(int... ids){
        // Slots are filled in order of found ids, not input ids.
        Boolean[] results = new Boolean[ids.length];
        int i=0;
        for (int id : ids) {
            OrganizationModel organization = addressbookService.findOrganization(id);
            if(organization!=null){
                results[i] = addressbookService.deleteOrganization(organization);
                // i counts only found ids, so for ids {4, 9, 7} where 9 is missing the result is
                // {r4, r7, null}.
                i++;
            }
        }
        return results;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public AccountJson accountFind(int id ){
        return accountConverter.modelToJson(accountService.findAccount(id));
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<AccountJson> accountList(){
        List<AccountModel> modelList = accountService.findAllAccounts();
        List<AccountJson> jsonList = new ArrayList<AccountJson>();
        for (AccountModel model : modelList) {
            jsonList.add(accountConverter.modelToJson(model));
        }
        return jsonList;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public AccountJson accountPersist(AccountJson accountJson){
        // Creates when the converted model's id is 0; otherwise updates the account loaded for
        // that id. The incoming JSON is returned.
        AccountModel accountModel = accountConverter.jsonToModel(accountJson, accountJson.getId() == 0 ? null : accountService.findAccount(accountJson.getId()));
        if (accountModel.getId() == 0) {
            accountModel = accountService.createAccount(accountModel);
        } else {
            accountService.updateAccount(accountModel);
        }
        return accountJson;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Boolean[] accountRemove(int... ids){
        // Packs results like organizationRemove: each found account's delete result goes to the
        // next free slot, and the trailing slots, one per missing id, stay null.
        Boolean[] results = new Boolean[ids.length];
        int i=0;
        for (int id : ids) {
            AccountModel account = accountService.findAccount(id);
            if(account!=null){
                results[i] = accountService.deleteAccount(account);
                i++;
            }
        }
        return results;
    }



    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public RoleJson roleFind(int id ){
        return roleConverter.modelToJson(accountService.findRole(id));
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<RoleJson> roleList(){
        List<RoleModel> modelList = accountService.findAllRoles();
        List<RoleJson> jsonList = new ArrayList<RoleJson>();
        for (RoleModel model : modelList) {
            jsonList.add(roleConverter.modelToJson(model));
        }
        return jsonList;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public RoleJson rolePersist(RoleJson roleJson){
        // A zero id converts with no existing role and creates it, and a nonzero id loads the role
        // for the converter and then updates it.
        RoleModel roleModel = roleConverter.jsonToModel(roleJson, roleJson.getId() == 0 ? null : accountService.findRole(roleJson.getId()));
        if (roleModel.getId() == 0) {
            roleModel = accountService.createRole(roleModel);
        } else {
            accountService.updateRole(roleModel);
        }
        return roleJson;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Boolean[] roleRemove(int... ids){
        // Same packing as accountRemove: for ids {2, 5} where only 5 exists, the result is {r5,
        // null}.
        Boolean[] results = new Boolean[ids.length];
        int i=0;
        for (int id : ids) {
            RoleModel role = accountService.findRole(id);
            if(role!=null){
                results[i] = accountService.deleteRole(role);
                i++;
            }
        }
        return results;
    }



    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public GroupJson groupFind(int id ){
        return groupConverter.modelToJson(accountService.findGroup(id));
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<GroupJson> groupList(){
        List<GroupModel> modelList = accountService.findAllGroups();
        List<GroupJson> jsonList = new ArrayList<GroupJson>();
        for (GroupModel model : modelList) {
            jsonList.add(groupConverter.modelToJson(model));
        }
        return jsonList;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public GroupJson groupPersist(GroupJson groupJson){
        // Same create-or-update choice on the converted model's id as the other persist methods,
        // using the group loaded for a nonzero id.
        GroupModel groupModel = groupConverter.jsonToModel(groupJson, groupJson.getId() == 0 ? null : accountService.findGroup(groupJson.getId()));
        if (groupModel.getId() == 0) {
            groupModel = accountService.createGroup(groupModel);
        } else {
            accountService.updateGroup(groupModel);
        }
        return groupJson;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Boolean[] groupRemove(int... ids){
        // Results are packed at the front as in roleRemove, with one trailing null per id that has
        // no group.
        Boolean[] results = new Boolean[ids.length];
        int i=0;
        for (int id : ids) {
            GroupModel group = accountService.findGroup(id);
            if(group!=null){
                results[i] = accountService.deleteGroup(group);
                i++;
            }
        }
        return results;
    }

    @Override
	@Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
	public PolicyJson policyFind(int id ){
        return policyConverter.modelToJson(authorizationService.findPolicy(id));
    }

    @Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public List<PolicyJson> policyList(){
        List<PolicyModel> modelList = authorizationService.findAllPolicys();
        List<PolicyJson> jsonList = new ArrayList<PolicyJson>();
        for (PolicyModel model : modelList) {
            jsonList.add(policyConverter.modelToJson(model));
        }
        return jsonList;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
	public PolicyJson policyPersist(PolicyJson policyJson){
        // The policy is loaded through authorizationService only for a nonzero id; a converted id
        // of 0 leads to createPolicy.
        PolicyModel policyModel = policyConverter.jsonToModel(policyJson, policyJson.getId() == 0 ? null : authorizationService.findPolicy(policyJson.getId()));
        if (policyModel.getId() == 0) {
            policyModel = authorizationService.createPolicy(policyModel);
        } else {
            authorizationService.updatePolicy(policyModel);
        }
        return policyJson;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Boolean[] policyRemove(int... ids){
        // Packs delete results at the front in order of found policies, leaving nulls at the end
        // for ids with no policy.
        Boolean[] results = new Boolean[ids.length];
        int i=0;
        for (int id : ids) {
            PolicyModel policy = authorizationService.findPolicy(id);
            if(policy!=null){
                results[i] = authorizationService.deletePolicy(policy);
                i++;
            }
        }
        return results;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = OrganicException.class)
    public void updatePersonOrganization(int personId, int organizationId) throws OrganicException {
        // Any exception from the service, checked or not, is logged at info level and rethrown as
        // OrganicException with the original as its cause. rollbackFor then rolls back this
        // method's own transaction.
        try {
            addressbookService.updatePersonOrganization(personId, organizationId);
        } catch (Exception e) {
            String msg = "cannot delete persons";
            log().info(msg);
            throw new OrganicException(msg, e);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = OrganicException.class)
    public void updateOrganizationData(OrganizationJson organization) throws OrganicException {
        // Converts without loading the stored organization, so the model holds only what the JSON
        // carries, plus the parent loaded here when the parent id is positive.
        OrganizationModel organizationModel = organizationConverter.jsonToModel(organization);
        if (organization.getParentOrganizationId() > 0) {
            organizationModel.setParentOrganization(addressbookService.findOrganization(organization.getParentOrganizationId()));
        }
        // Logs the model's toString at info level before saving.
        log().info(organizationModel.toString());
        // Only the update call is wrapped; a failure while converting or loading the parent
        // propagates as thrown.
        try {
            addressbookService.updateOrganization(organizationModel);
        } catch (Exception e) {
            String msg = "cannot update organization";
            log().info(msg);
            throw new OrganicException(msg, e);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = OrganicException.class)
    public void updateOrganizationPersonList(int organizationId, int[] personIds) throws OrganicException {
        // Passes the whole id array in one call; any failure is wrapped in OrganicException, which
        // rolls back the transaction.
        try {
            addressbookService.addOrganizationToPersonCollection(organizationId, personIds);
        } catch (Exception e) {
            String msg = "cannot delete accounts";
            log().info(msg);
            throw new OrganicException(msg, e);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public DatastoreJson<PersonJson> listNotInOrganizationPerson(int organizationId) {
        // organizationId must name an existing organization, since the result of findOrganization
        // is dereferenced without a check.
        List<PersonModel> personList = addressbookService.findPersonList();
        Set<PersonModel> organizationPersonSet = addressbookService.findOrganization(organizationId).getPersonList();
        // Removes each member from the full list. List.remove matches by equals and drops only the
        // first match, so what remains is every person outside the organization: for persons {1,
        // 2, 3} with members {2}, the datastore gets 1 and 3.
        for (PersonModel p : organizationPersonSet) {
            personList.remove(p);
        }
        // The datastore is built with the IDENTIFIER and LABEL constants of DatastoreJson, and
        // items keep the order of the remaining list.
        DatastoreJson<PersonJson> personDatastore = new DefaultDatastoreJson<PersonJson>(DatastoreJson.IDENTIFIER, DatastoreJson.LABEL);
        for (PersonModel p : personList) {
            personDatastore.addItem(personConverter.modelToJson(p));
        }
        return personDatastore;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public DatastoreJson<PersonJson> listInOrganizationPerson(int organizationId) {
        // Iterates the organization's person set, so item order follows that set's iteration
        // order; organizationId must name an existing organization.
        Set<PersonModel> organizationPersonSet = addressbookService.findOrganization(organizationId).getPersonList();
        DatastoreJson<PersonJson> personDatastore = new DefaultDatastoreJson<PersonJson>(DatastoreJson.IDENTIFIER, DatastoreJson.LABEL);
        for (PersonModel p : organizationPersonSet) {
            personDatastore.addItem(personConverter.modelToJson(p));
        }
        return personDatastore;

    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void deleteOrganizationPersonCollection(int organizationId, int[] personIds) throws OrganicException {
        // Has no try block, so exceptions propagate as thrown. rollbackFor is not set, so Spring's
        // defaults apply: runtime exceptions and errors roll back, checked exceptions do not.
        addressbookService.deleteOrganizationPersonCollection(organizationId, personIds);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = OrganicException.class)
    public void updateRoleAccountList(int roleId, int[] accountIds) throws OrganicException {
        try {
            // The role and every account are loaded inside the try, so a failure at any step,
            // including a lookup, is wrapped and rolls back the links already added in this call.
            RoleModel role = accountService.findRole(roleId);
            for (int accountId : accountIds) {
                accountService.addRoleToAccount(accountService.findAccount(accountId), role);
            }
        } catch (Exception e) {
            String msg = "cannot add accounts";
            log().info(msg);
            throw new OrganicException(msg, e);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public DatastoreJson<AccountJson> listNotInRoleAccount(int roleId) {
        List<AccountModel> accountList = accountService.findAllAccounts();
        // Subtracts the role's accounts from all accounts by equals, leaving those without this
        // role; roleId must name an existing role.
        List<AccountModel> roleAccountList = accountService.findRole(roleId).getAccountList();
        for (AccountModel account : roleAccountList) {
            accountList.remove(account);
        }
        DatastoreJson<AccountJson> accountDatastore = new DefaultDatastoreJson<AccountJson>(DatastoreJson.IDENTIFIER, DatastoreJson.LABEL);
        for (AccountModel account : accountList) {
            accountDatastore.addItem(accountConverter.modelToJson(account));
        }
        return accountDatastore;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public DatastoreJson<AccountJson> listInRoleAccount(int roleId) {
        // Items follow the order of the role's account list.
        List<AccountModel> roleAccountList = accountService.findRole(roleId).getAccountList();
        DatastoreJson<AccountJson> accountDatastore = new DefaultDatastoreJson<AccountJson>(DatastoreJson.IDENTIFIER, DatastoreJson.LABEL);
        for (AccountModel account : roleAccountList) {
            accountDatastore.addItem(accountConverter.modelToJson(account));
        }
        return accountDatastore;

    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void deleteRoleAccountCollection(int roleId, int[] accountIds) throws OrganicException {
        // Unlinks both sides of each role-account pair: the account leaves the role's list, the
        // role leaves the account's list, and the account is saved. The role is saved once after
        // the loop. Every accountId must name an existing account, since the loaded account is
        // dereferenced.
        RoleModel role = accountService.findRole(roleId);
        List<AccountModel> roleAccountList = role.getAccountList();
        for (int accountId : accountIds) {
            AccountModel account = accountService.findAccount(accountId);
            roleAccountList.remove(account);
            account.getRoleList().remove(role);
            accountService.updateAccount(account);
        }
        accountService.updateRole(role);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = OrganicException.class)
    public void updateGroupAccountList(int groupId, int[] accountIds) throws OrganicException {
        try {
            // The group and every account are loaded inside the try, so any failure, a lookup
            // included, becomes OrganicException and rolls back the memberships added so far.
            GroupModel group = accountService.findGroup(groupId);
            for (int accountId : accountIds) {
                accountService.addAccountToGroup(accountService.findAccount(accountId), group);
            }
        } catch (Exception e) {
            String msg = "cannot add accounts";
            log().info(msg);
            throw new OrganicException(msg, e);
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public DatastoreJson<AccountJson> listNotInGroupAccount(int groupId) {
        List<AccountModel> accountList = accountService.findAllAccounts();
        // Same subtraction as listNotInRoleAccount, using the group's accounts; groupId must name
        // an existing group.
        List<AccountModel> groupAccountList = accountService.findGroup(groupId).getAccountList();
        for (AccountModel account : groupAccountList) {
            accountList.remove(account);
        }
        DatastoreJson<AccountJson> accountDatastore = new DefaultDatastoreJson<AccountJson>(DatastoreJson.IDENTIFIER, DatastoreJson.LABEL);
        for (AccountModel account : accountList) {
            accountDatastore.addItem(accountConverter.modelToJson(account));
        }
        return accountDatastore;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
    public DatastoreJson<AccountJson> listInGroupAccount(int groupId) {
        // Items follow the order of the group's account list.
        List<AccountModel> groupAccountList = accountService.findGroup(groupId).getAccountList();
        DatastoreJson<AccountJson> accountDatastore = new DefaultDatastoreJson<AccountJson>(DatastoreJson.IDENTIFIER, DatastoreJson.LABEL);
        for (AccountModel account : groupAccountList) {
            accountDatastore.addItem(accountConverter.modelToJson(account));
        }
        return accountDatastore;

    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void deleteGroupAccountCollection(int groupId, int[] accountIds) throws OrganicException {
        // Mirrors deleteRoleAccountCollection for groups. Each account is removed from the group's
        // list and the group from the account's list before the account is saved, and the group is
        // saved after the loop.
        GroupModel group = accountService.findGroup(groupId);
        List<AccountModel> groupAccountList = group.getAccountList();
        for (int accountId : accountIds) {
            AccountModel account = accountService.findAccount(accountId);
            groupAccountList.remove(account);
            account.getGroupList().remove(group);
            accountService.updateAccount(account);
        }
        accountService.updateGroup(group);
    }

	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
	public AccountJson accountFindByLogin(String login) {
		// Returns null for an unknown login instead of passing null to the converter.
		AccountModel account = accountService.findAccountByLogin(login);
		return account == null ? null : accountConverter.modelToJson(account);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
	public OrganizationJson organizationFind(String code) {
		// Overload of organizationFind that looks up by code; a code with no match gives null.
		OrganizationModel organization = addressbookService.findOrganizationByCode(code);
		return organization == null ? null : organizationConverter.modelToJson(organization);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW, readOnly = true)
	public List<PolicyJson> policyList(int resourceId) {
		// Converts each policy with PolicyJson.fromModel rather than through policyConverter, and
		// keeps the order that listPolicies returns.
		List<PolicyModel> list = authorizationService.listPolicies(resourceId);
	    List<PolicyJson> jsonList = new ArrayList<PolicyJson>();
	    for (PolicyModel model : list) {
	    	PolicyJson json = new PolicyJson();
	    	json.fromModel(model);
	        jsonList.add(json);
	    }
	    return jsonList;
	}

}
