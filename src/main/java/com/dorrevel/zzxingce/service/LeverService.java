/*
 * Holds one shared, fixed list of seven level entries and maps a score to the level it reaches and
 * to the level after it. Both lookups scan the whole list and rely on the thresholds rising in
 * list order.
 */
package com.dorrevel.zzxingce.service;

import com.dorrevel.zzxingce.model.LeverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级内容读取服务，模式采用单例
 */
public class LeverService {

	private static LeverService instance = null;

	public List<LeverBean> levers;

	private LeverService() {
		this.levers = new ArrayList<LeverBean>();
		// 读取本地星级
		LeverBean lever1 = new LeverBean(1, 5, 0, 0);
		LeverBean lever2 = new LeverBean(2, 5, 100, 0);
		LeverBean lever3 = new LeverBean(3, 6, 500, 0);
		LeverBean lever4 = new LeverBean(4, 6, 1000, 0);
		LeverBean lever5 = new LeverBean(5, 7, 2000, 0);
		LeverBean lever6 = new LeverBean(6, 8, 4000, 1);
		LeverBean lever7 = new LeverBean(7, 10, 5000, 1);

		this.levers.add(lever1);
		this.levers.add(lever2);
		this.levers.add(lever3);
		this.levers.add(lever4);
		this.levers.add(lever5);
		this.levers.add(lever6);
		this.levers.add(lever7);
	}

	/**
	 * The instance is created on the first call, and every later call returns the same object, so
	 * all callers share one public list.
	 */
	public static LeverService getInstance() {
		if (instance == null) {
			instance = new LeverService();
		}
		return instance;
	}

	/**
	 * 根据积分获取星级
	 */
	public LeverBean getLeverByScore(int score) {
		// Starts from the last entry, so a score below every threshold returns it. Otherwise the
		// last entry whose threshold the score reaches wins: with thresholds 0, 100 and 500, a
		// score of 250 gives the second entry.
		LeverBean rest = this.levers.get(this.levers.size() - 1);
		for (int i = 0; i < this.levers.size(); i++) {
			if (score >= this.levers.get(i).getScore())
				rest = this.levers.get(i);
		}
		return rest;
	}

	/**
	 * 根据积分获取下一个星级
	 */
	public LeverBean getNextLeverByScore(int score) {
		// With thresholds 0, 100 and 500, a score of 250 last matches index 1, so index 2 is
		// returned. A score at or past the top entry keeps the last entry, and the guard on i
		// stops the read past the end.
		LeverBean rest = this.levers.get(this.levers.size() - 1);
		for (int i = 0; i < this.levers.size(); i++) {
			if (score >= this.levers.get(i).getScore()) {
				if (i < this.levers.size() - 1)
					rest = this.levers.get(i + 1);
			}
		}
		return rest;
	}

}
