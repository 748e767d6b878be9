/*
 * An indicator set (考核指标): its content groups, and the target that decides which unions
 * get grading rows (1 none, 2 every union, 3 the listed unionIds).
 */
package io.v.nutz.wakershome.model.review;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Many;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("comment_zb")
public class CommentZb {
    @Name
    private String id;
    private Integer commentTarget;
    private transient List<String> unionIds;
    @Many(field = "zb_id")
    private List<CommentNr> nrs;
}
