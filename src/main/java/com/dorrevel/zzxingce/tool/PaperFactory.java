/*
 * Parses a paper JSON with a name "pn" and a question array "ql" into a PaperBean. Each question
 * object is handed to QuestionFactory.getQuestion, and score, uid and status are reset to zero.
 */
package com.dorrevel.zzxingce.tool;

import android.util.Log;

import com.dorrevel.zzxingce.model.PaperBean;
import com.dorrevel.zzxingce.model.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PaperFactory {
	public static PaperBean getPaper(String paperJson){
		PaperBean paperBean = new PaperBean();
		try{
			JSONTokener jsonParser = new JSONTokener(paperJson);
			JSONObject paper = (JSONObject) jsonParser.nextValue();
			String paperName = paper.getString("pn");
			JSONArray jsonQList = paper.getJSONArray("ql");
			List<QuestionBean> qlist = new ArrayList<QuestionBean>();
			for (int i = 0; i < jsonQList.length(); i++) {
				JSONObject jsonQNode = jsonQList.getJSONObject(i);
				qlist.add(QuestionFactory.getQuestion(jsonQNode));
			}
			// Name and list are set only after every question is read. If parsing throws earlier,
			// the returned bean has neither.
			paperBean.setName(paperName);
			paperBean.setQuestionList(qlist);
			paperBean.setScore(0D);
			paperBean.setUid(0);
			paperBean.setStatus(0);
			return paperBean;
		} catch (JSONException e) {
			Log.i("testAuto", e.getMessage());
		}
		return paperBean;
	}
}
