/*
 * A workers' home record.
 */
package io.v.nutz.wakershome.model;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

/**
 * A record with only an id, read back through WakesHomeInfoService.fetch.
 */
@Getter
@Setter
@Table("wakes_home")
public class WakesHome {
    @Name
    private String id;
}
