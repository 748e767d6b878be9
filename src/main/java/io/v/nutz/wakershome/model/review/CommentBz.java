/*
 * A standard (评分标准) of a content group: its item, full score, and the scored result and
 * remark.
 */
package io.v.nutz.wakershome.model.review;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("comment_bz")
public class CommentBz {
    @Name
    private String id;
    private String zb_id;
    private String nr_id;
    private Integer contentNumber;
    private String inspection;
    private String score;
    private String resultScore;
    private String options;
}
