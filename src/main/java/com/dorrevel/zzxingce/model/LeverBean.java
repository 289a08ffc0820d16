/*
 * Value holder for one level: id, lives and required score are set once in the constructor and
 * have no setters, while flag is stored without a getter.
 */
package com.dorrevel.zzxingce.model;

/**
 * 星级：等级、生命值上限、所需积分
 */
public class LeverBean {
	private int id;
	private int blood;
	private int score;
	private int flag;

	public LeverBean(int id, int blood, int score, int flag) {
		this.id = id;
		this.blood = blood;
		this.score = score;
		this.flag = flag;
	}

	public int getId() {
		return id;
	}

	public int getBlood() {
		return blood;
	}

	public int getScore() {
		return score;
	}
}
