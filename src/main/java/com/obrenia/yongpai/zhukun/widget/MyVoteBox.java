/*
 * Shows a poll from a VoteBean, either as checkboxes to vote with or as a results chart. The
 * constructor inflates vote_layout into this view. bindViews then calls setupVote, which titles
 * the poll and, if the bean says the user already voted, draws results from the bean's counts;
 * otherwise it adds one CheckBox per option. Checkbox changes pass through VoteCheckedListener
 * into updateSelection, which keeps selectedItems within maxChoices. The vote button posts the
 * chosen ids as a signed request, and VoteRequestCallback passes the returned counts to
 * applyResults, which draws the results.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.VoteBean;
import com.obrenia.yongpai.zhukun.BeanJson.VoteOption;
import com.obrenia.yongpai.zhukun.BeanJson.VoteResultJson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVoteBox extends LinearLayout {
    /**
     * Package-visible so the listeners and the request callback can show toasts.
     */
    Context context;
    private LinearLayout rootView;
    private VoteBean voteBean;
    private String title;
    private TextView titleView;
    private int voteId;
    private int maxChoices;
    private LinearLayout detailLayer;
    private LinearLayout voteGroup;
    private LinearLayout resultGroup;
    private Button voteButton;
    private List<VoteOption> options = new ArrayList<VoteOption>();

    /**
     * Holds the selected options, newest first. VoteClickListener reads it and refuses to submit
     * while it is empty.
     */
    List<VoteOptionItem> selectedItems = new ArrayList<VoteOptionItem>();

    private PrefsHelper prefs;
    private HttpUtils httpUtils;
    private String content;


    public MyVoteBox(Context context, AttributeSet attrs, VoteBean bean) {
        super(context, attrs);
        // Passing this view as the parent attaches the layout to it, and inflate then returns this
        // view, so rootView is the box itself.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.vote_layout, this);
        voteBean = bean;
        this.context = context;
        // bindViews also runs setupVote, so voteBean must be assigned before this call.
        bindViews();
        prefs = PrefsHelper.getInstance(context);
        // One client per box, reused for each submission.
        httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(context));
    }


    /**
     * Builds one VoteItem per option showing its bar, percentage, vote count and check mark. It
     * then hides the checkbox group and the button and shows the result group. isVoted decides
     * where the check marks come from: options flagged by isChoose in the bean, or the items
     * selected in this session. Rows are appended to resultGroup without clearing it first.
     */
    private void renderResults(int totalVotes, boolean isVoted) {
        List<Integer> selectedIds = new ArrayList<Integer>();
        if (isVoted) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getIsChoose() != 0) {
                    selectedIds.add(options.get(i).getId());
                }
            }
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedIds.add(selectedItems.get(i).getOption().getId());
            }
        }
        for (int i = 0; i < options.size(); i++) {
            int voteNumber = options.get(i).getVoteCount();
            VoteItem item = new VoteItem(this.context, null);
            LinearLayout selectedLayout = (LinearLayout) item.findViewById(R.id.vote_select_percent);
            LinearLayout unselectedLayout = (LinearLayout) item.findViewById(R.id.vote_unselect_percent);
            // The two bars are weighted by this option's votes and the remaining votes
            selectedLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, voteNumber));
            // For example, with 3 of 12 votes the selected bar gets weight 3 and the rest gets 9,
            // so the bar fills a quarter of the row.
            unselectedLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, totalVotes - voteNumber));
            // The percentage is shown to one decimal place: 3 / 12 * 100 is formatted as 25.0,
            // then a percent sign is appended.
            DecimalFormat df = new DecimalFormat("0.0");
            ((TextView) item.findViewById(R.id.tv_vote_percent)).setText(df.format(((float) voteNumber / totalVotes * 100)) + "%");
            ((TextView) item.findViewById(R.id.vote_text)).setText(options.get(i).getOptions());
            ((TextView) item.findViewById(R.id.tv_vote_count)).setText(voteNumber + "票");
            ImageView img = (ImageView) item.findViewById(R.id.img_vote_selected);
            // indexOf compares the boxed ids with equals, so matching is by value.
            if (selectedIds.indexOf(options.get(i).getId()) != -1) {
                img.setImageResource(R.drawable.tp_check);
            } else {
                img.setImageResource(R.drawable.tp_blank);
            }
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            resultGroup.addView(item, layoutParams);
        }

        voteGroup.setVisibility(View.GONE);
        resultGroup.setVisibility(View.VISIBLE);
        voteButton.setVisibility(View.GONE);
    }

    /**
     * Keeps selectedItems in step with checkbox changes without exceeding maxChoices. Below the
     * limit, a check adds the item at the front and an uncheck removes it. At the limit, any
     * further check shows a toast. With maxChoices 1 the old item is swapped out and its box
     * unchecked; with a higher limit the new box is unchecked again. Each uncheck calls back here
     * with false, and removing an item that is absent changes nothing.
     */
    void updateSelection(VoteOptionItem optionItem, boolean isSelected) {
        CheckBox item = null;
        if (maxChoices > selectedItems.size()) {
            if (isSelected) {
                selectedItems.add(0, optionItem);
            } else {
                selectedItems.remove(optionItem);
            }
        } else {
            if (isSelected) {

                ToastUtils.showText(context, "最多只能选" + maxChoices + "个");
                // For example, with A selected and a limit of 1, checking B leaves only B selected
                // and unchecks A's box.
                if (maxChoices == 1) {
                    // Single choice: the previous selection is replaced by the new one
                    item = selectedItems.remove(maxChoices - 1).getCheckBox();
                    selectedItems.add(0, optionItem);
                } else {
                    item = optionItem.checkBox;
                }
            } else {
                selectedItems.remove(optionItem);
            }
        }
        if (item != null) {
            item.setChecked(false);
        }
    }

    /**
     * Copies each returned count onto the option with the same id and sums the matched counts as
     * the total. It then draws results, marking this session's selections. An option with no match
     * keeps its old count but is left out of the total.
     */
    final void applyResults(List<VoteResultJson.Options> datas) {
        int total = 0;
        for (int i = 0; i < options.size(); i++) {
            VoteOption optionItem = options.get(i);
            for (VoteResultJson.Options o : datas) {
                if (o.getId() == optionItem.getId()) {
                    optionItem.setVoteCount(o.getVoteCount());
                    total += o.getVoteCount();
                }
            }
        }
        renderResults(total, false);
    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_vote_title);
        detailLayer = (LinearLayout) rootView.findViewById(R.id.detial_vote_layer);
        resultGroup = (LinearLayout) rootView.findViewById(R.id.ll_result_group);
        voteGroup = (LinearLayout) rootView.findViewById(R.id.ll_vote_group);
        voteButton = (Button) rootView.findViewById(R.id.btn_vote);
        // The listener checks that something is selected before calling submitVote.
        voteButton.setOnClickListener(new VoteClickListener(this));
        // setupVote relies on the views looked up above.
        setupVote();
    }

    /**
     * Totals the counts carried in the bean and draws results, marking the options the bean flags
     * as chosen.
     */
    private void renderVoted() {
        int total = 0;
        for (int i = 0; i < options.size(); i++) {
            total += options.get(i).getVoteCount();
        }
        renderResults(total, true);
    }

    /**
     * Posts voteId, the device id, the comma-joined option ids and a timestamp, plus a sign
     * computed over those four entries. The sign is computed before it is put into the map, so it
     * does not cover itself. The saved server_time is used when present; otherwise the current
     * time in milliseconds is used.
     */
    final void submitVote() {
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("voteId", voteId + "");
        datas.put("deviceId", getDeviceId());
        datas.put("optionsId", getoptionsId());
        datas.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));
        datas.put("sign", SystemUtils.signParams(datas));
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/send_vote", HttpHelper.buildParams(datas), new VoteRequestCallback(MyVoteBox.this));
    }

    private String getDeviceId() {
        return SystemUtils.getDeviceId(context);
    }

    /**
     * Joins the selected ids with commas, newest first, since updateSelection inserts at the
     * front. For example, picking 5 and then 9 gives "9,5".
     */
    private String getoptionsId() {
        String ids = new String();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i == 0) {
                ids += selectedItems.get(i).getOption().getId();
            } else {
                ids += ("," + selectedItems.get(i).getOption().getId());
            }
        }
        return ids;
    }


    public void setupVote() {
        voteId = voteBean.getId();
        title = voteBean.getTitle();
        content = voteBean.getContent();
        maxChoices = voteBean.getVoteMax();
        options = voteBean.getOptions();
        int isVoted = voteBean.getIsVoteUse();
        // Only a maximum of exactly 1 gets the single-choice suffix; any other value, including 0,
        // gets the multiple-choice suffix.
        switch (maxChoices) {
            case 1:
                title += " (单选)";
                break;
            default:
                title += " (多选)";
        }
        titleView.setText(title);
        // An isVoteUse value of 1 shows results at once; any other value shows the options to vote
        // on.
        if (isVoted == 1) {
            detailLayer.setVisibility(View.VISIBLE);
            renderVoted();
        } else {
            // A null option list leaves the vote group empty.
            if (options != null) {
                for (int i = 0; i < options.size(); i++) {
                    CheckBox option = new CheckBox(context);
                    option.setText(options.get(i).getOptions());
                    option.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (float) getResources().getDimensionPixelOffset(
                                    R.dimen.vote_text_size));
                    option.setTextColor(Color.parseColor("#333333"));
                    ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    voteGroup.addView(option, itemParams);
                    // Each checkbox gets its own VoteOptionItem, which its listener passes to
                    // updateSelection.
                    VoteOptionItem optionItem = new VoteOptionItem(MyVoteBox.this, option, options.get(i));
                    option.setOnCheckedChangeListener(new VoteCheckedListener(MyVoteBox.this, optionItem));
                }
            }
        }

    }

}
