/*
 * Stores the context and the list of choice strings it is given at construction; it has no other
 * behaviour.
 */
package com.dorrevel.zzxingce;

import android.content.Context;

import java.util.List;

/**
 * 试题选项列表
 */
public class ChoiceListViewAdapter {

	private Context ctx;
	private List<String> coll;

	public ChoiceListViewAdapter(Context context, List<String> coll) {
		this.ctx = context;
		this.coll = coll;
	}
}
