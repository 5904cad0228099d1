/*
 * JPA entity for an organization in table aborg. It has a code from its base class, free-text
 * contact and postal fields, an optional parent organization of the same type, and the set of
 * people who belong to it. The person set is the inverse side of PersonModel.organization.
 * Membership is stored only when a person's organization is set, so adding to this set alone
 * writes nothing to the database.
 */
package mic.organic.aaa.model;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import mic.organic.core.AbstractCodeModel;

import org.hibernate.annotations.Index;

/**
 * A Hibernate index on the code column backs lookups by code, such as findByCode in the DAOs.
 */
@Entity
@Table(name = "aborg")
@org.hibernate.annotations.Table(appliesTo = "aborg", indexes = @Index(name="aborg_code_idx", columnNames = "code"))
public class OrganizationModel extends AbstractCodeModel {

	/**
	 * Relation properties left out of toString, so printing an organization does not walk into its
	 * people or up the parent chain.
	 */
	private static final String[] organizationExcludes = { "personList", "parentOrganization" };

	private String info;
	private String email;
	private String website;
	private String phone;
	private String fax;
	private String address;
	private String city;
	private String zip;
	private String country;
	private OrganizationModel parentOrganization;
	private Set<PersonModel> personList;

	public OrganizationModel() {
		// The code starts null and is given later through setCode.
		super(null);
		setExcludes(organizationExcludes);
		// Starts with an empty set, so getPersonList on a new organization is not null until
		// setPersonList replaces it.
		personList = new HashSet<>();
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	@ManyToOne
	public OrganizationModel getParentOrganization() {
		return parentOrganization;
	}

	public void setParentOrganization(OrganizationModel parentOrganization) {
		this.parentOrganization = parentOrganization;
	}

	/**
	 * Inverse of PersonModel.organization; a person joins through its own side.
	 */
	@OneToMany(mappedBy = "organization")
	public Set<PersonModel> getPersonList() {
		return personList;
	}

	public void setPersonList(Set<PersonModel> personList) {
		this.personList = personList;
	}
}
