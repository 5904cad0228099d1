/*
 * JSON form of OrganizationModel, with the same contact and postal fields and its id and code from
 * AbstractJson. The parent organization is flattened to its id and code, so a client gets the
 * parent as two plain values rather than a nested object.
 */
package mic.organic.json;

import mic.organic.gateway.AbstractJson;

public class OrganizationJson extends AbstractJson {
	private String info;
	private String email;
	private String website;
	private String phone;
	private String fax;
	private String address;
	private String city;
	private String zip;
	private String country;
	/**
	 * 0 when no parent is given, since an int defaults to 0 and Model treats id 0 as not yet
	 * stored.
	 */
	private int parentOrganizationId;
	/**
	 * Null unless a parent code is set.
	 */
	private String parentOrganizationCode;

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

	public int getParentOrganizationId() {
		return parentOrganizationId;
	}

	public void setParentOrganizationId(int parentOrganizationId) {
		this.parentOrganizationId = parentOrganizationId;
	}

	public String getParentOrganizationCode() {
		return parentOrganizationCode;
	}

	public void setParentOrganizationCode(String parentOrganizationCode) {
		this.parentOrganizationCode = parentOrganizationCode;
	}
}
