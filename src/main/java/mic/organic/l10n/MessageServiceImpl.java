/*
 * Resolves message keys through Spring's MessageSource and falls back to the key wrapped in ===
 * markers when no message is found. The overloads without a locale use the JVM default locale. A
 * static reference lets code outside Spring reach the service through getInstance.
 */
package mic.organic.l10n;

import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * MessageService for internationalization.
 *
 */
@Service("messageService")
public class MessageServiceImpl implements MessageService {
	private static Logger logger;
	private static final String DEFAULT_MESSAGE = "=== MESSAGE KEY NOT AVAILABLE ===";
	private static MessageService messageServiceImpl;

	@Autowired
	private MessageSource messageSource;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	/**
	 * The container's instance, once its messageSource is set, is the one getInstance returns.
	 */
	@PostConstruct
	public void register() {
		messageServiceImpl = this;
	}

	public static MessageService getInstance() {
		if (messageServiceImpl == null) {
			messageServiceImpl = new MessageServiceImpl();
		}
		return messageServiceImpl;
	}

	@Override
	public String t(String code, Object[] args, Locale locale) {
		// The fallback embeds the key, so a missing key "user.name" yields "=== user.name ===".
		return messageSource.getMessage(code, args, "=== " + code + " ===", locale);
	}

	@Override
	public String t(String messageKey, List<String> args) {
		// The list must not be null; its strings become the placeholder arguments {0}, {1} and so
		// on.
		return this.t(messageKey, args.toArray(), Locale.getDefault());
	}

	@Override
	public String t(String messageKey) {
		return this.t(messageKey, null, Locale.getDefault());
	}

	@Override
	public String ta(String messageKey, Object... args) {
		return this.t(messageKey, args, Locale.getDefault());
	}
}
