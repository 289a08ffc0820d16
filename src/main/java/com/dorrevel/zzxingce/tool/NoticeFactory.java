/*
 * Builds NoticeBean objects from a JSON reply holding lastId and a "bl" array. Each item supplies
 * a title "n" and a text "c", and each notice starts unread and stamped with the current time.
 */
package com.dorrevel.zzxingce.tool;

import android.util.Log;

import com.dorrevel.zzxingce.model.NoticeBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NoticeFactory {
	public static List<NoticeBean> getNoticeList(String blogJson) {
		List<NoticeBean> noticeBeanList = new ArrayList<NoticeBean>();
		try {
			JSONTokener jsonParser = new JSONTokener(blogJson);
			JSONObject paper = (JSONObject) jsonParser.nextValue();
			int lastId = paper.getInt("lastId");
			JSONArray jsonQList = paper.getJSONArray("bl");
			for (int i = 0; i < jsonQList.length(); i++) {
				JSONObject jsonQNode = jsonQList.getJSONObject(i);
				NoticeBean noticeBean = new NoticeBean();
				noticeBean.setTitle(jsonQNode.getString("n"));
				noticeBean.setInfo(jsonQNode.getString("c"));
				noticeBean.setIsRead(0);
				// All notices share the reply's lastId; for example, lastId 7 with two items gives
				// two notices with id 7.
				noticeBean.setId(lastId);
				noticeBean.setAddTime(new Date());
				noticeBeanList.add(noticeBean);
			}
			return noticeBeanList;
		} catch (JSONException e) {
			// After a parse error, notices built so far are still returned, so a partial list is
			// possible.
			Log.i("testAuto22", e.getMessage());
		}
		return noticeBeanList;
	}
}
