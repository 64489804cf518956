/*
 * Robolectric tests for the job-search screens and the entrepreneur social-insurance subsidy
 * screens, driven through AppRunner and checked against the JSON data of its fake server. Most
 * tests start on home's life tab through lifeCell, or open a screen directly by class name. They
 * then run comma-separated steps such as tap:, type:, wait:, back and swipe:. They check the top
 * activity, the texts on screen, the latest toast, a list's posting titles, or records the server
 * stored. Two tests seed that server data before acting, and the photo tests pick a small PNG that
 * picture writes to a temp file.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.JobPart.activity.JobAreaQueryListActivity;
import com.obrenia.yongpai.JobPart.activity.JobDetailActivity;
import com.obrenia.yongpai.JobPart.activity.JobGrQueryListActivity;
import com.obrenia.yongpai.JobPart.activity.JobQueryListActivity;
import com.obrenia.yongpai.JobPart.activity.ShebaoCailiaoActivity;
import com.obrenia.yongpai.JobPart.activity.ShebaoDetailActivity;
import com.obrenia.yongpai.JobPart.activity.ShebaoRecordListActivity;
import com.obrenia.yongpai.JobPart.activity.ShebaoShengbaoActivity;
import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The qualifiers fix the screen at 360 by 640 dp, so each run lays out the screens at one known
 * size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class JobPartTest {

    @Test
    public void jobTypesOpenTheirSubTypesThePostingsOfOneAndAPostingsDetail() throws Exception {
        // No sign-in is needed here; the first tab lists the query kinds, and the job types show
        // below them.
        AppRunner app = lifeCell(false, "就业查询");
        assertTrue(texts(app).containsAll(List.of("公共职介信息查询", "按岗位查询", "按个人查询", "按地区查询", "无条件查询")));
        // A type and then one of its sub-types opens the postings list; the wait gives the
        // server's reply time to fill it.
        app.act("tap:计算机/互联网,tap:软件开发,wait:1000");
        assertTrue(app.top() instanceof JobQueryListActivity);
        app.act("tap:Java开发工程师,wait:1000");
        // rows reads posting titles in adapter order, so the order the server returns them in is
        // checked too.
        assertEquals(List.of("Java开发工程师", "Java实习生"), rows(app, "lv_job_query"));
        ((View) AppRunner.views(app.top().getWindow().getDecorView(), ImageView.class).get(0)).performClick(); // the title bar's back
        app.act("tap:Android开发工程师,wait:1000");
        assertEquals(List.of("Android开发工程师", "移动端测试工程师"), rows(app, "lv_job_query"));
        app.act("tap:移动端测试工程师");
        assertTrue(app.top() instanceof JobDetailActivity);
        // The detail screen shows the tapped posting's fields, including its number, area,
        // education and phone.
        assertTrue(texts(app).containsAll(List.of("ZP20260017", "移动端测试工程师", "海曙区", "大专", "0574-87100017")));

        app.act("back,back,tap:生产制造,tap:仓管员,wait:1000"); // a type nobody is hiring for
        // An empty reply gives a toast and still leaves the list open, with no rows.
        assertEquals("没有符合条件的岗位信息", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(app, "lv_job_query"));
    }

    @Test
    public void aJobTypeWithoutSubTypesOpensEmptyAndThePickerStillListsAll() throws Exception {
        // startAtHome is used directly so the server data can be changed before the life tab loads
        // the job types.
        AppRunner app = AppRunner.startAtHome(false);
        JsonObject type = new JsonObject();
        type.addProperty("AAA102", "05");
        type.addProperty("AAA103", "家政服务");
        // The added type has no sub-types on the server, so tapping it gets an empty sub-type
        // reply.
        app.server.data.getAsJsonArray("jobTypes").add(type);
        app.act("tap:生活,wait:1000,tap:就业查询,wait:1000,tap:家政服务");
        assertEquals("数据为空或解析出错", ShadowToast.getTextOfLatestToast());
        tab(app, "按个人查询");
        app.act("tap:btn_select_ganwei,wait:1500");
        // The job picker still lists every type, the added one among the seeded ones.
        assertTrue(texts(app).containsAll(List.of("选择岗位", "家政服务", "软件开发", "销售代表")));
    }

    @Test
    public void personalQueryFiltersByThePickedJobTypeAndEducation() throws Exception {
        AppRunner app = lifeCell(false, "就业查询");
        tab(app, "按个人查询");
        // The education wheel is set first; the job picker needs its wait to load before a type
        // and then a posting can be tapped.
        app.act("tap:btn_select_xueli,tap:大学,tap:btn_select_ganwei,wait:1500,tap:软件开发,wait:1000,tap:Java开发工程师");
        // Once a posting is picked, its name replaces the prompt on the job button.
        assertEquals("Java开发工程师", ((TextView) app.find("btn_select_ganwei")).getText().toString());
        app.act("tap:查询,wait:1000");
        assertTrue(app.top() instanceof JobGrQueryListActivity);
        assertEquals(List.of("Java开发工程师", "Java实习生"), rows(app, "lv_job_area_query"));

        app.act("back,tap:ll_delete_gw,tap:查询,wait:1000"); // any job type, education 大学
        assertEquals(List.of("Java开发工程师", "Android开发工程师", "Java实习生", "大客户经理"), rows(app, "lv_job_area_query"));
        app.act("back");
        // Going back shows the job button reset to its prompt, because ll_delete_gw cleared the
        // pick.
        assertEquals("请选择岗位", ((TextView) app.find("btn_select_ganwei")).getText().toString());
        app.act("tap:btn_select_xueli,tap:博士,tap:查询,wait:1000");
        // No posting asks for 博士, so the query gets the empty-result toast.
        assertEquals("没有符合条件的岗位信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaQueryListsThePostingsOfThePickedArea() throws Exception {
        AppRunner app = lifeCell(false, "就业查询");
        tab(app, "按地区查询");
        // The area is tapped by its name, and the results open in their own list screen.
        app.act("tap:北仑区,tap:查询,wait:1000");
        assertTrue(app.top() instanceof JobAreaQueryListActivity);
        assertEquals(List.of("销售代表", "装配普工", "来料检验员"), rows(app, "lv_job_area_query"));
    }

    @Test
    public void unconditionalListLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        AppRunner app = lifeCell(false, "就业查询");
        tab(app, "无条件查询");
        // The first page holds 20 postings.
        assertEquals(20, rows(app, "lv_job_no_limit").size());
        // Swiping to the end loads a second page, which here holds only the 2 postings shown after
        // the first 20.
        app.act("swipe:lv_job_no_limit");
        List<String> all = rows(app, "lv_job_no_limit");
        assertEquals(22, all.size());
        assertEquals(List.of("门店导购", "厨师长"), all.subList(20, 22));
        app.act("swipe:lv_job_no_limit");
        // A third swipe finds nothing more: a toast is shown and the row count stays at 22.
        assertEquals("没有更多岗位信息了", ShadowToast.getTextOfLatestToast());
        assertEquals(22, rows(app, "lv_job_no_limit").size());
    }

    @Test
    public void aSignedInUserSeesHisApplicationsAndOpensOneReadOnly() throws Exception {
        // The signed-in account has two records, one approved and one sent back for more papers.
        AppRunner app = subsidyRecords();
        assertTrue(texts(app).containsAll(List.of("2026年11月20日", "李明", "审核通过", "材料齐全，审核通过", "预审补件", "请补充营业执照复印件")));
        // Tapping a record's status opens its form read-only: fields disabled and the next button
        // hidden.
        app.act("tap:预审补件,wait:1000");
        assertTrue(app.top() instanceof ShebaoShengbaoActivity);
        assertTrue(texts(app).containsAll(List.of("查看申报详情", "张三面包工作室", "个体工商户", "慈溪市就业管理服务中心", "2026.03.01", "王芳")));
        assertFalse(app.find("et_shebao_dwqc").isEnabled());
        assertFalse(app.top().findViewById(io.dcloud.H55BDF6BE.R.id.btn_next).isShown());

        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("user_id", "1002"); // a user without applications
        // Restarting the list makes it load again for the new user id.
        app.start(new Intent(app.top(), ShebaoRecordListActivity.class));
        app.settle(1000);
        assertTrue(app.find("ll_no_record").isShown());
    }

    @Test
    public void aNewApplicationIsCheckedSubmittedStoredAndListed() throws Exception {
        AppRunner app = subsidyRecords();
        // The next button is refused until a place for the application is chosen.
        app.act("tap:在线申请,wait:1000,tap:btn_next");
        assertEquals("请先选择申报地点", ShadowToast.getTextOfLatestToast());
        app.act("tap:tv_shebao_jyzs");
        // Wheel indices start at 0, so index 1 is the second city.
        wheel(app, "wheel_items", 1); // 慈溪市
        wheel(app, "wheel_subitems", 1);
        // Confirming the place and pressing next loads that place's office and its notes.
        app.act("tap:确定,tap:btn_next,wait:1000");
        assertTrue(texts(app).containsAll(List.of("在线申请", "慈溪市观海卫镇劳动保障所", "慈溪注意事项：")));

        // Confirming the industry picker unchanged takes its first item.
        app.act("type:et_shebao_dwqc=宁波甬江小面馆,tap:tv_shebao_cylx,tap:确定,tap:tv_shebao_clsj");
        // The year wheel is moved to index 9 to give a founding date.
        wheel(app, "year", 9);
        app.act("tap:确定,type:et_shebao_sfz=33020619880505,type:et_shebao_xm=李四,tap:tv_shebao_rylb");
        wheel(app, "wheel_items", 4); // 非上述类型
        app.act("tap:确定");
        // Choosing the last person category gets a refusal toast.
        assertEquals("很抱歉，根据您此栏填写内容，您不符合申报条件，谢谢参与。", ShadowToast.getTextOfLatestToast());
        app.act("tap:tv_shebao_rylb,tap:确定,tap:ck_shebao_shushi,tap:btn_next"); // 企业 without its organisation code
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // With the code filled in, the form reaches the ID check, which rejects the 14-digit
        // number.
        app.act("type:et_shebao_jgdm=91330282MA2H123456,tap:btn_next,wait:1000");
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        app.act("type:et_shebao_sfz=330206198805054321,tap:btn_next,wait:1000");
        // The 18-digit number passes, the form is sent, and a dialog names the office that will
        // review it.
        assertNotNull(app.findText("申报已提交，请等待慈溪经办机构审核，可在申报记录中查看审核进度。")); // the dialog

        // stored finds the sent form among the server's subsidyApplications by the applicant's
        // name.
        JsonObject stored = stored(app, "subsidyApplications", "AAC003", "李四");
        assertEquals("宁波甬江小面馆", stored.get("AAE004").getAsString());
        assertEquals("33028202", stored.get("AAE006").getAsString());
        assertEquals("21", stored.get("R0004B").getAsString());
        assertEquals("1", stored.get("R00046").getAsString());
        assertEquals("", stored.get("R0005Q").getAsString()); // a box never touched
        // The date is stored as shown on the form, with its dots removed.
        assertEquals(((TextView) app.find("tv_shebao_clsj")).getText().toString().replace(".", ""), stored.get("R00048").getAsString());
        // Confirming the dialog returns to the records list.
        app.act("tap:确定,wait:1500");
        assertTrue(app.top() instanceof ShebaoRecordListActivity);
        // The applicant is also stored as a person tied to the account lifeCell signed in.
        assertEquals("1001", stored(app, "subsidyPersons", "name", "李四").get("userid").getAsString());
        // The new record is listed as waiting for pre-review.
        assertTrue(texts(app).containsAll(List.of("预审", "已提交，等待预审")));
    }

    @Test
    public void theReadOnlyFormLeadsToTheDocumentPhotosAndAPhotoShowsFullScreen() throws Exception {
        // Built without the home screen, so the stack holds only what this test opens.
        AppRunner app = new AppRunner(false);
        File picture = picture();
        byte[] png = java.nio.file.Files.readAllBytes(picture.toPath());
        // The photo screen takes the picture's PNG bytes as a base64 extra and shows them in
        // iv_photo.
        app.open("com.obrenia.yongpai.JobPart.activity.ShebaoPhotoActivity", "base64=" + Base64.encodeToString(png, Base64.NO_WRAP));
        assertNotNull(((ImageView) app.find("iv_photo")).getDrawable());
        app.act("tap:iv_photo");
        // Tapping the full-screen photo closes its screen, leaving nothing open.
        assertTrue(app.stack.isEmpty());

        // A bean made by hand stands for one application row, with review status 3.
        ShebaoDetailBean bean = new ShebaoDetailBean();
        bean.setNm("SB20260002");
        bean.setDwqc("张三面包工作室");
        bean.setXm("张三");
        bean.setShzt(3);
        app.start(new Intent(RuntimeEnvironment.getApplication(), ShebaoDetailActivity.class).putExtra("data", bean));
        assertTrue(texts(app).containsAll(List.of("查看申请表", "张三面包工作室", "张三")));
        assertFalse(app.find("et_shebao_xm").isEnabled());
        // From the read-only form, next opens the document photos screen for this application's
        // number.
        app.act("tap:btn_next");
        assertTrue(app.top() instanceof ShebaoCailiaoActivity);
        assertEquals("SB20260002", ((ShebaoCailiaoActivity) app.top()).shebaoName);

        app.act("tap:添加户口本照片");
        // Each photo slot takes two picks, one for the gallery and one for the crop.
        app.pick(picture); // the gallery, then the crop
        app.pick(picture);
        // Only the slot that was tapped gets the cropped bitmap; the ID-card slot stays empty.
        assertTrue(((ImageView) app.find("iv_photo_hkb")).getDrawable() instanceof BitmapDrawable);
        assertEquals(null, ((ImageView) app.find("iv_photo_sfz")).getDrawable());

    }

    @Test
    public void twoPickedDocumentPhotosAreSentForTheApplication() throws Exception {
        AppRunner app = new AppRunner(false);
        File picture = picture();
        // Opened by class name with the application number as the sbnm extra.
        app.open("com.obrenia.yongpai.JobPart.activity.ShebaoCailiaoActivity", "sbnm=SB20260001");
        app.act("tap:添加身份证照片");
        app.pick(picture);
        app.pick(picture);
        // The wait lets the first photo settle before the second slot is opened.
        app.act("wait:1000,tap:添加营业执照照片");
        app.pick(picture);
        app.pick(picture);
        app.act("tap:提交,wait:1000");
        // Submitting sends both photos; the toast reports success.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // each photo under the application and the name of its cropped file
        JsonArray materials = app.server.data.getAsJsonArray("subsidyMaterials");
        assertEquals(2, materials.size());
        for (JsonElement e : materials) {
            assertEquals("SB20260001", e.getAsJsonObject().get("NMSB").getAsString());
            // Each file name is "shebao", then ten digits, then ".jpg".
            assertTrue(e.getAsJsonObject().get("WJM").getAsString().matches("shebao\\d{10}\\.jpg"));
        }
    }

    /** Home's life tab, and its cell of that name; signed in first through the login screen when asked. */
    private static AppRunner lifeCell(boolean signIn, String cell) throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:生活,wait:1000,tap:" + cell);
        // A signed-out user first gets a toast asking to sign in; logIn completes the login, then
        // the cell is tapped again.
        if (signIn) {
            assertEquals("请先登录后使用", ShadowToast.getTextOfLatestToast());
            app.logIn("13800000000");
            app.act("wait:1500,tap:" + cell);
        }
        // Settling lets the opened screen finish loading before the test goes on.
        app.settle(1000);
        return app;
    }

    /** Taps a tab of the job query; the pager scrolls there as the screen's next frame draws it. */
    private static void tab(AppRunner app, String name) {
        app.act("tap:" + name);
        // The pager only moves as it scrolls, so computeScroll is called once to put the tapped
        // tab's page in place.
        app.find("job_query_viewpager").computeScroll();
    }

    private static AppRunner subsidyRecords() throws Exception {
        // Subsidy records need an account, so this goes through the sign-in path.
        AppRunner app = lifeCell(true, "就业创业");
        app.act("tap:创业者社保补贴,wait:1500");
        assertTrue(app.top() instanceof ShebaoRecordListActivity);
        return app;
    }

    private static List<String> texts(AppRunner app) {
        // Every text in the top screen's window, in view-tree order.
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }

    /** The titles of a posting list's rows. */
    private static List<String> rows(AppRunner app, String list) {
        // Each item must be a GanweiDetailBean; the title is its getGwms value.
        ListView view = (ListView) app.find(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.getCount(); i++) titles.add(((com.obrenia.yongpai.JobPart.bean.GanweiDetailBean) view.getItemAtPosition(i)).getGwms());
        return titles;
    }

    /** The user turns a wheel of the open picker to an item. */
    private static void wheel(AppRunner app, String id, int item) {
        ((WheelView) app.find(id)).setCurrentItem(item);
        // The settle gives the picker time to take in the new item before the next step confirms
        // it.
        app.settle(100);
    }

    private static JsonObject stored(AppRunner app, String list, String key, String value) {
        // Returns the first match. An entry without the key would throw a NullPointerException
        // instead of the AssertionError.
        for (JsonElement e : app.server.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new AssertionError("nothing stored with " + key + " " + value);
    }

    private static File picture() throws Exception {
        // A blank 60 by 40 bitmap, saved as PNG to a new temp file on each call.
        File file = File.createTempFile("photo", ".png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        try (FileOutputStream f = new FileOutputStream(file)) {
            f.write(out.toByteArray());
        }
        return file;
    }
}
