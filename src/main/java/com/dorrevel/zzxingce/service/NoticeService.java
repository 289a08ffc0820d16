/*
 * Keeps the local zzxc_notice table in step with the remote BlogList method and provides insert,
 * update, lookup, batch delete and listing over it. getWebData sends only the last synced id, kept
 * in app_setting under midas_blogLastId. NoticeFactory parses the reply, and each notice is saved
 * before that id is advanced to it. Every method opens its own connection through SQLiteHelper for
 * the call.
 */
package com.dorrevel.zzxingce.service;

import static com.dorrevel.zzxingce.config.MidasConfig.DB_NAME;
import static com.dorrevel.zzxingce.config.MidasConfig.DB_VERSION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorrevel.zzxingce.model.NoticeBean;
import com.dorrevel.zzxingce.tool.NoticeFactory;
import com.dorrevel.zzxingce.tool.SQLiteHelper;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;
import com.dorrevel.zzxingce.tool.UrlDataHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 消息服务，主要处理业务数据
 */
public class NoticeService {

    private SQLiteHelper sqlHelper;
    private String TB_NAME;
    private final static String METHODNAME = "BlogList";

    /**
     * 构造方法
     */
    public NoticeService(Context context) {
        this.sqlHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);
        this.TB_NAME = "zzxc_notice";
    }

    /**
     * 从webservice获取数据保存到本地数据库
     */
    public int getWebData(Context cxt) {
        // Returns how many notices arrived, 0 for none, or -1 if any step throws. The exception
        // message is logged with + "" appended, so a null message still prints.
        int res = 0;
        try {
            SharedPreferences settings = cxt.getSharedPreferences("app_setting",
                    Context.MODE_PRIVATE);
            // 初始化时last_id表示最后一次从服务器取数据时的id
            int last_id = SharedPreferenceHelper.getInt(settings, "midas_blogLastId", 0);
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // Only lastid is sent here. Unlike the message sync, no mobileid parameter is added.
            params.add(new BasicNameValuePair("lastid", last_id + ""));
            String json = UrlDataHandler.startUrlCheck(METHODNAME, params);
            Log.i("testAuto", json);

            List<NoticeBean> list = NoticeFactory.getNoticeList(json);
            if (list != null && list.size() > 0) {
                res = list.size();

                // The stored id is updated after every save. After a full pass it holds the last
                // listed notice's id, and an interrupted pass resumes after the notices already
                // stored.
                for (int i = 0; i < list.size(); i++) {
                    NoticeBean notice = list.get(i);
                    this.save(notice);
                    // 取时将最新的id更新，为下次取API
                    SharedPreferenceHelper.saveIntValue(settings, "midas_blogLastId",
                            notice.getId());
                }
            }
        } catch (Exception e) {
            Log.i("ex_notice", e.getMessage() + "");
            res = -1;
        }
        return res;
    }

    /**
     * 保存notice
     */
    public boolean save(NoticeBean notice) {
        boolean isOk = true;
        SQLiteDatabase database = null;
        try {
            database = this.sqlHelper.getWritableDatabase();
            // Only title, info and isRead are written, not the notice's id. Any failure, including
            // a null notice, returns false after the connection is closed.
            database.execSQL(
                    "insert into " + TB_NAME + "(title,info,isRead) values(?,?,?)",
                    new Object[]{notice.getTitle(), notice.getInfo(), notice.getIsRead()});
        } catch (Exception e) {
            return false;
        } finally {
            if (database != null) database.close();
        }
        return isOk;
    }

    /**
     * 更新notice
     */
    public boolean update(NoticeBean notice) {
        boolean isOk = true;
        SQLiteDatabase database = null;
        try {
            database = this.sqlHelper.getWritableDatabase();
            // Rows are keyed on _id. True only says no exception occurred, even if no row had that
            // id.
            database.execSQL("update " + TB_NAME + " set "
                            + "title=?,info=?,isRead=? " + "where _id=?",
                    new Object[]{notice.getTitle(), notice.getInfo(), notice.getIsRead(),
                            notice.getId()});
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
    public NoticeBean findbyid(Integer _id) throws ParseException {
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        NoticeBean noticeBean = null;
        try {
            Cursor cursor = database.rawQuery("select * from " + TB_NAME
                            + "  where _id=?",
                    new String[]{String.valueOf(_id)});
            // The bean is created before the row test, so a missing id yields an empty NoticeBean.
            // Null is returned only when an exception occurs, such as an unparseable time.
            noticeBean = new NoticeBean();
            if (cursor.moveToNext()) {
                // Columns are read by position: 0 is _id, 1 is title, 2 is info, 3 is the time
                // text in yyyy-MM-dd HH:mm form and 4 is isRead.
                noticeBean.setId(cursor.getInt(0));
                noticeBean.setTitle(cursor.getString(1));
                noticeBean.setInfo(cursor.getString(2));
                String myAddDate = cursor.getString(3);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date addDate = format.parse(myAddDate);
                noticeBean.setAddTime(addDate);
                noticeBean.setIsRead(cursor.getInt(4));
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            database.close();
        }
        return noticeBean;
    }

    /**
     * 根据id删除对象，可批量删除
     */
    public void delete(Integer... ids) {
        if (ids.length > 0) {
            // One "?" is added per id with commas between. For two ids this gives "?,?" once the
            // final comma is removed.
            StringBuilder sb = new StringBuilder();
            for (Integer id : ids) {
                sb.append('?').append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
            // The ids array is bound in order to those placeholders. With no ids, nothing is
            // opened or run.
            database.execSQL("delete from " + TB_NAME + " where _id in(" + sb
                    + ")", (Object[]) ids);
            database.close();
        }
    }

    /**
     * 获取notice列表,按id倒序
     */
    @SuppressLint("SimpleDateFormat")
    public List<NoticeBean> getBlogList(int pagesize) throws ParseException {
        List<NoticeBean> persons = new ArrayList<NoticeBean>();
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        // Results are capped at pagesize rows, and each row is read with the same column positions
        // as findbyid.
        Cursor cursor = database.rawQuery("select * from " + TB_NAME
                        + " order by _id desc limit ?",
                new String[]{String.valueOf(pagesize)});
        while (cursor.moveToNext()) {
            NoticeBean blog = new NoticeBean();
            blog.setId(cursor.getInt(0));
            blog.setTitle(cursor.getString(1));
            blog.setInfo(cursor.getString(2));
            String myAddDate = cursor.getString(3);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A time value that fails to parse throws ParseException to the caller, since this
            // method has no catch.
            Date addDate = format.parse(myAddDate);
            blog.setAddTime(addDate);
            blog.setIsRead(cursor.getInt(4));
            persons.add(blog);
        }
        cursor.close();
        database.close();
        return persons;
    }
}
