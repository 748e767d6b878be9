/*
 * One union's grading row for an indicator set.
 */
package io.v.nutz.wakershome.model.review;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

/**
 * The tests expect one row per targeted union, with the union's name and code copied and isGrading
 * stored as false.
 */
@Getter
@Setter
@Table("comment_union_grading")
public class CommentUnionGrading {
    @Name
    private String id;
    private String zbId;
    private String unionId;
    private String unionName;
    private String unionCode;
    private Boolean isGrading;
    private Date gradingTime;
}
