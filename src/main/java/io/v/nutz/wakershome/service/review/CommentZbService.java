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
    /**
     * Takes the id as a string.
     */
    CommentZb khzb(String oid);
    /**
     * Returns nothing, so results must go through the argument or storage.
     */
    void setGrading(CommentZb commentZb);
}
