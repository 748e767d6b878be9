/*
 * Service for CommentPeo summaries; unlike its sibling services it extends BaseService, not
 * ViService, and adds a Word export.
 */
package io.v.nutz.wakershome.service.review;

import io.v.nutz.base.service.BaseService;
import io.v.nutz.wakershome.model.review.CommentPeo;

import java.io.OutputStream;

/**
 * 考核汇总
 */

public interface CommentStatisticsService extends BaseService<CommentPeo> {
    void exportWord(CommentPeo commentPeo, OutputStream out);
}
