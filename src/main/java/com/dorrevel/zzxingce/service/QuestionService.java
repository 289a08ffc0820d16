/*
 * Stores quiz questions in the local zzxc_error table and uses its status column to split them
 * into pools. Status-0 rows are the pool that getOneQuestion and getTestQuestion draw from at
 * random, and PaperService counts them through getQuestionNums when deciding how many to download.
 * getErrorQuestions lists status-1 rows, and updateReviewPool moves a whole pool from one status
 * to another. Each call opens its own connection through SQLiteHelper.
 */
package com.dorrevel.zzxingce.service;

import static com.dorrevel.zzxingce.config.MidasConfig.DB_NAME;
import static com.dorrevel.zzxingce.config.MidasConfig.DB_VERSION;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorrevel.zzxingce.model.QuestionBean;
import com.dorrevel.zzxingce.tool.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 复习服务，主要处理业务数据
 */
public class QuestionService {

    private SQLiteHelper sqlHelper;
    private String TB_NAME;

    /**
     * 构造方法
     */
    public QuestionService(Context context) {
        this.sqlHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);
        this.TB_NAME = "zzxc_error";
    }

    /**
     * 保存错阅
     */
    public boolean save(QuestionBean error) {
        boolean isOk = true;
        SQLiteDatabase database = null;
        try {
            database = this.sqlHelper.getWritableDatabase();
            // All six fields are written, but the bean's id is not. Any exception, including one
            // from a null bean, returns false.
            database.execSQL(
                    "insert into " + TB_NAME + "(question,choice,answer,analysis,uanswer,status) values(?,?,?,?,?,?)",
                    new Object[]{error.getQuestion(), error.getChoice(), error.getAnswer(), error.getAnalysis(), error.getUanswer(), error.getStatus()});
        } catch (Exception e) {
            return false;
        } finally {
            if (database != null) database.close();
        }
        return isOk;
    }

    /**
     * 更新错阅
     */
    public boolean update(QuestionBean error) {
        boolean isOk = true;
        SQLiteDatabase database = null;
        try {
            database = this.sqlHelper.getWritableDatabase();
            // Every field of the row with the bean's _id is replaced. True means only that no
            // exception was thrown.
            database.execSQL("update " + TB_NAME + " set " +
                            "question=?,choice=?,answer=?," +
                            "analysis=?,uanswer=?,status=? " +
                            "where _id=?",
                    new Object[]{error.getQuestion(), error.getChoice(), error.getAnswer(), error.getAnalysis(), error.getUanswer(), error.getStatus(), error.getId()});
        } catch (Exception e) {
            return false;
        } finally {
            if (database != null) database.close();
        }
        return isOk;
    }

    /**
     * 将指定状态的试题整组改为新状态
     */
    public boolean updateReviewPool(int status, int newStatus) {
        boolean isOk = true;
        SQLiteDatabase database = null;
        try {
            database = this.sqlHelper.getWritableDatabase();
            // One statement moves every row with the old status to the new one. For example,
            // updateReviewPool(1, 0) returns all status-1 questions to the status-0 pool, and
            // passing the same value twice changes nothing.
            database.execSQL("update " + TB_NAME + " set " +
                            "status=? " +
                            "where status=?",
                    new Object[]{newStatus, status});
        } catch (Exception e) {
            return false;
        } finally {
            if (database != null) database.close();
        }
        return isOk;
    }

    /**
     * 根据id查找对象
     */
    public QuestionBean findbyid(Integer _id) throws ParseException {
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        QuestionBean questionBean = null;
        try {
            Cursor cursor = database.rawQuery("select * from " + TB_NAME + "  where _id=?",
                    new String[]{String.valueOf(_id)});
            // The bean is built before the row check, so an unknown id returns an empty bean. Any
            // exception returns null.
            questionBean = new QuestionBean();
            if (cursor.moveToNext()) {
                // Columns are read by position: 0 is _id, 1 is question, 2 is choice, 3 is answer,
                // 4 goes into uanswer, 5 goes into analysis and 6 is status. Every reader in this
                // class uses this same mapping.
                questionBean.setId(cursor.getInt(0));
                questionBean.setQuestion(cursor.getString(1));
                questionBean.setChoice(cursor.getString(2));
                questionBean.setAnswer(cursor.getString(3));
                questionBean.setUanswer(cursor.getString(4));
                questionBean.setAnalysis(cursor.getString(5));
                questionBean.setStatus(cursor.getInt(6));
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            database.close();
        }
        return questionBean;
    }

    /**
     * 根据id删除对象，可批量删除
     */
    public void delete(Integer... ids) {
        if (ids.length > 0) {
            // For ids 3, 5 and 8 this builds "?,?,?," and then drops the trailing comma. The array
            // is bound to those placeholders in order, and an empty call does nothing.
            StringBuilder sb = new StringBuilder();
            for (Integer id : ids) {
                sb.append('?').append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
            database.execSQL("delete from " + TB_NAME + " where _id in(" + sb + ")",
                    (Object[]) ids);
            database.close();
        }
    }

    /**
     * 获取所有试题列表，paperId未使用
     */
    public List<QuestionBean> findByPaperId(Integer paperId) throws ParseException {
        List<QuestionBean> questions = new ArrayList<QuestionBean>();
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        try {
            // Every row is returned regardless of status. An exception yields null instead of a
            // list.
            Cursor cursor = database.rawQuery(
                    "select * from " + TB_NAME,
                    null);
            while (cursor.moveToNext()) {
                QuestionBean error = new QuestionBean();
                error.setId(cursor.getInt(0));
                error.setQuestion(cursor.getString(1));
                error.setChoice(cursor.getString(2));
                error.setAnswer(cursor.getString(3));
                error.setUanswer(cursor.getString(4));
                error.setAnalysis(cursor.getString(5));
                error.setStatus(cursor.getInt(6));
                Log.i("ex_notice1", cursor.getInt(0) + "########################");
                questions.add(error);
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            database.close();
        }

        return questions;
    }

    /**
     * 获取错题列表
     */
    public List getErrorQuestions(int start, int pagesize) {
        List persons = new ArrayList();
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        // SQLite's "limit ?,?" takes the offset first, so start 20 with pagesize 10 returns the
        // 21st to 30th status-1 rows. With no order by, the row order is whatever SQLite produces.
        Cursor cursor = database.rawQuery("select * from " + TB_NAME + " where status=1 limit ?,?",
                new String[]{String.valueOf(start), String.valueOf(pagesize)});
        while (cursor.moveToNext()) {
            QuestionBean question = new QuestionBean();
            question.setId(cursor.getInt(0));
            question.setQuestion(cursor.getString(1));
            question.setChoice(cursor.getString(2));
            question.setAnswer(cursor.getString(3));
            question.setUanswer(cursor.getString(4));
            question.setAnalysis(cursor.getString(5));
            question.setStatus(cursor.getInt(6));
            persons.add(question);
        }
        cursor.close();
        database.close();
        return persons;
    }

    /**
     * 随机获取试题
     */
    public QuestionBean getOneQuestion(int status) {
        QuestionBean question = new QuestionBean();
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        // Ordering by RANDOM() with limit 1 picks one row of the given status. When none exist,
        // the returned bean is empty, never null.
        Cursor cursor = database.rawQuery("select * from " + TB_NAME + " where status=?" +
                        "  order by RANDOM() limit 1",
                new String[]{String.valueOf(status)});
        if (cursor.moveToNext()) {
            question.setId(cursor.getInt(0));
            question.setQuestion(cursor.getString(1));
            question.setChoice(cursor.getString(2));
            question.setAnswer(cursor.getString(3));
            question.setUanswer(cursor.getString(4));
            question.setAnalysis(cursor.getString(5));
            question.setStatus(cursor.getInt(6));
        }
        cursor.close();
        database.close();
        return question;
    }

    /**
     * 获取指定状态的试题数量
     */
    public int getQuestionNums(int status) {
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        int nums = 0;
        try {
            Cursor cursor = database.rawQuery(
                    "select count(*) from " + TB_NAME + "  where status=?",
                    new String[]{String.valueOf(status)});
            // count(*) yields one row. If the query throws, 0 is returned instead.
            if (cursor.moveToNext()) {
                nums = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            return nums;
        } finally {
            database.close();
        }
        return nums;
    }

    /**
     * 根据试题ID读取试题，ID不大于0时随机获取一道状态为0的试题
     */
    public QuestionBean getTestQuestion(int qId) {
        QuestionBean bean = new QuestionBean();
        // A positive qId loads that question, which comes back empty for an unknown id or null if
        // reading fails. Any other qId draws a random status-0 question. The ParseException catch
        // only meets findbyid's declared exception, since findbyid catches its own failures; were
        // it to throw, bean would stay the empty one made above.
        if (qId > 0) {
            try {
                bean = this.findbyid(qId);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            bean = this.getOneQuestion(0);
        }
        return bean;
    }
}
