/*
 * A user, with the unit and union it belongs to.
 */
package io.v.nutz.sys.models;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("sys_user")
public class User {
    @Name
    private String id;
    private String unitid;
    private String unitname;
    private String unionid;
    private String unionname;
}
