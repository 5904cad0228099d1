package mic.organic.aaa.model;

/**
 * The name() of each constant, such as ROLE_USER, is its text form.
 */
public enum Role {

	ROLE_VOICEMAIL, // simple user of the platform voicemail
	ROLE_USER, // simple user of the platform
	ROLE_ADMIN;

}
