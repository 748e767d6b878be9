/*
 * A person under review against an indicator set.
 */
package io.v.nutz.wakershome.model.review;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("comment_peo")
public class CommentPeo {
    @Name
    private String id;
    private String zbId;
}
