/*
 * Shows a four-page intro pager with a row of dots under it, and leads to the home screen from a
 * skip button or from a button on the last page. onCreate inflates the pages and builds one dot
 * per page, sized from the display metrics. It then attaches GuidePagerAdapter and
 * GuidePageChangeListener, which, like both button listeners, are given this activity. selectDot
 * and enterHome are package-visible so that those same-package classes can call them.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.view.PointView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入ViewPager的首页引导界面，涉及PointView和ViewPager切换监听器
 *
 */
@SuppressWarnings("deprecation")
public class GuideActivity extends Activity {
 
    private ViewPager viewPager = null; // 创建ViewPager类变量
    
    /*
     * 实例化在引导界面布局用来装载4张引导界面
     */
    List<View> pageViews = new ArrayList<View>();
 
    private PointView[] dots ; // 创建PointView[]数组，才能设置导引点的状态
    private LinearLayout dotContainer; // 用来装导引点的LinearLayout
    
	boolean onLastPage = false;
	boolean dragging = false;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //设置透明状态栏  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); //设置透明导航栏  
        }   
        setContentView(R.layout.guide_layout);
        Button btn = (Button) findViewById(R.id.btn_ignore_guide);
        btn.setOnClickListener(new GuideNextClickListener(this));
        
        // The last page is inflated on its own so its enter button can get its listener before the
        // page joins the list.
        View view4 = LayoutInflater.from(this).inflate(R.layout.guide_image4, null);
        Button button=(Button)view4.findViewById(R.id.btn_turn_to_home);
        button.setOnClickListener(new GuideEnterClickListener(this));
        
        pageViews.add(LayoutInflater.from(this).inflate(R.layout.guide_image1,
				null));
		pageViews.add(LayoutInflater.from(this).inflate(R.layout.guide_image2,
				null));
		pageViews.add(LayoutInflater.from(this).inflate(R.layout.guide_image3,
				null));
		pageViews.add(view4);
        
        // 关联实例化ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // 关联实例化LinearLayout
        dotContainer = (LinearLayout) findViewById(R.id.dotlist);
        // 调用初始化导引点方法
        initDots();
        
        viewPager.setAdapter(new GuidePagerAdapter(this));
        // 设置ViewPager切换监听器
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }
 	//在代码中设定导引点的大小
    private void initDots() {
        // The array is sized from pageViews, so initDots must run after all four pages are added;
        // four pages give four dots.
        dots = new PointView[pageViews.size()];
        
        int tempDensity = getResources().getDisplayMetrics().densityDpi;
        
        // The division is done in int before the float store, so it truncates: 480 dpi gives
        // 960/160 = 6, and 213 dpi gives 426/160 = 2.
        float tempRadius = tempDensity * 2 / 160; // 设置半径单位为像素（整数运算）
                
        // With four pages the screen width is split by nine: 1080 px gives a dot 120 px wide and,
        // below, 60 px high.
        int tempWidth = getResources().getDisplayMetrics().widthPixels / (pageViews.size() + 5); // pointView宽度
        int tempHeight = tempWidth / 2; // pointView高度
        
        //为了适配屏幕缩放，设置高度上限值
        int MAX_HEIGHT = (int) (30 * getResources().getDisplayMetrics().density + 0.5f);  //30dp
        // At density 3.0 the cap is (int)(90.5) = 90 px, so a 60 px height stays and only wide
        // screens get clamped.
        tempHeight = tempHeight < MAX_HEIGHT ? tempHeight : MAX_HEIGHT;  //取较小值显示
        
        for (int i = 0; i < pageViews.size(); i++) {
            dots[i] = new PointView(this);
            dots[i].setRadius(tempRadius);

            if (i == 0) {
                dots[i].setCurrent(true);// 默认启动时选中第一个导引点
            }
            // 设定宽度，高度
            dotContainer.addView(dots[i], new RelativeLayout.LayoutParams(tempWidth, tempHeight));
        }
    }

    /**
     * Marks only the dot at position as current and clears every other one; a position outside the
     * array leaves all dots cleared.
     */
    final void selectDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[i].setCurrent(true);
            } else {
            	dots[i].setCurrent(false);
            }
        }
    }

    /**
     * Stores isFirstLogin as false after starting home, then finishes so Back does not return to
     * the guide.
     */
    final void enterHome() {
        Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
        startActivity(intent);
        PrefsHelper.getInstance(this)
        	.put("isFirstLogin", false);
        finish();
    }
}
