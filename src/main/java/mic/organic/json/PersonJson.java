/*
 * JSON form of PersonModel, with the same name, contact, postal and birth fields plus id and code
 * from AbstractJson. The organization is carried as its id and code rather than a nested object.
 * The model's address list has no field here.
 */
package mic.organic.json;

import java.util.Date;

import mic.organic.gateway.AbstractJson;

public class PersonJson extends AbstractJson {
	private String title;
	private String email;
	/**
	 * Kept as its own field beside firstName and lastName; nothing here derives it from them.
	 */
	private String displayName;
	private String info;
	private String city;
	private String address;
	private String company;
	private String zip;
	private String country;
	/**
	 * Phone and extension are separate, as in PersonModel, so the extension is not part of the
	 * phone text.
	 */
	private String phone;
	private String extension;
	private String firstName;
	private String lastName;
	/**
	 * Same type as PersonModel.bornDate, where only the date part is stored.
	 */
	private Date bornDate;
	private String bornIn;
	/**
	 * 0 when the person has no organization: an int cannot be null, and Model treats id 0 as not
	 * yet stored.
	 */
	private int organizationId;
	private String organizationCode;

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

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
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

	public int getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}
}
