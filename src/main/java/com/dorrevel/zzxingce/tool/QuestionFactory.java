/*
 * Maps one question JSON object ("q", "aly", "ans", "cl") to a QuestionBean. Its choices are
 * joined into one ';'-separated string, and status and the user answer are reset.
 */
package com.dorrevel.zzxingce.tool;

import com.dorrevel.zzxingce.model.QuestionBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionFactory {
	public static QuestionBean getQuestion(JSONObject jsonQObject) {
		QuestionBean qBean = new QuestionBean();
		// Fields are set in order, so a missing "ans" leaves question and analysis filled and the
		// rest at their defaults.
		try {
			qBean.setQuestion(jsonQObject.getString("q"));
			qBean.setAnalysis(jsonQObject.getString("aly"));
			qBean.setAnswer(jsonQObject.getString("ans"));
			qBean.setChoice(getChoices(jsonQObject.getJSONArray("cl")));
			qBean.setStatus(0);
			qBean.setUanswer("");
		} catch (Exception e) {

		}
		return qBean;
	}
	
	private static String getChoices(JSONArray  choice){
		String resultStr = "";
		for (int i = 0; i < choice.length(); i++) {
			try {
				String choiceItem = choice.getString(i);
				// ";" separates choices, so replace it inside an item with the full-width form
				choiceItem = choiceItem.replace(";","；");
				// For example, choices [A, B;C] become "A;B；C", and the last item gets no trailing
				// separator.
				if(i == choice.length()-1)
					resultStr += choiceItem;
				else
					resultStr += choiceItem + ";";
			} catch (JSONException e) {
				
			}
		}
		return resultStr;
	}
}
