/*
 * Implements the account service over three DAOs and keeps the many-to-many links between
 * accounts, groups and roles in step on both sides. Every public method is Spring-transactional
 * with MANDATORY propagation, so the caller must already hold a transaction; Spring throws if
 * there is none, and all DAO calls in one method share that transaction. Link methods change the
 * in-memory lists of both entities and then write both through their DAOs. Deleting a group or a
 * role first runs private helpers that strip its links, and only then deletes the row. Role
 * listing merges the roles an account holds directly with those it inherits through its groups.
 */
package mic.organic.aaa.spi;

import java.util.ArrayList;
import java.util.List;

import mic.organic.aaa.dao.AccountDao;
import mic.organic.aaa.dao.GroupDao;
import mic.organic.aaa.dao.RoleDao;
import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.PersonModel;
import mic.organic.aaa.model.RoleModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("accountService")
public class AccountServiceImpl implements AccountService {

    /**
     * Static, so one logger is shared by every instance of this class; it is filled lazily by
     * log().
     */
    private static Logger logger;

    @Autowired
    private AccountDao accountDao;

    @Autowired
    private GroupDao groupDao;

    @Autowired
    private RoleDao roleDao;

    /**
     * The first call names the logger after the runtime class and stores it in the static field;
     * later calls, from any instance, return that same logger.
     */
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    public void setLoginPattern(String accountIdPattern) {
    }

    public void setLoginExclude(String accountIdExclude) {
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public AccountModel createAccount(AccountModel account, PersonModel person) {

        // The person is attached before delegating. The self-call to createAccount(account) does
        // not go back through the Spring proxy, so it simply runs inside the caller's transaction.
        account.setPerson(person);

        return createAccount(account);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public AccountModel createAccount(AccountModel account) {

        // The DAO's return value is not used; the caller gets back the same instance it passed in.
        accountDao.create(account);

        return account;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public boolean deleteAccount(AccountModel account) {
        return accountDao.delete(account);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public AccountModel updateAccount(AccountModel account) {
        return accountDao.update(account);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public AccountModel findAccount(int accountId) {
        return accountDao.find(accountId);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public List<AccountModel> findAllAccounts() {
        return accountDao.findAll();
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public AccountModel findAccountByLogin(String login) {
        return accountDao.findByLogin(login);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public GroupModel createGroup(GroupModel group) {
        return groupDao.create(group);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public boolean deleteGroup(GroupModel group) {
        // Links are cleared from both sides and persisted before the group row is deleted:
        // accounts first, then roles.
        removeAllAccountsFromGroup(group);
        removeAllRolesFromGroup(group);
        return groupDao.delete(group);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public GroupModel updateGroup(GroupModel group) {
        return groupDao.update(group);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public GroupModel findGroup(int groupId) {
        return groupDao.find(groupId);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public GroupModel findGroupByCode(String groupName) {
        return groupDao.findByCode(groupName);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public List<GroupModel> findAllGroups() {
        return groupDao.findAll();
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public List<GroupModel> findGroupsOfAccount(String login) {
        return groupDao.findByAccount(login);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public GroupModel addAccountToGroup(AccountModel account, GroupModel group) {
        // The link is added only when the account does not already list the group (by equals), so
        // repeated calls leave a single link. Only the account side is checked, and both entities
        // are written back only when something changed.
        if (!account.getGroupList().contains(group)) {
            account.getGroupList().add(group);
            group.getAccountList().add(account);
            accountDao.update(account);
            groupDao.update(group);
        }
        return group;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public GroupModel removeAccountFromGroup(AccountModel account, GroupModel group) {
        // There is no membership check: List.remove on an absent element does nothing, but both
        // entities are still written back.
        account.getGroupList().remove(group);
        group.getAccountList().remove(account);
        accountDao.update(account);
        groupDao.update(group);
        return group;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public RoleModel createRole(RoleModel role) {
        return roleDao.create(role);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public boolean deleteRole(RoleModel role) {
        // The accounts helper reloads the role by its id and works on that loaded instance, while
        // the groups helper works on the instance passed in; both finish before the role row is
        // deleted.
        removeAllAccountsFromRole(role.getId());
        removeAllGroupsFromRole(role);
        return roleDao.delete(role);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public RoleModel updateRole(RoleModel role) {
        return roleDao.update(role);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public RoleModel findRole(int roleId) {
        return roleDao.find(roleId);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public RoleModel findRoleByCode(String code) {
        return roleDao.findByCode(code);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public List<RoleModel> findAllRoles() {
        return roleDao.findAll();
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY, readOnly = true)
    public List<RoleModel> listRoleOfAccount(AccountModel account) {
        // The result starts with the account's own roles as they are, then appends each group role
        // not already present by equals. Example: own roles [A] and groups holding [A, B] and [B,
        // C] give [A, B, C], with the directly held roles first.
        List<RoleModel> list = new ArrayList<RoleModel>();
        list.addAll(account.getRoleList());

        for (GroupModel group : account.getGroupList()) {
            for (RoleModel role : group.getRoleList()) {
                if (!list.contains(role)) {
                    list.add(role);
                }
            }
        }

        return list;
    }

    /**
     * Will remove all the group of a specific account.
     *
     * @param account
     * @return
     */
    private boolean removeAllGroupsFromAccount(AccountModel account) {
        List<GroupModel> accountGroupList = account.getGroupList();

        for (GroupModel g : accountGroupList) {
            g.getAccountList().remove(account);
            groupDao.update(g);
        }

        account.setGroupList(new ArrayList<GroupModel>());

        accountDao.update(account);

        return true;
    }

    /**
     * Will remove all the roles of a specific account.
     *
     * @param account
     * @return
     */
    private boolean removeAllRolesFromAccount(AccountModel account) {
        List<RoleModel> accountRoleList = account.getRoleList();

        for (RoleModel role : accountRoleList) {
            role.getAccountList().remove(account);
            roleDao.update(role);
        }

        account.setRoleList(new ArrayList<RoleModel>());

        accountDao.update(account);
        return true;
    }

    /**
     * Will remove all the groups of a specific role.
     *
     * @param role
     * @return
     */
    private boolean removeAllGroupsFromRole(RoleModel role) {
        // Removes the role from each group's role list and saves that group, then gives the role a
        // new empty group list and saves the role; it returns true in every case.
        List<GroupModel> roleGroupList = role.getGroupList();

        for (GroupModel g : roleGroupList) {
            g.getRoleList().remove(role);
            groupDao.update(g);
        }

        role.setGroupList(new ArrayList<GroupModel>());

        roleDao.update(role);
        return true;
    }

    /**
     * Will remove all the accounts of a specific role.
     *
     * @param roleId
     * @return
     */
    private boolean removeAllAccountsFromRole(int roleId) {
        // The role is loaded by id here, so the unlinking works on the DAO's instance rather than
        // on one supplied by a caller.
        RoleModel role = roleDao.find(roleId);

        List<AccountModel> roleAccountList = role.getAccountList();

        for (AccountModel account : roleAccountList) {
            account.getRoleList().remove(role);
            accountDao.update(account);
        }

        role.setAccountList(new ArrayList<AccountModel>());

        roleDao.update(role);
        return true;
    }

    /**
     * Will remove all the roles of a specific group.
     *
     * @param group
     * @return
     */
    private boolean removeAllRolesFromGroup(GroupModel group) {
        List<RoleModel> groupRoleList = group.getRoleList();

        // Same pattern as the other helpers: each related entity is unlinked and saved first, then
        // the owner gets an empty list and is saved last.
        for (RoleModel role : groupRoleList) {
            role.getGroupList().remove(group);
            roleDao.update(role);
        }

        group.setRoleList(new ArrayList<RoleModel>());

        groupDao.update(group);
        return true;
    }

    /**
     * Will remove all the accounts of a specific group.
     *
     * @param group
     * @return
     */
    private boolean removeAllAccountsFromGroup(GroupModel group) {
        List<AccountModel> groupAccountList = group.getAccountList();

        // Each account loses the group from its list and is saved; the group's own account list is
        // replaced afterwards, so the list being iterated is not changed during the loop.
        for (AccountModel account : groupAccountList) {
            account.getGroupList().remove(group);
            accountDao.update(account);
        }

        group.setAccountList(new ArrayList<AccountModel>());

        groupDao.update(group);
        return true;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public RoleModel removeRoleFromAccount(AccountModel account, RoleModel role) {
        // Mirrors removeAccountFromGroup with no membership check, but returns the role instead of
        // a group.
        account.getRoleList().remove(role);
        role.getAccountList().remove(account);
        accountDao.update(account);
        roleDao.update(role);
        return role;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void addRoleToAccount(AccountModel account, RoleModel role) {
        if (!account.getRoleList().contains(role)) {
            // An id of 0 marks a role that has not been stored yet, so it is created before it is
            // linked. A role the account already holds is skipped entirely, whether it is stored
            // or not.
            if (role.getId() == 0) {
                createRole(role);
            }

            account.getRoleList().add(role);
            role.getAccountList().add(account);
            accountDao.update(account);
            roleDao.update(role);
        }

    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void addRolesToAccount(AccountModel account, RoleModel... roles) {
        // Each role goes through addRoleToAccount, so duplicate and unsaved roles are handled one
        // by one; an empty varargs array does nothing.
        for (RoleModel role : roles) {
            addRoleToAccount(account, role);
        }
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public GroupModel removeRoleFromGroup(RoleModel role, GroupModel group) {
        role.getGroupList().remove(group);
        group.getRoleList().remove(role);
        roleDao.update(role);
        groupDao.update(group);

        return group;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public GroupModel addRoleToGroup(RoleModel role, GroupModel group) {
        // Membership is checked on the group side only; both sides are then updated and saved.
        if (!group.getRoleList().contains(role)) {
            role.getGroupList().add(group);
            group.getRoleList().add(role);

            roleDao.update(role);
            groupDao.update(group);
        }

        return group;
    }
}
