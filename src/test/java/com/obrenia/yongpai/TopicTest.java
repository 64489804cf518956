/*
 * Follows topic articles and the lead-story banner through the news screens. An article belonging
 * to a topic shows a topic block with the topic's news and a more link. Articles opened from the
 * topic list hide that block, and it stays hidden when the article restarts after a font-size
 * change. The banner test checks that the opened article matches the banner's caption and the news
 * id requested.
 */
package com.obrenia.yongpai;

import static com.obrenia.yongpai.ArticleTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.TopicNewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.H55BDF6BE.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TopicTest {

    @Test
    public void aTopicArticleShowsItsTopicWhoseListOpensArticlesWithoutIt() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:宁波,wait:1000,tap:专题：城市更新进行时,wait:1500");
        // The topic id sent for the details ties the opened article to topic 7 in the server's
        // data.
        assertEquals("7", app.server.lastRequest("get_project_detail").get("topicId"));
        assertTrue(app.top().findViewById(R.id.ll_topic_news_layer).isShown());
        assertTrue(texts(app).containsAll(java.util.List.of("专题：城市更新进行时", "老街的新生活", "社区里的年轻人", "查看更多")));

        app.act("tap:rl_topic_news_more");
        assertTrue(app.top() instanceof TopicNewsListActivity);
        assertEquals(5, ((ListView) app.find("xlv_iread")).getAdapter().getCount() - 2); // the topic's picture row and its 4 news
        app.act("tap:城市更新的下一步,wait:1500");
        // The article opened from the list is identified by its news_id intent extra.
        assertEquals("202612151304", app.top().getIntent().getStringExtra("news_id"));
        assertFalse(app.top().findViewById(R.id.ll_topic_news_layer).isShown());

        app.act("tap:img_news_fontsize,tap:tv_mini_font_queding,wait:1500"); // the restarted article stays without it
        assertTrue(app.top() instanceof NewsDetailActivity);
        assertEquals("202612151304", app.top().getIntent().getStringExtra("news_id"));
        assertFalse(app.top().findViewById(R.id.ll_topic_news_layer).isShown());
    }

    @Test
    public void theLeadStoryBannerOpensTheArticleItShows() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.settleUntil(() -> texts(app).contains("热点"), 10000);
        // The banner's caption is read before the tap so it can be compared with the opened
        // article's news_title extra.
        String title = ((TextView) app.find("daodu_shuoming_tv")).getText().toString();
        app.act("tap:layout_daodu_img");
        assertTrue(app.top() instanceof NewsDetailActivity);
        assertEquals(title, app.top().getIntent().getStringExtra("news_title"));
        assertEquals(app.top().getIntent().getStringExtra("news_id"), app.server.lastRequest("get_news_detail").get("newsId"));
    }
}
