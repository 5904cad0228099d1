/*
 * JPA entity for one address of a person, stored in table abadr. It holds a type, stored by its
 * constant name, a required URI and a many-to-one link to the owning person.
 * PersonModel.addressList is the inverse side, so an address is tied to a person only through
 * setPerson on the address.
 */
package mic.organic.aaa.model;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import mic.organic.core.AbstractModel;

/**
 * An address of a person, such as an email URI.
 */
@Entity
@Table(name = "abadr")
public class AddressModel extends AbstractModel {

	public enum AddressType {
		EMAIL
	}

	/**
	 * Keeps the reflective toString from printing the linked person.
	 */
	private static final String[] addressExcludes = { "person" };

	private AddressType type;
	private String uri;
	private PersonModel person;

	public AddressModel() {
		super();
		setExcludes(addressExcludes);
	}

	public AddressModel(final AddressType type, final String uri) {
		this();
		this.type = type;
		this.uri = uri;
	}

	@Enumerated(EnumType.STRING)
	public AddressType getType() {
		return type;
	}

	public void setType(AddressType type) {
		this.type = type;
	}

	@Basic(optional = false)
	@Column(nullable = false)
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Owning side of PersonModel.addressList.
	 */
	@ManyToOne
	public PersonModel getPerson() {
		return person;
	}

	public void setPerson(PersonModel person) {
		this.person = person;
	}
}
