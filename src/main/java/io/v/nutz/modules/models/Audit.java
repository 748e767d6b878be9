/*
 * An audit that an application points at.
 */
package io.v.nutz.modules.models;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("audit")
public class Audit {
    @Name
    private String id;
}
