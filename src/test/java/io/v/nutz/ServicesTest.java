/*
 * Runs the services against one container that MainLauncher starts once for the whole class,
 * seeding rows through the shared Dao and asserting on what each service returns or writes. save
 * turns a JSON-like field string into a stored model, with $ replaced by a per-test prefix, and
 * saveReview builds a small review tree with it. No test deletes rows except the setGrading test,
 * which clears Sys_union, so the prefixes keep ids apart whatever order the tests run in. Only the
 * setParams test logs a user in to Shiro.
 */
package io.v.nutz;

import static org.junit.Assert.*;

import cn.hutool.core.date.DateUtil;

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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.junit.BeforeClass;
import org.junit.Test;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.Ioc;
import org.nutz.ioc.impl.PropertiesProxy;
import org.nutz.json.Json;
import org.nutz.lang.util.NutMap;

public class ServicesTest {
    /**
     * Set once in start and shared by every test, so rows saved by one test stay visible to the
     * others.
     */
    static Ioc ioc;
    static Dao dao;

    @BeforeClass
    public static void start() throws Exception {
        ioc = MainLauncher.start();
        dao = ioc.get(Dao.class, "dao");
    }

    /** Stores one row of the given model from the fields written as JSON, $ standing for the prefix. */
    static void save(String prefix, Class<?> type, String fields) {
        // With prefix "k", "id:'$zb'" becomes the JSON "{id:'kzb'}", which is parsed into the
        // given type and inserted.
        dao.insert(Json.fromJson(type, "{" + fields.replace("$", prefix) + "}"));
    }

    /** A set $zb: groups 2 then 1, standards out of order, one under another set, two results. */
    static void saveReview(String t) {
        save(t, CommentZb.class, "id:'$zb'");
        save(t, CommentZb.class, "id:'$other'");
        save(t, CommentNr.class, "id:'$nr2',zb_id:'$zb',contentNumber:'2',content:'服务'");
        save(t, CommentNr.class, "id:'$nr1',zb_id:'$zb',contentNumber:'1',content:'组织'");
        // The standards of group $nr1 are saved with contentNumber 2 before 1, so only a sort puts
        // $b ahead of $a; the resultScore and options values are what should show through where a
        // person has no result.
        save(t, CommentBz.class, "id:'$a',zb_id:'$zb',nr_id:'$nr1',contentNumber:2,inspection:'制度',score:'10',resultScore:'1',options:'旧'");
        save(t, CommentBz.class, "id:'$b',zb_id:'$zb',nr_id:'$nr1',contentNumber:1,inspection:'班子',score:'5',resultScore:'2',options:'旧'");
        save(t, CommentBz.class, "id:'$c',zb_id:'$zb',nr_id:'$nr2',contentNumber:1,inspection:'场地',score:'20',resultScore:'3',options:'旧'");
        // $x hangs under group $nr2 but belongs to set $other, so a tree built for $zb must leave
        // it out.
        save(t, CommentBz.class, "id:'$x',zb_id:'$other',nr_id:'$nr2',contentNumber:0,score:'9'");
        save(t, CommentPeo.class, "id:'$peo',zbId:'$zb'");
        // Only $a and $b get results. $r2's recommendation is a single space, which the later
        // tests expect to read back as 未填写此项.
        save(t, CommentResult.class, "id:'$r1',peo_id:'$peo',bz_id:'$a',assessResult:'8',recommendation:'好'");
        save(t, CommentResult.class, "id:'$r2',peo_id:'$peo',bz_id:'$b',assessResult:'4',recommendation:' '");
    }

    static List<String> ids(List<?> rows, String field) {
        // Each row goes to JSON and back into a map, so any model's field can be read by name; a
        // missing field comes out as the string "null".
        return rows.stream().map(r -> String.valueOf(NutMap.WRAP(Json.toJson(r)).get(field))).collect(Collectors.toList());
    }

    @Test
    public void startBuildsEveryBeanWithItsInjections() {
        for (String name : ioc.getNames()) {
            // Builds every named bean, so a bean whose injection fails makes the test fail, with
            // its name as the message.
            assertNotNull(name, ioc.get(null, name));
        }
    }

    @Test
    public void findByIdAttachesOnlyTheAuditsThatAreSet() {
        save("", Audit.class, "id:'au1'");
        // One application per audit field, so each lookup must attach only the audit whose id is
        // set.
        save("", WakesHomeApply.class, "id:'ap1',organizationAuditId:'au1'");
        save("", WakesHomeApply.class, "id:'ap2',schoolAuditId:'au1'");
        IWakesHomeApplyService service = ioc.getByType(IWakesHomeApplyService.class);

        NutMap first = service.findById("ap1");
        assertEquals("au1", ((NutMap) first.get("organizationAudit")).get("id"));
        assertFalse(first.containsKey("schoolAudit"));
        NutMap second = service.findById("ap2");
        assertEquals("au1", ((NutMap) second.get("schoolAudit")).get("id"));
        assertFalse(second.containsKey("organizationAudit"));
    }

    @Test
    public void setParamsStampsTheLoggedInUsersUnitAndUnion() {
        // Its id matches the login below, because Shiro's principal is the account name and
        // setParams looks the user up by it.
        save("", User.class, "id:'us1',unitid:'u7',unitname:'机械厂',unionid:'n1',unionname:'工会'");
        SimpleAccountRealm realm = new SimpleAccountRealm();
        realm.addAccount("us1", "pw");
        SecurityUtils.setSecurityManager(new DefaultSecurityManager(realm));
        SecurityUtils.getSubject().login(new UsernamePasswordToken("us1", "pw"));
        WakesHomeApply apply = new WakesHomeApply();
        // The preset id only checks that setParams replaces it: the new id must be 26 characters
        // long.
        apply.setId("given");

        ioc.getByType(IWakesHomeApplyService.class).setParams(apply);
        assertEquals(26, apply.getId().length());
        assertEquals(DateUtil.today(), apply.getApplyDate());
        assertEquals(Arrays.asList("u7", "机械厂", "n1", "工会"),
                Arrays.asList(apply.getUnitId(), apply.getUnitName(), apply.getUnionId(), apply.getUnionName()));
    }

    @Test
    public void khzbOrdersGroupsAndKeepsEachGroupsOwnStandards() {
        saveReview("k");
        CommentZbService service = ioc.getByType(CommentZbService.class);
        CommentZb zb = service.khzb("kzb");

        // Groups come back ordered by contentNumber 1 then 2, although they were saved as 2 then
        // 1.
        assertEquals(Arrays.asList("knr1", "knr2"), ids(zb.getNrs(), "id"));
        // In group knr1, kb (contentNumber 1) comes before ka (2); group knr2 holds only kc,
        // because kx belongs to another set.
        assertEquals(Arrays.asList("kb", "ka"), ids(zb.getNrs().get(0).getBzs(), "id"));
        assertEquals(Arrays.asList("kc"), ids(zb.getNrs().get(1).getBzs(), "id"));
        // A blank id yields null.
        assertNull(service.khzb(" "));
    }

    @Test
    public void setGradingRebuildsRowsForTheTargetedUnions() {
        // Clearing the table first leaves exactly s1 and s2, whatever unions earlier tests stored.
        dao.clear(Sys_union.class);
        save("", Sys_union.class, "id:'s1',unionname:'一会',unioncode:'C1'");
        save("", Sys_union.class, "id:'s2',unionname:'二会',unioncode:'C2'");
        CommentZbService service = ioc.getByType(CommentZbService.class);
        CommentZb zb = new CommentZb();
        zb.setId("gzb");
        Cnd rows = Cnd.where("zbId", "=", "gzb");

        zb.setCommentTarget(2);
        service.setGrading(zb);
        // A second call must still leave two rows, so each call rebuilds the rows and does not add
        // to them.
        service.setGrading(zb);
        List<CommentUnionGrading> all = dao.query(CommentUnionGrading.class, rows.asc("unionCode"));
        assertEquals(Arrays.asList("s1", "s2"), ids(all, "unionId"));
        // Name, code and flag are joined into one string: the row copies the union's name and
        // code, and isGrading starts false.
        assertEquals("一会C1false", all.get(0).getUnionName() + all.get(0).getUnionCode() + all.get(0).getIsGrading());
        zb.setCommentTarget(3);
        zb.setUnionIds(Arrays.asList("s2"));
        service.setGrading(zb);
        // Target 3 keeps only the listed union s2 and drops s1's row.
        assertEquals(Arrays.asList("s2"), ids(dao.query(CommentUnionGrading.class, rows), "unionId"));
        zb.setCommentTarget(1);
        service.setGrading(zb);
        assertEquals(0, dao.count(CommentUnionGrading.class, rows));
        zb.setCommentTarget(2);
        // Target 2 first makes rows again, so the next check shows that a null target removes them
        // as well.
        service.setGrading(zb);
        zb.setCommentTarget(null);
        service.setGrading(zb);
        assertEquals(0, dao.count(CommentUnionGrading.class, rows));
    }

    @Test
    public void getBzByIdLaysThePersonsResultsOverTheTree() {
        saveReview("p");
        NutMap map = ioc.getByType(CommentPeoService.class).getBzById("ppeo");
        // zbxx holds the person's set, and its tree is ordered as in the khzb test.
        CommentZb zb = (CommentZb) map.get("zbxx");
        List<CommentBz> first = zb.getNrs().get(0).getBzs();
        CommentBz untouched = zb.getNrs().get(1).getBzs().get(0);

        assertEquals("pzb", ((CommentPeo) map.get("commentPeo")).getZbId());
        // Group 1 starts with $b: its result 4 replaces resultScore 2, and its blank
        // recommendation shows as 未填写此项.
        assertEquals("4未填写此项", first.get(0).getResultScore() + first.get(0).getOptions());
        assertEquals("8好", first.get(1).getResultScore() + first.get(1).getOptions());
        // $c has no result, so it keeps its stored resultScore 3 and options 旧.
        assertEquals("3旧", untouched.getResultScore() + untouched.getOptions());
    }

    @Test
    public void exportWordWritesTheSchoolAndOneRowPerGroup() throws Exception {
        saveReview("w");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CommentPeo peo = ioc.getByType(CommentPeoService.class).fetch("wpeo");
        ioc.getByType(CommentStatisticsService.class).exportWord(peo, out);
        // Reads the written bytes back with POI, so the check runs on a real .docx.
        XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(out.toByteArray()));

        String school = ioc.get(PropertiesProxy.class, "conf").get("schoolName");
        // The heading must begin with the schoolName from conf, the same value MainLauncher puts
        // into Globals.
        assertTrue(doc.getParagraphs().get(0).getText().startsWith(school));
        // Skips the header row and joins each row's cells with "|".
        List<String> rows = doc.getTables().get(0).getRows().stream().skip(1).map(row -> row.getTableCells().stream()
                .map(XWPFTableCell::getText).collect(Collectors.joining("|"))).collect(Collectors.toList());
        // Row one sums group 1's full scores, 5+10=15, and its results, 4+8=12, and lists its
        // standards in order; row two has no result, so it shows $c's stored 3 and 旧.
        assertEquals(Arrays.asList("一|组织|1.班子(5分)\n2.制度(10分)|15|12|未填写此项", "二|服务|1.场地(20分)|20|3|旧"), rows);
    }

    @Test
    public void recordServicesFetchAStoredRecordById() {
        saveReview("f");
        save("", WakesHome.class, "id:'home1'");
        // Each record service fetches by the string id, whether or not the model is part of the
        // review tree.
        assertEquals("home1", ioc.getByType(WakesHomeInfoService.class).fetch("home1").getId());
        assertEquals("制度", ioc.getByType(CommentBzService.class).fetch("fa").getInspection());
        assertEquals("服务", ioc.getByType(CommentNrService.class).fetch("fnr2").getContent());
    }
}
