package mic.organic.testng;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.aaa.spi.AaaBuilder;
import mic.organic.aaa.spi.AccountService;
import mic.organic.core.OrganicException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.testng.AbstractTransactionalTestNGSpringContextTests;

/** Base class for test that use account/roles AAA services. */
public abstract class AbstractAaaTests extends AbstractTransactionalTestNGSpringContextTests {

    /**
     * Static and set on the first call to log(), so all subclasses share one logger named after
     * whichever class called first.
     */
    private static Logger logger;
    
    /** An Organic role code. */
    protected static final String ROLE_A = "A";
    /** An Organic role code. */
    protected static final String ROLE_B = "B";
    /** An Organic role code. */
    protected static final String ROLE_C = "C";
    /** An Organic role code. */
    protected static final String ROLE_D = "D";
    /** An Organic role code. */
    protected static final String ROLE_E = "E";

    protected Logger log() {
        if (logger == null)
            logger = LoggerFactory.getLogger(getClass());
        return logger;
    }

    /** An Organic role. */
    protected RoleModel roleA;
    /** An Organic role. */
    protected RoleModel roleB;
    /** An Organic role. */
    protected RoleModel roleC;
    /** An Organic role. */
    protected RoleModel roleD;
    /** An Organic role. */
    protected RoleModel roleE;

    /** Account service. */
    @Autowired
    protected AccountService accountService;
    
    /** Create a role unless already present, then return it. */
    protected RoleModel createRole(final String code) {
        // Looking the role up first lets tests call this repeatedly without creating duplicates.
        RoleModel role = accountService.findRoleByCode(code);
        if (role == null) {
            role = AaaBuilder.buildRole(code, code);
            accountService.createRole(role);
        }
        return role;
    }

    /** Creates A, B, C, D and E roles. */
    protected void createRoles() {
        roleA = createRole(ROLE_A);
        roleB = createRole(ROLE_B);
        roleC = createRole(ROLE_C);
        roleD = createRole(ROLE_D);
        roleE = createRole(ROLE_E);
    }
    
    /** 
     * Create an account unless already present, then return it.
     * The password is "password".
     */
    protected AccountModel createAccount(final String login) throws OrganicException {
        AccountModel account = accountService.findAccountByLogin(login);
        if (account == null) {
            account = AaaBuilder.buildAccount(login, "password", "Jane", 
                    "Jane Doe", "+0000000", "304", login + "@b.c");
            // The service's returned instance replaces the built one, so callers get what the
            // service produced.
            account = accountService.createAccount(account);
        }
        return account;
    }

    /** Create a 'ta_simple' Account unless it's already present, then return it. */
    protected AccountModel createAccountSimple() throws OrganicException {
        return createAccount("ta_simple");
    }

    /**
     * Creates a 'ta_role' account registered (idempotent).
     * The account has roleA, roleB and roleC.
     */
    protected AccountModel createAccountWithRoles() throws OrganicException {
        // Only the account is checked. If 'ta_role' already exists, nothing is added and the roleA
        // to roleE fields are not assigned by this call.
        AccountModel account = accountService.findAccountByLogin("ta_role");
        if (account == null) {
            // The roles must exist and their fields must be set before they are passed to
            // addRolesToAccount below.
            createRoles();
            account = createAccount("ta_role");
            accountService.addRolesToAccount(account, new RoleModel[] {roleA, roleB, roleC});
        }
        return account;
    }
    
    /**
     * Creates a 'ta_group' account with a 'tg_group' group registered (idempotent). 
     * The account has roleA, roleB and roleC.
     */
    protected AccountModel createAccountWithGroup() throws OrganicException {
        // The account alone decides idempotence. When it exists, the group and role links are
        // assumed to be present and are not rechecked.
        AccountModel account = accountService.findAccountByLogin("ta_group");
        if (account == null) {
            account = createAccount("ta_group");
            final GroupModel group = AaaBuilder.buildGroup("tg_group");
            accountService.createGroup(group);
            // The group is created before roles are linked to it, and the roles are created before
            // they are attached.
            createRoles();
            accountService.addRolesToAccount(account, new RoleModel[] {roleA, roleB, roleC});
            accountService.addRoleToGroup(roleC, group);
            // roleD goes only to the group, so the account holds D through group membership alone.
            // C comes both directly and through the group.
            accountService.addRoleToGroup(roleD, group);
            accountService.addAccountToGroup(account, group);
        }
        return account;
    }

}
