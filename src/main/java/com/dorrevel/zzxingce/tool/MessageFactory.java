/*
 * Turns a JSON reply holding lastId and a "bl" array into MessageBean objects. Each bean takes its
 * text from "c" and starts unread with flag 1, a fixed label and the current time.
 */
package com.dorrevel.zzxingce.tool;

import android.util.Log;

import com.dorrevel.zzxingce.model.MessageBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessageFactory {
	public static List<MessageBean> getMessageList(String blogJson) {
		List<MessageBean> messageBeanList = new ArrayList<MessageBean>();
		try {
			JSONTokener jsonParser = new JSONTokener(blogJson);
			JSONObject paper = (JSONObject) jsonParser.nextValue();
			// Every bean gets this same lastId rather than its own id; for example, lastId 42 with
			// three items gives three beans with id 42.
			int lastId = paper.getInt("lastId");
			JSONArray jsonQList = paper.getJSONArray("bl");
			for (int i = 0; i < jsonQList.length(); i++) {
				JSONObject jsonQNode = jsonQList.getJSONObject(i);
				MessageBean messageBean = new MessageBean();
				messageBean.setInfo(jsonQNode.getString("c"));
				messageBean.setIsRead(0);
				messageBean.setFlag(1);
				messageBean.setExpert("专家");
				messageBean.setId(lastId);
				messageBean.setAddTime(new Date());
				messageBeanList.add(messageBean);
			}
			return messageBeanList;
		} catch (JSONException e) {
			// A missing key stops the loop, but beans added before the error are still returned,
			// so the list can be partial.
			Log.i("testAuto", e.getMessage());
		}
		return messageBeanList;
	}
}
