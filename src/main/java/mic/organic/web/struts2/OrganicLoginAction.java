/*
 * Prototype-scoped Struts action that loads the account of the user Spring Security has
 * authenticated into the organic session, but only when the session holds no account yet. Every
 * entry point returns SUCCESS whether or not an account was found, so failures show only in the
 * log.
 */
package mic.organic.web.struts2;

import com.opensymphony.xwork2.Action;

import mic.organic.aaa.dao.AccountDao;
import mic.organic.aaa.model.AccountModel;
import mic.organic.core.OrganicSessionImpl;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

@Service("organicLoginAction")
@Scope("prototype")
public class OrganicLoginAction implements Action {

    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    @Autowired
    private OrganicSessionImpl<AccountModel> organicSession;

    @Autowired(required=false)
    private AccountDao accountDao;

    /**
     * The default action method performs the account binding.
     */
    public String execute() {
        return login();
    }

    /**
     * Returns SUCCESS without touching the session.
     */
    public String bind() {
        return SUCCESS;
    }

    public String login() {
        if (organicSession==null) {
            log().warn("no session at all");
        } else if (organicSession.getAccount() == null) {
            SecurityContext securityContext = SecurityContextHolder.getContext();
            Authentication authentication = securityContext.getAuthentication();
            if (authentication!=null && StringUtils.isNotBlank(authentication.getName())) {

                log().debug("authentication.name={}", authentication.getName());
                if (accountDao!=null) {
                    try {
                        // Whatever findByLogin returns is stored; an exception leaves the session
                        // as it was and is only logged.
                        AccountModel account = accountDao.findByLogin(authentication.getName());
                        organicSession.setAccount(account);
                        organicSession.refreshAuthenticationContext();
                    } catch (Exception e) {
                        log().warn("cannot find user for login={}: {}", authentication.getName(), e.getMessage());
                    }
                } else {
                    log().warn("accountDao is null, no user profile is loaded");
                }
            }
        }
        return SUCCESS;
    }

}
