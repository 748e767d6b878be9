/*
 * Apply service contract: base persistence plus a map-shaped detail lookup and a pre-insert field
 * filler.
 */
package io.v.nutz.wakershome.service;

import io.v.nutz.base.service.BaseService;
import io.v.nutz.wakershome.model.WakesHomeApply;

import org.nutz.lang.util.NutMap;

public interface IWakesHomeApplyService extends BaseService<WakesHomeApply>{

    public NutMap findById(String id);
    void setParams(WakesHomeApply wakesHomeApply);
}
