/*
 * Plain mutable holder for one notice: id, title, body text, time added and a read marker, each
 * with a getter and setter.
 */
package com.dorrevel.zzxingce.model;

import java.util.Date;

/**
 * 资讯
 */
public class NoticeBean {
	private int id;
	private String title;
	private String info;
	private Date addTime;
	/**
	 * Stored as an int marker; no code shown here sets or reads it.
	 */
	private int isRead;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
}
