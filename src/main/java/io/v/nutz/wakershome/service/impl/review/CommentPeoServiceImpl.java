/*
 * Assembles a scored view of one CommentPeo. It loads the indicator tree for the record's zbId
 * from CommentZbService, then overlays that person's saved CommentResult rows onto the tree's bz
 * leaves. The returned map is what the Word export reads under the zbxx key.
 */
package io.v.nutz.wakershome.service.impl.review;

import cn.hutool.core.util.StrUtil;

import io.v.nutz.base.service.BaseService;
import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.wakershome.model.review.CommentNr;
import io.v.nutz.wakershome.model.review.CommentPeo;
import io.v.nutz.wakershome.model.review.CommentResult;
import io.v.nutz.wakershome.model.review.CommentZb;
import io.v.nutz.wakershome.service.review.CommentPeoService;
import io.v.nutz.wakershome.service.review.CommentZbService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

@IocBean(args = {"refer:dao"})
public class CommentPeoServiceImpl extends ViServiceImpl<CommentPeo> implements CommentPeoService {
    @Inject
    private BaseService baseService;
    @Inject
    private CommentZbService commentZbService;

    public CommentPeoServiceImpl(Dao dao) {
        super(dao);
    }

    @Override
    public NutMap getBzById(String peoId) {
        CommentPeo commentPeo = this.fetch(peoId);
        List<CommentResult> query = baseService.dao().query(CommentResult.class, Cnd.where("peo_id", "=", peoId));
        // Collectors.toMap throws IllegalStateException on a repeated key, so each bz_id may have
        // at most one result per peo_id.
        Map<String, CommentResult> commentResultMap = query.stream().collect(Collectors.toMap(v -> v.getBz_id(), v -> v));
        CommentZb khzb = commentZbService.khzb(commentPeo.getZbId());

        List<CommentNr> nrs = khzb == null ? new ArrayList<>() : khzb.getNrs();
        nrs.forEach(v -> {
            v.getBzs().forEach(o -> {
                // Bz leaves without a matching result keep their own options and resultScore. A
                // blank recommendation is replaced by a fixed placeholder text.
                CommentResult commentResult = commentResultMap.get(o.getId());
                if (Lang.isNotEmpty(commentResult)) {
                    o.setOptions(StrUtil.isNotBlank(commentResult.getRecommendation()) ? commentResult.getRecommendation() : "未填写此项");
                    o.setResultScore(commentResult.getAssessResult());
                }
            });
        });

        NutMap nutMap = new NutMap();
        // The tree is returned with its bz objects changed in place, so callers read scores and
        // remarks directly from each CommentBz.
        nutMap.setv("zbxx", khzb);
        nutMap.setv("commentPeo", commentPeo);
        return nutMap;
    }
}
