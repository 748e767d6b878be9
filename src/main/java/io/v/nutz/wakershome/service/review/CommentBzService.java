package io.v.nutz.wakershome.service.review;

import io.v.nutz.service.ViService;
import io.v.nutz.wakershome.model.review.CommentBz;

/**
 * 评分标准
 */

public interface CommentBzService extends ViService<CommentBz>{
}
