/*
 * Service contract for WakesHome records, adding nothing beyond ViService.
 */
package io.v.nutz.wakershome.service;

import io.v.nutz.service.ViService;
import io.v.nutz.wakershome.model.WakesHome;

public interface WakesHomeInfoService extends ViService<WakesHome> {
}
