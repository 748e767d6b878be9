/*
 * The README's example: starts the container, logs a user in with Shiro as the web layer does,
 * stores a little data through the dao and calls each job, printing what comes back.
 */
package io.v.nutz;

import io.v.nutz.modules.models.Audit;
import io.v.nutz.sys.models.Sys_union;
import io.v.nutz.sys.models.User;
import io.v.nutz.wakershome.model.WakesHome;
import io.v.nutz.wakershome.model.WakesHomeApply;
import io.v.nutz.wakershome.model.review.CommentBz;
import io.v.nutz.wakershome.model.review.CommentNr;
import io.v.nutz.wakershome.model.review.CommentPeo;
import io.v.nutz.wakershome.model.review.CommentResult;
import io.v.nutz.wakershome.model.review.CommentUnionGrading;
import io.v.nutz.wakershome.model.review.CommentZb;
import io.v.nutz.wakershome.service.IWakesHomeApplyService;
import io.v.nutz.wakershome.service.WakesHomeInfoService;
import io.v.nutz.wakershome.service.review.CommentBzService;
import io.v.nutz.wakershome.service.review.CommentNrService;
import io.v.nutz.wakershome.service.review.CommentPeoService;
import io.v.nutz.wakershome.service.review.CommentStatisticsService;
import io.v.nutz.wakershome.service.review.CommentZbService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.Ioc;
import org.nutz.json.Json;
import org.nutz.json.JsonFormat;

/**
 * Runnable demonstration, with no checks, of how a caller gets the services from the Ioc and what
 * each job returns.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // start also creates any missing tables, so the inserts below need no schema setup.
        Ioc ioc = MainLauncher.start();
        Dao dao = ioc.get(Dao.class, "dao");
        // An in-memory Shiro realm with one account, logged in so that ShiroUtil.getUserId returns
        // "u1"; setParams then stamps user u1's unit and union.
        SimpleAccountRealm realm = new SimpleAccountRealm();
        realm.addAccount("u1", "secret");
        SecurityUtils.setSecurityManager(new DefaultSecurityManager(realm));
        SecurityUtils.getSubject().login(new UsernamePasswordToken("u1", "secret"));

        save(dao, User.class, "id:'u1',unitid:'unit-7',unitname:'机械厂',unionid:'un-1',unionname:'机械厂工会'");
        save(dao, Audit.class, "id:'audit-1'");
        save(dao, WakesHomeApply.class, "id:'apply-1',unitName:'机械厂',organizationAuditId:'audit-1'");
        save(dao, WakesHome.class, "id:'home-1'");
        save(dao, Sys_union.class, "id:'un-1',unionname:'机械厂工会',unioncode:'J01'");
        save(dao, Sys_union.class, "id:'un-2',unionname:'纺织厂工会',unioncode:'F02'");
        save(dao, CommentZb.class, "id:'zb-1'");
        save(dao, CommentNr.class, "id:'nr-1',zb_id:'zb-1',contentNumber:'1',content:'组织建设'");
        save(dao, CommentNr.class, "id:'nr-2',zb_id:'zb-1',contentNumber:'2',content:'服务保障'");
        save(dao, CommentPeo.class, "id:'peo-1',zbId:'zb-1'");
        // Each entry holds id, group id, contentNumber, item, full score, assessed result and
        // recommendation, separated by commas.
        String[] bzs = {"bz-1,nr-1,2,制度健全,10,8,有制度", "bz-2,nr-1,1,班子齐全,5,5,", "bz-3,nr-2,1,场地开放,20,15,周末开放",
                "bz-4,nr-2,2,活动记录,10,6, "};
        for (String bz : bzs) {
            // The limit -1 keeps trailing empty fields: "bz-2,nr-1,1,班子齐全,5,5," splits into 7
            // fields with f[6] empty, whereas the plain split drops it and f[6] throws.
            String[] f = bz.split(",", -1);
            // contentNumber is left unquoted because CommentBz holds it as an Integer, and every
            // standard starts with resultScore '0'.
            save(dao, CommentBz.class, String.format("id:'%s',zb_id:'zb-1',nr_id:'%s',contentNumber:%s,inspection:'%s',"
                    + "score:'%s',resultScore:'0'", f[0], f[1], f[2], f[3], f[4]));
            // %1$s reuses f[0] for bz_id, while the plain %s fields go on with f[5] and f[6]; for
            // bz-1 this gives id r-bz-1, assessResult 8 and recommendation 有制度.
            save(dao, CommentResult.class, String.format("id:'r-%s',peo_id:'peo-1',bz_id:'%1$s',assessResult:'%s',"
                    + "recommendation:'%s'", f[0], f[5], f[6]));
        }

        IWakesHomeApplyService applyService = ioc.getByType(IWakesHomeApplyService.class);
        // apply-1 points at audit-1 through organizationAuditId, so the result carries that audit.
        print("J1 findById(apply-1)", applyService.findById("apply-1"));
        WakesHomeApply apply = new WakesHomeApply();
        // Fills the empty application from the logged-in user u1 saved above.
        applyService.setParams(apply);
        print("J2 setParams", apply);
        CommentZbService zbService = ioc.getByType(CommentZbService.class);
        print("J3 khzb(zb-1)", zbService.khzb("zb-1"));
        CommentZb zb = zbService.fetch("zb-1");
        // With target 3 only the listed union un-2 gets a grading row, even though un-1 is also
        // stored.
        zb.setCommentTarget(3);
        zb.setUnionIds(Arrays.asList("un-2"));
        zbService.setGrading(zb);
        print("J4 setGrading, target 3 [un-2]", dao.query(CommentUnionGrading.class, Cnd.where("zbId", "=", "zb-1")));
        CommentPeoService peoService = ioc.getByType(CommentPeoService.class);
        print("J5 getBzById(peo-1)", peoService.getBzById("peo-1"));
        // FileOutputStream throws if the target directory is missing; try-with-resources closes
        // the file once exportWord returns.
        File docx = new File("target/review.docx");
        try (OutputStream out = new FileOutputStream(docx)) {
            ioc.getByType(CommentStatisticsService.class).exportWord(peoService.fetch("peo-1"), out);
        }
        System.out.println("J6 exportWord(peo-1) wrote " + docx.getAbsolutePath());
        print("J7 WakesHomeInfoService.fetch(home-1)", ioc.getByType(WakesHomeInfoService.class).fetch("home-1"));
        print("J7 CommentBzService.fetch(bz-1)", ioc.getByType(CommentBzService.class).fetch("bz-1"));
        print("J7 CommentNrService.fetch(nr-2)", ioc.getByType(CommentNrService.class).fetch("nr-2"));
    }

    private static void save(Dao dao, Class<?> type, String json) {
        // Wraps the field list in braces to make it a JSON object, then inserts the model parsed
        // from it.
        dao.insert(Json.fromJson(type, "{" + json + "}"));
    }

    private static void print(String job, Object result) {
        // Pretty-printed JSON, so nested trees such as the indicator set read one field per line.
        System.out.println(job + ": " + Json.toJson(result, JsonFormat.nice()));
    }
}
