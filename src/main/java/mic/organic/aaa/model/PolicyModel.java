/*
 * JPA entity in table azpol that ties an action and a role to an integer resource id and records
 * the account that created it. Its id is not generated by the database. It is derived from the
 * resource id, the action id and the role id, so the same triple always yields the same id.
 */
package mic.organic.aaa.model;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import mic.organic.core.AbstractCodeModel;

import org.apache.commons.lang.builder.HashCodeBuilder;

@Entity
@Table(name = "azpol")
public class PolicyModel extends AbstractCodeModel {

	private static final String[] permissionExcludes = { "createdBy", "action", "role" };

  /**
   * Feeds the three ids to the commons-lang HashCodeBuilder with initial value 9917 and multiplier
   * 14337. The result is deterministic for equal inputs. It calls getId on perm and on role, so
   * neither may be null.
   */
  public static int calculateId(final int toId, final ActionModel perm, final RoleModel role) {
    return new HashCodeBuilder(9917, 14337).append(toId).append(perm.getId()).append(role.getId())
        .toHashCode();
  }

	private AccountModel createdBy;
  private ActionModel action;
  private int resourceId;
  private RoleModel role;

	@Deprecated
	public PolicyModel() {
		super(null);
		setExcludes(permissionExcludes);
	}

  public PolicyModel(final AccountModel createdBy, final int toId, final ActionModel perm, final RoleModel role) {
		this();
    this.createdBy = createdBy;
    this.action = perm;
    this.resourceId = toId;
    this.role = role;
    // Computed after the fields are assigned so that the id matches the stored triple; later calls
    // to setResourceId, setAction or setRole do not recompute it.
    setId(calculateId(toId, perm, role));
	}

	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	public AccountModel getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(final AccountModel createdBy) {
		this.createdBy = createdBy;
	}

	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	public ActionModel getAction() {
    return action;
  }

  public void setAction(ActionModel action) {
    this.action = action;
  }
  
  @Basic(optional=false)
  @Column(nullable=false)
  public int getResourceId() {
    return resourceId;
  }

  public void setResourceId(final int resourceId) {
    this.resourceId = resourceId;
  }

  @ManyToOne(optional=false, fetch=FetchType.LAZY)
  @JoinColumn(nullable=false)
  public RoleModel getRole() {
    return role;
  }

  public void setRole(final RoleModel role) {
    this.role = role;
  }

}
