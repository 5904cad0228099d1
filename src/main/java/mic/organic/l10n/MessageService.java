/*
 * Contract for looking up translated messages by key, with arguments given as an array with a
 * locale, as varargs, as a list, or omitted.
 */
package mic.organic.l10n;

import java.util.List;
import java.util.Locale;

import mic.organic.core.Service;

/**
 * MessageService for internationalization.
 *
 */
public interface MessageService extends Service {
	static final String SERVICE_NAME = "messageService";

	String t(String messageKey, Object[] args, Locale locale);
	String ta(String messageKey, Object... args);
	String t(String messageKey, List<String> args);
	String t(String messageKey);
}
