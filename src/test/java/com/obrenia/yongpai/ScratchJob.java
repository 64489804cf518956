package com.obrenia.yongpai;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.activity.*;
import com.obrenia.yongpai.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ScratchJob {
    @Test
    public void subsidy() throws Exception {
        AppRunner app = new AppRunner(true);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isLogined", true); prefs.put("user_id", "1001");
        app.start(new Intent(RuntimeEnvironment.getApplication(), JiuyeChuangyeActivity.class));
        app.show();
        android.support.v7.widget.RecyclerView rv = AppRunner.views(app.top().getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class).get(0);
        rv.getChildAt(0).performClick(); app.settle(2000); app.show();
        app.act("tap:btn_shenqing,wait:1500,tap:btn_next,tap:tv_shebao_jyzs");
        pick(app, 1, 1);
        app.act("tap:btn_next,wait:1500,type:et_shebao_dwqc=宁波甬江小面馆,tap:tv_shebao_cylx");
        pick(app, 0, -1);
        app.act("tap:tv_shebao_clsj");
        pick(app, -1, -1);
        app.act("type:et_shebao_sfz=330206198805054321,type:et_shebao_xm=李四,tap:tv_shebao_rylb");
        pick(app, 0, -1);
        app.act("tap:ck_shebao_shushi,tap:btn_next,tap:ck_shebao_cbdate,tap:btn_next,wait:1500");
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        app.act("type:et_shebao_jgdm=91330282MA2H123456,tap:btn_next,wait:2000");
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println(app.server.data.get("subsidyApplications"));
        System.out.println(app.server.data.get("subsidyPersons"));
        app.act("tap:button_center,wait:2000");
        System.out.println(app.opened + " " + app.stack);
    }
    @Test
    public void tabs() throws Exception {
        AppRunner app = new AppRunner(true);
        app.start(new Intent(RuntimeEnvironment.getApplication(), JobQueryActivity.class));
        app.settle(1500);
        ((android.widget.LinearLayout) app.find("mRadioGroupContainer")).getChildAt(1).performClick();
        app.settle(300);
        app.act("tap:btn_select_xueli");
        for (TextView t : AppRunner.views(app.top().getWindow().getDecorView(), TextView.class)) if (t.getText().toString().equals("大学")) ((View) t.getParent()).performClick();
        app.settle(800); app.show();
        app.act("tap:btn_select_ganwei,wait:1500");
        for (TextView t : AppRunner.views(app.top().getWindow().getDecorView(), TextView.class)) if (t.getText().toString().equals("软件开发")) ((View) t.getParent()).performClick();
        app.settle(1500); app.show();
        for (TextView t : AppRunner.views(app.top().getWindow().getDecorView(), TextView.class)) if (t.getText().toString().equals("Java开发工程师")) ((View) t.getParent()).performClick();
        app.settle(1500); app.show();
        app.act("tap:btn_query,wait:1500,back");
        ((android.widget.LinearLayout) app.find("mRadioGroupContainer")).getChildAt(2).performClick();
        app.settle(300);
        for (TextView t : AppRunner.views(app.top().getWindow().getDecorView(), TextView.class)) if (t.getText().toString().equals("北仑区")) t.performClick();
        app.settle(300);
        View q = null;
        for (View t : AppRunner.views(app.top().getWindow().getDecorView(), android.widget.Button.class)) if (t.getId() == io.dcloud.H55BDF6BE.R.id.btn_query) q = t;
        q.performClick();
        app.settle(1500);
        app.act("back");
        ((android.widget.LinearLayout) app.find("mRadioGroupContainer")).getChildAt(3).performClick();
        app.settle(300);
        ListView lv = (ListView) app.find("lv_job_no_limit");
        System.out.println("rows " + lv.getCount());
        for (int i = 0; i < 5; i++) app.swipeUp(lv);
        System.out.println("rows " + lv.getCount() + " " + app.server.lastRequest("WssJy"));
        for (int i = 0; i < 5; i++) app.swipeUp(lv);
        System.out.println("rows " + lv.getCount());
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void view() throws Exception {
        AppRunner app = new AppRunner(true);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isLogined", true); prefs.put("user_id", "1001");
        app.start(new Intent(RuntimeEnvironment.getApplication(), ShebaoRecordListActivity.class));
        app.settle(1500);
        ((android.view.ViewGroup) app.find("ll_shebao_record_list")).getChildAt(1).performClick();
        app.settle(2000);
        app.show();
        System.out.println("enabled " + app.find("et_shebao_dwqc").isEnabled());
        app.back();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShebaoDetailActivity.class);
        com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean b = new com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean();
        b.setNm("SB20260002"); b.setDwqc("张三面包工作室"); b.setShzt(3); b.setXm("张三");
        i.putExtra("data", b);
        app.start(i);
        app.show();
        app.act("tap:btn_next,tap:btn_add_photo_hkb");
        System.out.println(org.robolectric.Shadows.shadowOf(app.top()).getNextStartedActivityForResult());
    }
    static void pick(AppRunner app, int a, int b) {
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = w.getContentView();
        java.util.List<com.obrenia.yongpai.wheel.widget.WheelView> wheels = AppRunner.views(root, com.obrenia.yongpai.wheel.widget.WheelView.class);
        System.out.println("popup wheels " + wheels.size() + " " + AppRunner.texts(root));
        if (a >= 0) wheels.get(0).setCurrentItem(a);
        if (b >= 0) wheels.get(1).setCurrentItem(b);
        app.settle(200);
        for (android.widget.Button bt : AppRunner.views(root, android.widget.Button.class)) if (bt.getId() == io.dcloud.H55BDF6BE.R.id.submit) bt.performClick();
        app.settle(300);
    }
    @Test
    public void query() throws Exception {
        AppRunner app = new AppRunner(true);
        app.start(new Intent(RuntimeEnvironment.getApplication(), JobQueryActivity.class));
        app.settle(2000);
        app.show();
        ExpandableListView ev = AppRunner.views(app.top().getWindow().getDecorView(), ExpandableListView.class).get(0);
        ev.expandGroup(0);
        app.settle(500);
        app.show();
        for (TextView t : AppRunner.views(app.top().getWindow().getDecorView(), TextView.class)) {
            if (t.getText().toString().equals("软件开发")) { ((View) t.getParent()).performClick(); break; }
        }
        app.settle(1500);
        app.show();
        for (TextView t : AppRunner.views(app.top().getWindow().getDecorView(), TextView.class)) {
            if (t.getText().toString().equals("Java开发工程师")) { ((View) t.getParent()).performClick(); break; }
        }
        app.settle(1500);
        app.show();
        ListView lv = AppRunner.views(app.top().getWindow().getDecorView(), ListView.class).get(0);
        System.out.println("rows " + lv.getCount());
        lv.getChildAt(0).performClick();
        app.settle(800);
        app.back();
        app.back();
        app.back();
        app.show();
    }
}
