/*
 * Supplies a two-level list of newspaper entries to an ExpandableListView. Groups are maps that
 * hold "vernum" and "vertitle" strings, and childData.get(i) holds the child maps of group i, so
 * both lists must stay index-aligned. Each row is inflated fresh on every call and convertView is
 * ignored. Group rows change their background and arrow when they expand or collapse.
 */
package com.obrenia.yongpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewspaperExpandableAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Both initial lists are replaced by the constructor arguments, and childData must hold one
	 * list for each group.
	 */
	private List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();
	private Context context;

	public NewspaperExpandableAdapter(Context context,List<Map<String, Object>> groupData, List<List<Map<String, Object>>> childData) {
		this.groupData = groupData;
		this.childData = childData;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	// 重写ExpandableListAdapter中的各个方法
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childData.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View convertView2 = null;
		// Returns null when the group has no children; the vernum and vertitle keys are optional
		// here, and a missing key leaves the layout's default text.
		if (inflater != null
				&& childData.get(groupPosition) != null && childData.get(groupPosition).size() > 0) {
			convertView2 = inflater.inflate(R.layout.newspaper_list_subitem, null);
			TextView vernumTextView = (TextView) convertView2.findViewById(R.id.vernum);
			TextView vertitleTextView = (TextView) convertView2.findViewById(R.id.vertitle);
			// Values are cast to String, so any non-String value under these keys throws
			// ClassCastException.
			if (childData.get(groupPosition).get(childPosition).containsKey("vernum")) {
				vernumTextView.setText((String) childData.get(groupPosition).get(childPosition).get("vernum"));
			}
			if (childData.get(groupPosition).get(childPosition).containsKey("vertitle")) {
				vertitleTextView.setText((String) childData.get(groupPosition).get(childPosition).get("vertitle"));
			}
		}

		return convertView2;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childData.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		View convertView2 = null;
		if (inflater != null) {
			convertView2 = inflater.inflate(R.layout.newspaper_list_item, null);
			TextView vernumTextView = (TextView) convertView2.findViewById(R.id.vernum);
			TextView vertitleTextView = (TextView) convertView2.findViewById(R.id.vertitle);
			ImageView arrowImgView = (ImageView) convertView2.findViewById(R.id.arrawimgview);
			// Unlike the child rows, the keys are read without containsKey, so a missing key sets
			// null text.
			vernumTextView.setText((String) groupData.get(groupPosition).get("vernum"));
			vertitleTextView.setText((String) groupData.get(groupPosition).get("vertitle"));
			// The list redraws the group after each expand or collapse, so this switches between
			// the highlighted background with a down arrow and a transparent background with a
			// right arrow.
			if (isExpanded) {
				convertView2.setBackgroundColor(context.getResources().getColor(R.color.newspaper_item_selected_bg));
				arrowImgView.setImageResource(R.drawable.arrow_down);
			} else {
				convertView2.setBackgroundResource(android.R.color.transparent);
				arrowImgView.setImageResource(R.drawable.arrow_right);
			}
		}
		return convertView2;
	}

	// 重写该方法，返回true，使子项可以响应单击事件
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive click events.
		return true;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
}
