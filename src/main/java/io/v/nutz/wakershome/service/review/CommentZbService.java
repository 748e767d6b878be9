/*
 * Service for CommentZb records, extending ViService with an id lookup and a grading step.
 */
package io.v.nutz.wakershome.service.review;

import io.v.nutz.service.ViService;
import io.v.nutz.wakershome.model.review.CommentZb;

/**
 * 考核主表
 */

public interface CommentZbService extends ViService<CommentZb>{
    CommentZb khzb(String zbid);
    void setGrading(CommentZb commentZb);
}
