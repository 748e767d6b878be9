/*
 * Base service contract over the shared Dao: the Dao itself and a lookup by string id.
 */
package io.v.nutz.base.service;

import org.nutz.dao.Dao;

public interface BaseService<T> {
    Dao dao();

    T fetch(String id);
}
