/*
 * Groups the widgets of a question screen in one public holder class: question text, right and
 * user answers, analysis, four radio options with their group, a tip, a label and points. The
 * outer class has no behaviour of its own.
 */
package com.dorrevel.zzxingce;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 试题界面的控件集合
 */
public class QuestionListViewAdapter {

	/**
	 * 试题界面用到的控件，由QuestionActivity和QuestionReviewActivity填充
	 */
	public static class ViewHolder {
		public TextView tvQuestion;
		public TextView tvRrightAns;
		public TextView tvUserAns;
		public TextView tvAnly;
		public RadioButton radioA;
		public RadioButton radioB;
		public RadioButton radioC;
		public RadioButton radioD;
		public RadioGroup radioGroup;
		public TextView tvTip;
		public TextView tvLable;
		public TextView tvPoint;
	}
}
