/*
 * Service for CommentNr records; every operation comes from ViService.
 */
package io.v.nutz.wakershome.service.review;

import io.v.nutz.service.ViService;
import io.v.nutz.wakershome.model.review.CommentNr;

public interface CommentNrService extends ViService<CommentNr>{
}
