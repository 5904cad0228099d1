/*
 * Static factory methods that assemble model objects for addresses, organizations, people, groups,
 * roles, accounts and actions. Shorter overloads fill in or derive missing values and delegate to
 * the longer ones. For example, the five-argument buildPerson builds a display name and passes
 * through the six-argument form to the nine-argument one.
 */
package mic.organic.aaa.spi;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.ActionModel;
import mic.organic.aaa.model.AddressModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.OrganizationModel;
import mic.organic.aaa.model.PersonModel;
import mic.organic.aaa.model.RoleModel;

public class AaaBuilder {

	// Address
	public static AddressModel buildAddress(final String uri) {
		// Every address built here has type EMAIL, whatever the uri holds.
		return new AddressModel(AddressModel.AddressType.EMAIL, uri);
	}

	// Organization
	public static OrganizationModel buildOrganization(final String code, final String email, final String info) {
		OrganizationModel organization = new OrganizationModel();
		organization.setCode(code);
		organization.setInfo(info);
		organization.setEmail(email);
		return organization;
	}

	public static OrganizationModel buildOrganization(final String name, final String emailDomain) {
		// Derives the email by lowercasing the name and removing all whitespace before the @. For
		// example, the name "Blue Team" gives the local part blueteam and the info "Blue Team
		// description". The name must be non-null.
		return buildOrganization(name, name.toLowerCase().replaceAll("\\s", "") + "@"
				+ emailDomain, name + " description");
	}

	// Person
	public static PersonModel buildPerson(final String firstName, final String lastName, final String displayName,
	    final String title, final String phone, final String extension, final String email, final String roleDescription,
	    OrganizationModel organization) {
	  PersonModel person = new PersonModel();
	  person.setFirstName(firstName);
	  person.setLastName(lastName);
    person.setDisplayName(displayName);
	  person.setTitle(title);
	  person.setPhone(phone);
	  person.setExtension(extension);
	  person.setEmail(email);
	  person.setOrganization(organization);
	  return person;
	}
	
	public static PersonModel buildPerson(final String firstName, final String lastName, final String displayName,
      final String phone, final String extension, final String email) {
    // Sets the title to an empty string and leaves the role description and organization null.
    return buildPerson(firstName, lastName, displayName, "",
        phone, extension, email, null, null);
  }

	public static PersonModel buildPerson(final String firstName, final String lastName, final String phone,
	    final String extension, final String email) {
		// The display name is the first and last names joined by one space; for example, "Ann" and
		// "Lee" give "Ann Lee".
		return buildPerson(firstName, lastName, firstName + " " + lastName, phone, extension, email);
	}

	// Group
	public static GroupModel buildGroup(final String name) {
		return new GroupModel(name);
	}

	// Role
	public static RoleModel buildRole(final String name, String label) {
		RoleModel role = new RoleModel(name);
		role.setLabel(label);
		return role;
	}
	
	public static AccountModel buildAccount(final String login, final String password, final String firstName,
	    final String lastName, final String phone, final String extension, final String email) {
	  // The account gets a new person built from the same names and contact data, and AccountModel
	  // cascades persist to that person.
	  PersonModel person = buildPerson(firstName, lastName, phone, extension, email);
	  AccountModel account = new AccountModel(login, password, person);
	  account.setDisplayName(firstName + " " + lastName);
	  return account;
	}
	  
  public static AccountModel buildAccountNew(final String login, final String password, final String firstName,
      final String lastName, final String phone, final String extension, final String email) {
    // Unlike buildAccount, this links no person and stores the email on the account itself.
    AccountModel account = new AccountModel(login, password);
    account.setEmail(email);
    account.setDisplayName(firstName + " " + lastName);
    return account;
  }

	public static AccountModel buildAccount(final String login, final String password, final String firstName,
	    final String lastName, final String phone, final String extension, final String email,
	    OrganizationModel organization) {
		AccountModel account = buildAccount(login, password, firstName, lastName, phone, extension, email);
		// getPerson is non-null here because the delegated buildAccount always attaches a person.
		account.getPerson().setOrganization(organization);
		return account;
	}

	// Permission
	public static ActionModel buildPermission(final String name, final String label, final String description) {
		// Built from the name and label, so a null label falls back to the name inside
		// ActionModel; the description is set afterwards.
		ActionModel permission = new ActionModel(name, label);
		permission.setDescription(description);
		return permission;
	}
}
