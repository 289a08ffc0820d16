/*
 * Keeps one lazily created instance that holds two activity lists and a service flag. Tracked
 * activities add themselves, question screens also join a second list, and removeActivity drops an
 * activity from both lists. exit finishes every tracked activity and ends the process. When the
 * flag is 1, LoadService's loop stops.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.LinkedList;
import java.util.List;

/**
 * 类的实例管理类
 * 
 */
public class InstanceList extends Application {

	private Intent serviceIntent;
	private List<Activity> activityList = new LinkedList<Activity>();
	private static InstanceList instance;
    private List<Activity> questionList =new LinkedList<Activity>(); 
    private int isServiceFlag=0;
    
    
	// 单例模式中获取唯一的InstanceList实例
	private InstanceList() {

	}
	public static InstanceList getInstance() {
		if (null == instance) {
			instance = new InstanceList();
		}
		return instance;

	}
	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		// Each activity takes itself out again with removeActivity when it is destroyed.
		activityList.add(activity);
	}
	// 从容器中移除已销毁的Activity
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
		questionList.remove(activity);
	}
	public void addQuestionActivity(Activity activity) {
		questionList.add(activity);
	}
	
	public void setIsServiceFlag(int isServiceFlag) {
		this.isServiceFlag = isServiceFlag;
	}
	public int getIsServiceFlag() {
		return isServiceFlag;
	}

	
	/**
	 * Finishes each tracked question activity. Each leaves the list when it is destroyed.
	 */
	public void closeQuestionActivity()
	{
		// finish only schedules destruction, so removeActivity runs after this loop and the list
		// does not change while it is walked.
		for (Activity activity : questionList) {
			if (activity != null)
				activity.finish();
		}	
		
	}
	
	
	// 遍历所有Activity并finish
	public void exit() {
		for (Activity activity : activityList) {
			if (activity != null)
				activity.finish();
		}
		System.exit(0);
	}
	
}
