/*
 * Service contract for creating, updating, deleting and finding accounts, groups and roles, and
 * for changing the many-to-many links among them. Lookups work by numeric id, by login or code, or
 * over all records.
 */
package mic.organic.aaa.spi;

import java.util.List;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.PersonModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.core.Service;

/**
 * AccountService provides methods to manage accounts, groups and roles.
 */
public interface AccountService extends Service {

    public static final String SERVICE_NAME = "accountService";

    AccountModel createAccount(AccountModel account, PersonModel person);

    AccountModel createAccount(AccountModel account);

    AccountModel updateAccount(AccountModel account);

    boolean deleteAccount(AccountModel account);

    AccountModel findAccount(int idAccount);

    List<AccountModel> findAllAccounts();

    AccountModel findAccountByLogin(String userName);

    GroupModel createGroup(GroupModel group);

    boolean deleteGroup(GroupModel group);

    GroupModel updateGroup(GroupModel group);

    GroupModel findGroup(int idGroup);

    GroupModel findGroupByCode(String nameGroup);

    List<GroupModel> findAllGroups();

    /**
     * Takes a login name rather than an account object.
     */
    List<GroupModel> findGroupsOfAccount(String userName);
    
    // ManyToMany Account/Group

    GroupModel addAccountToGroup(AccountModel account, GroupModel group);

    /**
     * Like addAccountToGroup, this returns the group. The link itself is owned by
     * AccountModel.groupList, and GroupModel.accountList is the inverse side.
     */
    GroupModel removeAccountFromGroup(AccountModel account, GroupModel group);

    RoleModel createRole(RoleModel role);

    boolean deleteRole(RoleModel role);

    RoleModel updateRole(RoleModel role);

    RoleModel findRole(int idRole);

    RoleModel findRoleByCode(String nameRole);

    List<RoleModel> findAllRoles();
    
    // ManyToMany Role/Group

    GroupModel addRoleToGroup(RoleModel role, GroupModel group);

    /**
     * Role-group links are owned by RoleModel.groupList and mirrored by GroupModel.roleList.
     */
    GroupModel removeRoleFromGroup(RoleModel role, GroupModel group);

    // ManyToMany Role/Account
    
    List<RoleModel> listRoleOfAccount(AccountModel account);

    RoleModel removeRoleFromAccount(AccountModel account, RoleModel role);

    void addRoleToAccount(AccountModel account, RoleModel role);
    
    /**
     * Varargs form of addRoleToAccount that takes several roles at once; role-account links are
     * owned by AccountModel.roleList.
     */
    void addRolesToAccount(AccountModel account, RoleModel ... roles);

}
