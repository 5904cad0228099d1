/*
 * Exposes account, group, role and organization administration as JSON-RPC calls. Struts publishes
 * each @SMDMethod in the service description, and the prototype scope makes Spring build a fresh
 * instance on each lookup. Some calls go straight to AccountService and convert models with
 * AccountConverter or with the JSON classes' own constructors and toModel. Others are handed whole
 * to AaaGateway. Update calls load the stored model first and overlay the incoming JSON, so fields
 * the JSON does not set keep their stored values, while list calls wrap their results in a
 * DefaultDatastoreJson with a per-store id and name.
 */
package mic.organic.gateway;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.Preparable;

import java.util.List;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.aaa.spi.AccountService;
import mic.organic.core.OrganicException;
import mic.organic.json.AccountJson;
import mic.organic.json.GroupJson;
import mic.organic.json.OrganizationJson;
import mic.organic.json.PersonJson;
import mic.organic.json.RoleJson;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.json.annotations.SMDMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("aaaSmd")
@Scope("prototype")
public class AaaSmd implements Action, Preparable {

	// --- logging ---

	private static Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	// --- utility components ---

	@Autowired
	private AccountService accountService;

	@Autowired
	private AaaGateway aaaGateway;

	@Autowired
	private AccountConverter accountConverter;

	// --- struts (Action, Preparable) event methods ---

	@Override
	public void prepare() throws Exception {
	}

	/**
	 * No work is done here; the business operations are reached as SMD methods, and execute only
	 * yields the success result.
	 */
	@Override
	public String execute() throws Exception {
		return "success";
	}

	// --- business methods ---

	// -------------------------
	// account store
	// -------------------------

	@SMDMethod
	public AccountJson findAccount(int accountId) {
		// The one-argument modelToJson lets AccountConverter create a new AccountJson, and that
		// converter does not copy the password into it.
		return this.accountConverter.modelToJson(this.accountService.findAccount(accountId));
	}

	@SMDMethod
	public void changePassword(int accountId, String oldPwd, String newPwd) throws Exception {
		AccountModel account = this.accountService.findAccount(accountId);
		// StringUtils.equals is null-safe, so a stored null password matches only a null oldPwd.
		// Example: with stored "abc", oldPwd "abd" throws and nothing is written, while oldPwd
		// "abc" sets newPwd and saves it through updateAccount.
		if (!StringUtils.equals(account.getPassword(), oldPwd)) {
			throw new OrganicException("the old password does not match");
		}
		account.setPassword(newPwd);
		this.accountService.updateAccount(account);
	}

	@SMDMethod
	public DatastoreJson<AccountJson> listAccount() {
		List<AccountModel> accountList = this.accountService.findAllAccounts();

		// An empty account list yields an empty store, and the two strings become the store's id
		// and name.
		DatastoreJson<AccountJson> accountJsonStore = new DefaultDatastoreJson<AccountJson>("accountStoreId",
				"accountStoreName");

		for (AccountModel account : accountList) {
			accountJsonStore.addItem(this.accountConverter.modelToJson(account));
		}

		return accountJsonStore;
	}

	@SMDMethod
	public void createAccount(AccountJson account) throws OrganicException {
		this.aaaGateway.accountPersist(account);
	}

	@SMDMethod
	public void updateAccountData(AccountJson account) throws OrganicException {
		// The stored account is fetched by the JSON id before the overlay, so code and display
		// name are replaced while a null JSON password leaves the stored one in place.
		AccountModel accountModel = this.accountConverter.jsonToModel(account, this.accountService.findAccount(account.getId()));
		this.accountService.updateAccount(accountModel);
	}

	@SMDMethod
	public void deleteAccountCollection(int[] accountIds) throws OrganicException {
		this.aaaGateway.accountRemove(accountIds);
	}

	@SMDMethod
	public void updateAccountGroupList(int[] groupIds, int accountId) throws OrganicException {
		AccountModel account = this.accountService.findAccount(accountId);
		// Memberships are only added here, never removed, so an empty groupIds array changes
		// nothing; the account is fetched once and reused for every group.
		for (int groupId : groupIds) {
			this.accountService.addAccountToGroup(account, this.accountService.findGroup(groupId));
		}
	}

	@SMDMethod
	public void updateAccountRoleList(int[] roleIds, int accountId) throws OrganicException {
		AccountModel account = this.accountService.findAccount(accountId);
		// Same pattern as the group list: each role id is looked up and added to the already
		// loaded account, and existing roles stay.
		for (int roleId : roleIds) {
			this.accountService.addRoleToAccount(account, this.accountService.findRole(roleId));
		}
	}

	// -------------------------
	// group store
	// -------------------------

	@SMDMethod
	public DatastoreJson<GroupJson> listGroup() {
		List<GroupModel> groupList = this.accountService.findAllGroups();

		DatastoreJson<GroupJson> groupJsonStore = new DefaultDatastoreJson<GroupJson>("groupStoreId",
				"groupStoreName");

		for (GroupModel group : groupList) {
			// Groups are converted through the GroupJson constructor, not through GroupConverter.
			groupJsonStore.addItem(new GroupJson(group));
		}

		return groupJsonStore;
	}

	@SMDMethod
	public GroupJson findGroup(int groupId) {
		return new GroupJson(this.accountService.findGroup(groupId));
	}

	@SMDMethod
	public void createGroup(GroupJson group) {
		this.aaaGateway.groupPersist(group);
	}

	@SMDMethod
	public void updateGroupData(GroupJson group) throws OrganicException {
		GroupModel groupModel = this.accountService.findGroup(group.getId());
		// toModel writes the JSON fields onto the model loaded just above, and updateGroup then
		// saves that same instance.
		group.toModel(groupModel);

		this.accountService.updateGroup(groupModel);
	}

	@SMDMethod
	public void deleteGroupCollection(int[] groupIds) throws OrganicException {
		this.aaaGateway.groupRemove(groupIds);
	}

	@SMDMethod
	public void updateGroupAccountList(int[] accountIds, int groupId) throws OrganicException {
		// The argument order flips here: the gateway takes the owner id first and the id array
		// second, as do the other forwarding calls below.
		this.aaaGateway.updateGroupAccountList(groupId, accountIds);
	}

	@SMDMethod
	public void updateGroupRoleList(int[] roleIds, int groupId) throws OrganicException {
		GroupModel group = this.accountService.findGroup(groupId);
		for (int roleId : roleIds) {
			// addRoleToGroup takes the role first and the group second, the same call
			// updateRoleGroupList makes from the role side.
			this.accountService.addRoleToGroup(this.accountService.findRole(roleId), group);
		}
	}

	// -------------------------
	// role store
	// -------------------------

	@SMDMethod
	public DatastoreJson<RoleJson> listRole() {
		List<RoleModel> roleList = this.accountService.findAllRoles();

		DatastoreJson<RoleJson> roleJsonStore = new DefaultDatastoreJson<RoleJson>("roleStoreId", "roleStoreName");

		for (RoleModel role : roleList) {
			roleJsonStore.addItem(new RoleJson(role));
		}

		return roleJsonStore;
	}

	@SMDMethod
	public RoleJson findRole(int roleId) {
		return new RoleJson(this.accountService.findRole(roleId));
	}

	@SMDMethod
	public void createRole(RoleJson role) {
		// A blank RoleModel is filled from the JSON by toModel before createRole stores it.
		RoleModel roleModel = new RoleModel();
		role.toModel(roleModel);

		this.accountService.createRole(roleModel);
	}

	@SMDMethod
	public void updateRoleData(RoleJson role) throws OrganicException {
		// Unlike createRole, this starts from the stored role, so the overlay keeps whatever
		// toModel does not write.
		RoleModel roleModel = this.accountService.findRole(role.getId());
		role.toModel(roleModel);

		this.accountService.updateRole(roleModel);
	}

	@SMDMethod
	public void deleteRoleCollection(int[] roleIds) throws OrganicException {
		this.aaaGateway.roleRemove(roleIds);
	}

	@SMDMethod
	public void updateRoleGroupList(int[] groupIds, int roleId) throws OrganicException {
		RoleModel role = this.accountService.findRole(roleId);
		for (int groupId : groupIds) {
			this.accountService.addRoleToGroup(role, this.accountService.findGroup(groupId));
		}
	}

	// -------------------------
	// organization store
	// -------------------------

	@SMDMethod
	public OrganizationJson findOrganization(int organizationId) {
		// Organizations are handled entirely by AaaGateway, conversion included, so this section
		// only forwards.
		return this.aaaGateway.organizationFind(organizationId);
	}

	@SMDMethod
	public void createOrganization(OrganizationJson organization) throws OrganicException {
		this.aaaGateway.organizationPersist(organization);
	}

	@SMDMethod
	public void updateOrganizationData(OrganizationJson organization) throws OrganicException {
		this.aaaGateway.updateOrganizationData(organization);
	}

	@SMDMethod
	public void deleteOrganizationCollection(int[] organizationIds) throws OrganicException {
		this.aaaGateway.organizationRemove(organizationIds);
	}

	@SMDMethod
	public void updateOrganizationPersonList(int[] personIds, int organizationId) throws OrganicException {
		this.aaaGateway.updateOrganizationPersonList(organizationId, personIds);
	}

	@SMDMethod
	public void deleteOrganizationPersonCollection(int[] personIds, int organizationId) throws OrganicException {
		this.aaaGateway.deleteOrganizationPersonCollection(organizationId, personIds);
	}

	// -------------------------
	// organization person datagrid
	// -------------------------

	@SMDMethod
	public DatastoreJson<PersonJson> listNotInOrganizationPerson(int organizationId) {
		return this.aaaGateway.listNotInOrganizationPerson(organizationId);
	}

	@SMDMethod
	public DatastoreJson<PersonJson> listInOrganizationPerson(int organizationId) {
		return this.aaaGateway.listInOrganizationPerson(organizationId);
	}

	// -------------------------
	// role account datagrid
	// -------------------------

	@SMDMethod
	public void deleteRoleAccountCollection(int[] accountIds, int roleId) throws OrganicException {
		this.aaaGateway.deleteRoleAccountCollection(roleId, accountIds);
	}

	@SMDMethod
	public DatastoreJson<AccountJson> listNotInRoleAccount(int roleId) {
		return this.aaaGateway.listNotInRoleAccount(roleId);
	}

	@SMDMethod
	public DatastoreJson<AccountJson> listInRoleAccount(int roleId) {
		return this.aaaGateway.listInRoleAccount(roleId);
	}

	@SMDMethod
	public void updateRoleAccountList(int[] accountIds, int roleId) throws OrganicException {
		this.aaaGateway.updateRoleAccountList(roleId, accountIds);
	}

	// -------------------------
	// group account datagrid
	// -------------------------

	@SMDMethod
	public void deleteGroupAccountCollection(int[] accountIds, int groupId) throws OrganicException {
		this.aaaGateway.deleteGroupAccountCollection(groupId, accountIds);
	}

	@SMDMethod
	public DatastoreJson<AccountJson> listNotInGroupAccount(int groupId) {
		return this.aaaGateway.listNotInGroupAccount(groupId);
	}

	@SMDMethod
	public DatastoreJson<AccountJson> listInGroupAccount(int groupId) {
		return this.aaaGateway.listInGroupAccount(groupId);
	}

}
