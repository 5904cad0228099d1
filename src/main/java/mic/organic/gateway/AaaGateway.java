package mic.organic.gateway;

import java.util.List;

import mic.organic.core.OrganicException;
import mic.organic.json.AccountJson;
import mic.organic.json.GroupJson;
import mic.organic.json.OrganizationJson;
import mic.organic.json.PersonJson;
import mic.organic.json.PolicyJson;
import mic.organic.json.RoleJson;

/**
 * AAA Gateway Interface
 *
 *
 */
public interface AaaGateway {

	/** common name for gateway from Spring Config */
	public static final String SERVICE_NAME = "aaaService";

	/** find by id item */
	public PersonJson personFind(int id);

	/** read entire table */
	public List<PersonJson> personList();

	/** insert or update */
	public PersonJson personPersist(PersonJson item);

	/** remove list of ids */
	public Boolean[] personRemove(int ... ids);

	/** find by id item */
	public OrganizationJson organizationFind(int id);

	/** read entire table */
	public List<OrganizationJson> organizationList();

	/** insert or update */
	public OrganizationJson organizationPersist(OrganizationJson item);

	/** remove list of ids */
	public Boolean[] organizationRemove(int ... ids);

	/** find by id item */
	public AccountJson accountFind(int id);

	/** read entire table */
	public List<AccountJson> accountList();

	/** insert or update */
	public AccountJson accountPersist(AccountJson item);

	/** remove list of ids */
	public Boolean[] accountRemove(int ... ids);

	/** find by id item */
	public RoleJson roleFind(int id);

	/** read entire table */
	public List<RoleJson> roleList();

	/** insert or update */
	public RoleJson rolePersist(RoleJson item);

	/** remove list of ids */
	public Boolean[] roleRemove(int ... ids);

	/** find by id item */
	public GroupJson groupFind(int id);

	/** read entire table */
	public List<GroupJson> groupList();

	/** insert or update */
	public GroupJson groupPersist(GroupJson item);

	/** remove list of ids */
	public Boolean[] groupRemove(int ... ids);

	/** find by id item */
	public PolicyJson policyFind(int id);

	/** read entire table */
	public List<PolicyJson> policyList();

	/** insert or update */
	public PolicyJson policyPersist(PolicyJson item);

	/** remove list of ids */
	public Boolean[] policyRemove(int ... ids);

	/**
	 * adjoin a person to a organization
	 */
	public void updatePersonOrganization(int personId, int organizationId) throws OrganicException;

	/**
	 * store organization with persons
	 */
	public void updateOrganizationData(OrganizationJson organization) throws OrganicException;

	/**
	 * adjoin or update persons to organization
	 */
	public void updateOrganizationPersonList(int organizationId, int[] ids) throws OrganicException;

	/**
	 * gets all not delivered persons
	 */
	public DatastoreJson<PersonJson> listNotInOrganizationPerson(int organizationId);

	/**
	 * gets all delivered persons of organization
	 */
	public DatastoreJson<PersonJson> listInOrganizationPerson(int organizationId);

	/**
	 * remove persons from organization
	 */
	public void deleteOrganizationPersonCollection(int organizationId, int[] personIds) throws OrganicException;

	/**
	 * remove accounts from role
	 */
	public void deleteRoleAccountCollection(int roleId, int[] accountIds) throws OrganicException;

	/**
	 * gets all not delivered accounts
	 */
	public DatastoreJson<AccountJson> listNotInRoleAccount(int roleId);

	/**
	 * gets all delivered accounts of role
	 */
	public DatastoreJson<AccountJson> listInRoleAccount(int roleId);

	/**
	 * adjoin or update accounts to role
	 */
	public void updateRoleAccountList(int roleId, int[] accountIds) throws OrganicException;

	/**
	 * remove accounts from group
	 */
	public void deleteGroupAccountCollection(int groupId, int[] accountIds) throws OrganicException;

	/**
	 * gets all not delivered accounts
	 */
	public DatastoreJson<AccountJson> listNotInGroupAccount(int groupId);

	/**
	 * gets all delivered accounts of group
	 */
	public DatastoreJson<AccountJson> listInGroupAccount(int groupId);

	/**
	 * adjoin or update accounts to group
	 */
	public void updateGroupAccountList(int groupId, int[] accountIds) throws OrganicException;

	/**
	 * Policies of one owner only; the no-argument policyList() reads the whole table.
	 */
	public List<PolicyJson> policyList(int ownerId);

	/**
	 * Finds an organization by its realm string instead of its numeric id.
	 */
	public OrganizationJson organizationFind(String realm);

	/**
	 * Finds an account by its login name instead of its numeric id.
	 */
	public AccountJson accountFindByLogin(String login);

}
