/*
 * Tops up the question pool in the local zzxc_error table from the remote Paper method. getWebData
 * compares a target count from preferences with the number of status-0 questions that
 * QuestionService reports, then asks for at most ten more along with the stored user name. save
 * then inserts the whole returned batch in one transaction.
 */
package com.dorrevel.zzxingce.service;

import static com.dorrevel.zzxingce.config.MidasConfig.DB_NAME;
import static com.dorrevel.zzxingce.config.MidasConfig.DB_VERSION;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.dorrevel.zzxingce.model.PaperBean;
import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.tool.PaperFactory;
import com.dorrevel.zzxingce.tool.SQLiteHelper;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;
import com.dorrevel.zzxingce.tool.UrlDataHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 试卷服务，主要处理业务数据
 */
public class PaperService {

    private SQLiteHelper sqlHelper;
    private final static String METHODNAME = "Paper";

    /**
     * 构造方法
     */
    public PaperService(Context context) {
        this.sqlHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 从webservice获取数据保存到本地数据库
     */
    public int getWebData(Context cxt) {
        int res = 0;
        SharedPreferences settings = cxt.getSharedPreferences("app_setting",
                Context.MODE_PRIVATE);
        // The target pool size is 50 unless midas_questionNums is set.
        int paperNums = SharedPreferenceHelper.getInt(settings, "midas_questionNums", 50);
        String mobileId = SharedPreferenceHelper.getString(settings, "midas_userName", "");
        QuestionService qService = new QuestionService(cxt);
        // This is the shortfall against the target. With 50 wanted and 38 status-0 questions
        // stored it is 12, which the cap below cuts to 10. At 0 or less, no request is made and 0
        // is returned.
        int nowNums = paperNums - qService.getQuestionNums(0);
        if (nowNums > 0) {
            try {
                List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                // 每次最多取10道题
                if (nowNums > 10) nowNums = 10;
                params.add(new BasicNameValuePair("questionnums", nowNums + ""));
                params.add(new BasicNameValuePair("mobileid", mobileId));
                String json = UrlDataHandler.startUrlCheck(METHODNAME, params);
                PaperBean paper = PaperFactory.getPaper(json);
                if (paper != null) {
                    this.save(paper);
                    // This reports the number of questions in the parsed paper, taken from its
                    // list. A paper whose question list is null throws here, so the method returns
                    // -1.
                    res = paper.getQuestionList().size();
                }
            } catch (Exception e) {
                res = -1;
            }
        }
        return res;
    }

    /**
     * 保存试卷中的试题
     */
    public int save(PaperBean paper) {
        int lastId = 0;
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        // One transaction wraps every insert, so a batch is kept whole or not at all. An exception
        // skips setTransactionSuccessful, and endTransaction in the finally block then rolls the
        // batch back.
        database.beginTransaction();
        try {
            List<QuestionBean> qList = paper.getQuestionList();
            if (qList != null && qList.size() > 0) {
                Iterator<QuestionBean> i = qList.iterator();
                while (i.hasNext()) {
                    QuestionBean qBean = i.next();
                    // Each question is inserted with the status it arrived with. The bean's own id
                    // is not written; it is only remembered as the return value, which is 0 for an
                    // empty list or a failure.
                    database.execSQL("insert into zzxc_error(question,choice,answer,analysis,uanswer,status) values(?,?,?,?,?,?)",
                            new Object[]{qBean.getQuestion(), qBean.getChoice(), qBean.getAnswer(), qBean.getAnalysis(), qBean.getUanswer(), qBean.getStatus()});
                    lastId = qBean.getId();
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            return 0;
        } finally {
            database.endTransaction();
            database.close();
        }
        return lastId;
    }

    /**
     * 更新试卷，未做处理
     */
    public boolean update(PaperBean paper) {
        boolean isOk = true;
        return isOk;
    }
}
