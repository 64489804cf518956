/*
 * Shows a swipeable set of guide items from the launch intent, with one image page per item, a row
 * of dots and a title line. The page list holds every real page plus one extra copy of the last
 * page in front and one of the first page at the end. Swiping past either end lands on a copy, and
 * onPageSelected then jumps without animation to the matching real page. The handler posts
 * autoScrollTask after a delay; page selections after the first repost it with a longer delay, and
 * onDestroy removes it.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.view.PointView;
import com.obrenia.yongpai.zhukun.Model.DaoduNews;
import com.obrenia.yongpai.zhukun.adapter.ViewPagerAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display the DAODU Information.
 */
public class DaoduActivity extends Activity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.newslist_daodu_viewpager)
    ViewPager viewPager;
    List<DaoduNews> daoduList;

    /** 定义指示圆点容器组件 */
    @ViewInject(R.id.newlist_daodu_dotlist)
    private ViewGroup dotContainer;

    /** 定义描述文字的容器组件 */
    @ViewInject(R.id.daodu_shuoming_tv)
    private TextView descriptionView;

    @ViewInject(R.id.daodu_shuoming_img)
    private ImageView popularizeImage;

    @ViewInject(R.id.tvNewsChannelId)
    private TextView channelIdView;

    /** 定义一个圆点数组(以点和线表示滑动页数) */
    private PointView[] dotViews;
    /**
     * Number of items in daoduList; once built, pageViews holds pageCount + 2 views.
     */
    private int pageCount;

    /** 定义一个页面数组(包含ViewPager中的所有页面View) */
    private List<View> pageViews = new ArrayList<View>();

    /** 定义一个ViewPagerAdapter对象 */
    private ViewPagerAdapter pagerAdapter;
    private BitmapUtils bitmapUtils;
    private int channelId = 1;
    Handler handler = new Handler();
    /**
     * Delay before autoScrollTask runs: 3000 ms at start, 10000 ms after any later page selection.
     */
    long autoScrollDelay = 3000l;
    /**
     * Lets the first page selection pass without rescheduling the task.
     */
    boolean firstRun = true;
    private Runnable autoScrollTask = new DaoduAutoScrollTask(DaoduActivity.this);

    /**
     * 为视图的pageViewer分页者准备内容
     */
    private void setupPager() {

        // 初始化工作
        resetPager();

        // 初始化ViewPagerAdapter对象，并赋给pagerAdapter
        pagerAdapter = new ViewPagerAdapter(pageViews);
        // 将ViewPagerAdapter加到ViewPager中
        viewPager.setAdapter(pagerAdapter);
        // 告诉ViewPager我们的ViewPagerAdapter类
        viewPager.setOnPageChangeListener(this);

        // The adapter already holds pageViews; buildPages fills that list and then notifies the
        // adapter.
        buildPages();
    }

    /**
     * 初始化
     */
    private void resetPager() {
        // A new list object; setupPager calls this before creating the adapter, so the adapter is
        // built over the fresh list.
        pageViews = new ArrayList<View>();
        dotContainer.removeAllViews();
    }

    /**
     * Builds the pages; the first and the last page are inflated once more
     * as copies for the wrap-around ends.
     */
    private void buildPages() {

        View firstPageTmp = null; // copy of head page
        View lastPageTmp = null; // copy of tail page
        boolean foundHead = false;
        boolean foundTail = false; // flags so each end page is inflated a
                                   // second time for the list itself
        for (int i = 0; i < pageCount; i++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View pageView = inflater.inflate(R.layout.layout_daodu, null);

            ImageView photo = (ImageView) pageView.findViewById(R.id.layout_daodu_img);
            bitmapUtils.display(photo, daoduList.get(i).getGuideimage());

            pageView.setOnClickListener(new DaoduNewsClickListener(this, i));
            // If found head,we mark it
            if (i == 0 && !foundHead) {
                foundHead = true;
                firstPageTmp = pageView;
                i = -1;
            }
            // If found tail,we mark it
            else if (i == pageCount - 1 && !foundTail) {
                foundTail = true;
                lastPageTmp = pageView;
                i = pageCount - 2;
            }
            // build rest of daodu
            else {
                pageViews.add(pageView);
            }
        }

        // Put the copy of the head page at the end and the copy of the tail
        // page in front
        pageViews.add(pageCount, firstPageTmp);
        // Example with 3 items: the list becomes [copy of 2, 0, 1, 2, copy of 0], and
        // setCurrentItem(1) shows item 0. With one item both copies are still made, giving three
        // views. daoduList must not be empty, since updateDescription(0) reads its first item.
        pageViews.add(0, lastPageTmp);
        // 通知数据集更改
        pagerAdapter.notifyDataSetChanged();
        // 添加底部小点
        addDots();
        updateDescription(0);
        viewPager.setCurrentItem(1);
    }

    /**
     * Shows the title of the given item and the popularize mark if needed.
     */
    private void updateDescription(int i) {
        descriptionView.setText(daoduList.get(i).getTitle());
        // An is_popularize value of 1 shows the mark; any other value clears the image.
        if (daoduList.get(i).getIs_popularize() == 1)
            popularizeImage.setImageResource(R.drawable.tuiguang);
        else
            popularizeImage.setImageDrawable(null);
    }

    /**
     * 添加小点
     */
    private void addDots() {
        // 根据设备像素密度调整显示在屏幕上的内容。
        final float mScale = this.getResources().getDisplayMetrics().densityDpi / 160f;

        // mScale is the density divided by 160. For example, 480 dpi gives 3.0, so each dot is 21
        // pixels square with a radius argument of 3.0.
        dotViews = new PointView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            PointView dotView = new PointView(this);

            dotView.setColor("#ff000000", "#ffDF3031");
            dotView.setRadius(mScale);
            dotView.setCurrentNeedLarger(true);
            dotViews[i] = dotView;

            if (i == 0) {
                // 默认选中第一张图片
                dotViews[i].setCurrent(true);
            }
            dotContainer.addView(dotViews[i], new RelativeLayout.LayoutParams(
                    (int) (7 * mScale), (int) (7 * mScale)));
        }
    }

    /**
     * 设置某个点的背景为选中,并设置其他点为未选中
     * 
     * @param position
     */
    private void selectDot(int position) {
        // position is a real index from 0 to pageCount - 1; every other dot is cleared.
        for (int i = 0; i < dotViews.length; i++) {
            if (i == position) {
                dotViews[i].setCurrent(true);
            } else {
                dotViews[i].setCurrent(false);
            }
        }
    }

    @Override
    /** 当新的页面被选中时调用 */
    public void onPageSelected(int position) { // position表示正被显示的页面的index
        // The first selection keeps 3000 ms and posts nothing. Each later one removes the pending
        // task and reposts it 10000 ms out, so a swipe pushes back the next run.
        if (firstRun) {
            firstRun = false;
            autoScrollDelay = 3000l;
        } else {
            autoScrollDelay = 10000l;
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, autoScrollDelay);
        }

        // Position 0 is the tail copy and pageCount + 1 is the head copy. With 3 items, selecting
        // 0 jumps to 3 and selecting 4 jumps to 1, both without animation.
        if (position == 0) {
            int currentItem = pageCount;
            viewPager.setCurrentItem(currentItem, false);
        } else if (position == pageCount + 1) {
            viewPager.setCurrentItem(1, false);
        } else {
            // Here,we have added two pages,one head page and one tail page;so
            // we need to decrease one to get the real index;
            --position;
            // 设置底部小点选中状态
            selectDot(position);
            updateDescription(position);
        }
    }

    @Override
    /** 当前页面滚动时调用 */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    /** 此方法是在状态改变的时候调用 */
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_daodu);
        ViewUtils.inject(this);
        // A missing channel_id gives 0; the value is only shown as text.
        channelId = getIntent().getIntExtra("channel_id", 0);
        // An unchecked cast of the serializable extra; a missing extra makes size() throw on the
        // next line.
        daoduList = (List<DaoduNews>) getIntent().getSerializableExtra("daoduList");
        pageCount = daoduList.size();
        channelIdView.setText("channelId = " + channelId);
        bitmapUtils = new BitmapUtils(this);
        setupPager();
        // The first run is posted after the pager is built, 3000 ms out.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, autoScrollDelay);
        LogUtils.d(getClass().getSimpleName() + "++++++++++++++ onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending task so it does not run after the activity is destroyed.
        handler.removeCallbacks(autoScrollTask);
        LogUtils.d(getClass().getSimpleName() + "+++++++++++++++ onPause");
    }
}
