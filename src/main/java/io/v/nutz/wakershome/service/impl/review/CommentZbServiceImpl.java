/*
 * Manages CommentZb indicator sets. khzb builds the zb, nr and bz tree used by scoring and export.
 * setGrading rebuilds an indicator set's per-union grading rows.
 */
package io.v.nutz.wakershome.service.impl.review;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.sys.models.Sys_union;
import io.v.nutz.wakershome.model.review.CommentBz;
import io.v.nutz.wakershome.model.review.CommentNr;
import io.v.nutz.wakershome.model.review.CommentUnionGrading;
import io.v.nutz.wakershome.model.review.CommentZb;
import io.v.nutz.wakershome.service.review.CommentNrService;
import io.v.nutz.wakershome.service.review.CommentZbService;

import java.util.ArrayList;
import java.util.List;

import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.random.R;

@IocBean(args = {"refer:dao"})
public class CommentZbServiceImpl extends ViServiceImpl<CommentZb> implements CommentZbService {
    public CommentZbServiceImpl(Dao dao) {
        super(dao);
    }

    @Inject
    private CommentNrService commentNrService;


    @Override
    public CommentZb khzb(String zbid) {
        if (StrUtil.isBlank(zbid)) {
            return null;
        }
        // The nrs link is fetched in contentNumber order. Each nr's bz items are then queried
        // separately by both zb_id and nr_id, also in contentNumber order, which costs one query
        // per nr.
        CommentZb zb = dao().fetchLinks(this.fetch(zbid), "nrs", Cnd.NEW().asc("contentNumber"));
        for (CommentNr nr : zb.getNrs()) {
            List<CommentBz> query = dao().query(CommentBz.class, Cnd.where("zb_id", "=", zbid).and("nr_id", "=", nr.getId()).asc("contentNumber"));
            nr.setBzs(query);
        }
        return zb;
    }

    @Override
    public void setGrading(CommentZb commentZb) {
        //如果更新考核指标的话首先删除所有关联数据
        int count = dao().count(CommentUnionGrading.class, Cnd.where("zbId", "=", commentZb.getId()));
        if (count > 0) {
            dao().clear(CommentUnionGrading.class, Cnd.where("zbId", "=", commentZb.getId()));
        }
        // A commentTarget of null or 1 leaves no rows at all; 2 covers every Sys_union; 3 covers
        // only the unions listed in getUnionIds; any other value inserts an empty list.
        if (ObjectUtil.isNotNull(commentZb.getCommentTarget()) && commentZb.getCommentTarget() != 1) {
            List<Sys_union> query = new ArrayList<>();
            if (commentZb.getCommentTarget() == 2) {
                query = dao().query(Sys_union.class, Cnd.NEW());
            } else if (commentZb.getCommentTarget() == 3) {
                query = dao().query(Sys_union.class, Cnd.where("id", "in", commentZb.getUnionIds()));
            }
            List<CommentUnionGrading> commentUnionGradings = new ArrayList<>();
            for (Sys_union union : query) {
                CommentUnionGrading unionGrading = new CommentUnionGrading();
                unionGrading.setId(R.UU32());
                unionGrading.setUnionId(union.getId());
                unionGrading.setZbId(commentZb.getId());
                unionGrading.setUnionName(union.getUnionname());
                unionGrading.setUnionCode(union.getUnioncode());
                // Each new row starts ungraded with no grading time and its own random UU32 id,
                // and copies the union's name and code.
                unionGrading.setIsGrading(false);
                unionGrading.setGradingTime(null);
                commentUnionGradings.add(unionGrading);
            }
            dao().insert(commentUnionGradings);
        }

    }
}
