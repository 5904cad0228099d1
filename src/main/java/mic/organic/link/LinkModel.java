/*
 * JPA entity for a typed link between two integer ids, stored in table lnlnk. Both constructors
 * set the shared exclusion list, and the three-argument one also fills the type, source and
 * destination.
 */
package mic.organic.link;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import mic.organic.core.AbstractModel;

/**
 * Typed link from a source id to a destination id.
 *
 */
@Entity
@Table(name = "lnlnk")
public class LinkModel extends AbstractModel {
	/**
	 * Passed to setExcludes by every constructor; the array is public and shared by all instances.
	 */
	public static final String[] linkExcludes = new String[] { "linkPvalueList" };
	private String type;
	private int src;
	private int dst;

	public LinkModel() {
		super();
		this.setExcludes(linkExcludes);
	}

	public LinkModel(String type, int src, int dst) {
		this();
		this.type = type;
		this.src = src;
		this.dst = dst;
	}

	/**
	 * The type is optional text of at most 64 characters; lookups by type id compare against its
	 * decimal form.
	 */
	@Basic(optional = true)
	@Column(length = 64)
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Basic(optional = false)
	@Column(nullable = false)
	public int getSrc() {
		return src;
	}

	public void setSrc(int src) {
		this.src = src;
	}

	@Basic(optional = false)
	@Column(nullable = false)
	public int getDst() {
		return dst;
	}

	public void setDst(int dst) {
		this.dst = dst;
	}	
}
