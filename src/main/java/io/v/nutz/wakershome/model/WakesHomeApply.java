/*
 * An application for the workers' home, stamped with the applying user's unit and union; it may
 * point at an organization audit and a school audit.
 */
package io.v.nutz.wakershome.model;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("wakes_home_apply")
public class WakesHomeApply {
    @Name
    private String id;
    private String applyDate;
    private String unitId;
    private String unitName;
    private String unionId;
    private String unionName;
    private String organizationAuditId;
    private String schoolAuditId;
}
