/*
 * Reads and prepares WakesHomeApply records through the injected Dao. findById flattens a record
 * into a map and attaches its linked audits. setParams stamps a new record with an id, the date,
 * and the current user's unit and union before it is saved.
 */
package io.v.nutz.wakershome.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import io.v.nutz.base.service.impl.BaseServiceImpl;
import io.v.nutz.modules.models.Audit;
import io.v.nutz.sys.models.User;
import io.v.nutz.util.ShiroUtil;
import io.v.nutz.wakershome.model.WakesHomeApply;
import io.v.nutz.wakershome.service.IWakesHomeApplyService;

import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.Lang;
import org.nutz.lang.random.R;
import org.nutz.lang.util.NutMap;

@IocBean(args = {"refer:dao"})
public class WakesHomeApplyServiceImpl extends BaseServiceImpl<WakesHomeApply> implements IWakesHomeApplyService {
    public WakesHomeApplyServiceImpl(Dao dao) {
        super(dao);
    }



    @Override
    public NutMap findById(String id){
       WakesHomeApply apply= this.fetch(id);
       NutMap nutMap = Lang.obj2nutmap(apply);
        // Each audit is attached only when its id field is non-blank, so the map gets an
        // organizationAudit or schoolAudit key only for audits the record points to.
        if (StrUtil.isNotBlank(apply.getOrganizationAuditId())){
            Audit audit = dao().fetch(Audit.class, Cnd.where("id", "=",apply.getOrganizationAuditId()));
            nutMap.put("organizationAudit",Lang.obj2nutmap(audit));
        }
        if (StrUtil.isNotBlank(apply.getSchoolAuditId())){
            Audit audit = dao().fetch(Audit.class, Cnd.where("id", "=",apply.getSchoolAuditId()));
            nutMap.put("schoolAudit",Lang.obj2nutmap(audit));
        }
        return nutMap;
    }

    @Override
    public void setParams(WakesHomeApply wakesHomeApply) {
        // Needs a logged-in user whose User row exists. The generated id always overwrites any id
        // the caller set, so call this once per new record and before inserting it.
        User user = dao().fetch(User.class, Cnd.where("id", "=", ShiroUtil.getUserId()));
        wakesHomeApply.setId(R.UU32());
        wakesHomeApply.setApplyDate(DateUtil.today());
        wakesHomeApply.setUnitId(user.getUnitid());
        wakesHomeApply.setUnitName(user.getUnitname());
        wakesHomeApply.setUnionId(user.getUnionid());
        wakesHomeApply.setUnionName(user.getUnionname());
    }
}
