/*
 * JPA entity for a person in table abper. It has a code from its base class, name, contact and
 * postal fields, a birth date and place, an organization and a list of addresses. The person owns
 * the organization link, so setting organization is what stores membership in
 * OrganizationModel.personList. Addresses are the inverse side: an address is attached by setting
 * its person, and adding to this list alone stores nothing.
 */
package mic.organic.aaa.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import mic.organic.core.AbstractCodeModel;

@Entity
@Table(name = "abper")
public class PersonModel extends AbstractCodeModel {

	/**
	 * Keeps toString from printing the organization and the addresses, so a person prints only its
	 * own fields.
	 */
	private static final String[] personExcludes = { "organization", "addressList" };

	private String firstName;
	private String lastName;
	private String displayName;
	private String title;
	private String email;
	private String info;
	private String company;
	private String address;
	private String city;
	private String zip;
	private String country;
	private String phone;
	private String extension;
	private Date bornDate;
	private String bornIn;
	/**
	 * May be null, since the many-to-one mapping here does not make the join column required.
	 */
	private OrganizationModel organization;
	private List<AddressModel> addressList;

	public PersonModel() {
		// The code starts null; setCode gives it later.
		super(null);
		setExcludes(personExcludes);
		// Starts with an empty list, so getAddressList on a new person is not null unless
		// setAddressList passes null.
		addressList = new ArrayList<>();
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * Only the date part is stored; any time of day in bornDate is dropped by the DATE mapping.
	 */
	@Temporal(TemporalType.DATE)
	public Date getBornDate() {
		return bornDate;
	}

	public void setBornDate(Date bornDate) {
		this.bornDate = bornDate;
	}

	public String getBornIn() {
		return bornIn;
	}

	public void setBornIn(String bornIn) {
		this.bornIn = bornIn;
	}

	/**
	 * Owning side of OrganizationModel.personList.
	 */
	@ManyToOne
	public OrganizationModel getOrganization() {
		return organization;
	}

	public void setOrganization(OrganizationModel organization) {
		this.organization = organization;
	}

	/**
	 * Inverse of AddressModel.person.
	 */
	@OneToMany(mappedBy = "person")
	public List<AddressModel> getAddressList() {
		return addressList;
	}

	/**
	 * Replaces the list object itself; later adds go to the list passed in here.
	 */
	public void setAddressList(List<AddressModel> addressList) {
		this.addressList = addressList;
	}
}
