/*
 * One person's result for one standard: the assessed score and the recommendation.
 */
package io.v.nutz.wakershome.model.review;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("comment_result")
public class CommentResult {
    @Name
    private String id;
    private String peo_id;
    private String bz_id;
    private String assessResult;
    private String recommendation;
}
