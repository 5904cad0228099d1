/*
 * Extends the Struts FreeMarker manager so every template also sees the skin service, the session,
 * the configuration and the message service under configurable names. It also adds the dojo
 * settings and a debug flag. The four services are optional beans, and any that is absent is left
 * out of the model. Key names and dojo values are set through the setters before templates render.
 */
package mic.organic.web.struts2;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mic.organic.core.OrganicConfiguration;
import mic.organic.core.OrganicSession;
import mic.organic.l10n.MessageService;
import mic.organic.web.spi.SkinService;

import org.apache.struts2.views.freemarker.FreemarkerManager;
import org.apache.struts2.views.freemarker.ScopesHashModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(OrganicFreemarkerManager.SERVICE_NAME)
public class OrganicFreemarkerManager extends FreemarkerManager {

    private static Logger logger;
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    public static final String SERVICE_NAME = "organicFreemarkerManager";

    private static final String SKIN_KEY = "skin";
    private static final String SESSION_KEY = "organicSession";
    private static final String CONFIGURATION_KEY = "organicConfiguration";

    /**
     * message service
     @see mic.organic.l10n.MessageService
     */
    private static final String MESSAGE_KEY = "m";

    /**
     * A missing bean leaves this null and keeps its key out of the model, so templates see that
     * variable as undefined.
     */
    @Autowired(required=false)
    private SkinService skinService;
    
    @Autowired(required=false)
    private OrganicSession organicSession;

    @Autowired(required=false)
    private OrganicConfiguration organicConfiguration;

    @Autowired(required=false)
    private MessageService messageService;

    private String skinKey = SKIN_KEY;
    private String sessionKey = SESSION_KEY;
    private String configurationKey = CONFIGURATION_KEY;
    /**
     * Templates reach the message service as m unless setMessageKey changes the name.
     */
    private String messageKey = MESSAGE_KEY;

    /**
     * Points into the skin servlet's /r path; a template asking for dojoBase plus /dojo/dojo.js
     * makes the servlet look up dojo150/dojo/dojo.js in the skin locations.
     */
    private String dojoBase = "/r/dojo150";
    private String dojoTheme = "claro";

    /**
     * debug mode exposed to templates
     */
    private boolean debug = false;

    public void setSkinKey(String skinKey) {
        this.skinKey = skinKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setConfigurationKey(String configurationKey) {
        this.configurationKey = configurationKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setDojoBase(String dojoBase) {
        this.dojoBase = dojoBase;
    }

    public void setDojoTheme(String dojoTheme) {
        this.dojoTheme = dojoTheme;
    }

    /**
     * enable debug mode for templates
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    protected void populateContext(ScopesHashModel model,
                                   ValueStack stack,
                                   Object action,
                                   HttpServletRequest request,
                                   HttpServletResponse response) {

        // Base entries go in first, so the puts below replace any entry with the same name.
        super.populateContext(model, stack, action, request, response);
        if (skinService!=null) {
            model.put(skinKey, skinService);
        }
        if (organicSession!=null) {
            model.put(sessionKey, organicSession);
        }
        if (organicConfiguration!=null) {
            model.put(configurationKey, organicConfiguration);
        }
        if (messageService!=null) {
            model.put(messageKey, messageService);
        }

        // expose dojo javascript engine parameters
        model.put("dojoBase", dojoBase);
        model.put("dojoTheme", dojoTheme);
        // These three are put every time, unlike the services, so templates can rely on dojoBase,
        // dojoTheme and debug being present.
        model.put("debug", debug);
    }
}
