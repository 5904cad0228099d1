/*
 * Holds string arrays for operating system, browser and bot, set only through the package-private
 * constructor. The indexed getters read straight from the arrays. Only getBot(int) checks for a
 * null array, returning null. toString reflects over the fields in short-prefix style.
 */
package mic.organic.util;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Generic representation of User-Agent.
 */
public class UserAgent {

	private static final String[] excludes = null;

	private String[] os;
	private String[] browser;
	private String[] bot;
	
	UserAgent(String[] os, String[] browser, String[] bot) {
		this.os = os;
		this.browser = browser;
		this.bot = bot;
	}

	@Override
	public String toString() {
		ReflectionToStringBuilder builder = new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		if (excludes != null) {
			builder.setExcludeFieldNames(excludes);
		}
		return builder.toString();
	}

	public String[] getOs() {
		return os;
	}

	public String[] getBrowser() {
		return browser;
	}

	public String[] getBot() {
		return bot;
	}

	public String getOs(int i) {
		return os[i];
	}

	public String getBrowser(int i) {
		return browser[i];
	}

	public String getBot(int i) {
		return bot != null ? bot[i] : null;
	}
};
