/*
 * Plain mutable holder for one chat message, with a getter and setter for each field.
 */
package com.dorrevel.zzxingce.model;

import java.util.Date;

/**
 * 消息，flag为0是用户发出的，为1是专家的回复
 */
public class MessageBean {
	private int id;
	private String info;
	/**
	 * Rendered with toLocaleString as the time of each chat row.
	 */
	private Date addTime;
	private int isRead;
	private int flag;
	/**
	 * Shown as the sender name on every row by MessageViewAdapter, whatever the flag.
	 */
	private String expert;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getExpert() {
		return expert;
	}

	public void setExpert(String expert) {
		this.expert = expert;
	}
}
