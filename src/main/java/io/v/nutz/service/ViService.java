/*
 * The review and record services' contract: the same calls as BaseService.
 */
package io.v.nutz.service;

import io.v.nutz.base.service.BaseService;

public interface ViService<T> extends BaseService<T> {
}
