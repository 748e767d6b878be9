/*
 * Service for CommentPeo records, built on ViService with one added lookup.
 */
package io.v.nutz.wakershome.service.review;

import io.v.nutz.service.ViService;
import io.v.nutz.wakershome.model.review.CommentPeo;

import org.nutz.lang.util.NutMap;

/**
 * 人员考核
 */

public interface CommentPeoService extends ViService<CommentPeo>{
    NutMap getBzById(String peoId);

}
