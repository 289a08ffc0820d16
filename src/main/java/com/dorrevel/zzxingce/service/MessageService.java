/*
 * Syncs messages from the remote MsgList method into the local zzxc_message table and offers
 * insert, update, lookup, batch delete and paged listing on that table. getWebData sends the last
 * synced id and the stored user name, and MessageFactory turns the reply into beans. Each message
 * is then stored through save, and its id is recorded in the app_setting preferences so the next
 * call starts after it. Every method opens its own connection through SQLiteHelper for the call.
 */
package com.dorrevel.zzxingce.service;

import static com.dorrevel.zzxingce.config.MidasConfig.DB_NAME;
import static com.dorrevel.zzxingce.config.MidasConfig.DB_VERSION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrevel.zzxingce.model.MessageBean;
import com.dorrevel.zzxingce.tool.MessageFactory;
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
public class MessageService {

    private SQLiteHelper sqlHelper;
    private String TB_NAME;
    private final static String METHODNAME = "MsgList";

    /**
     * 构造方法
     */
    public MessageService(Context context) {
        this.sqlHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);
        this.TB_NAME = "zzxc_message";
    }

    /**
     * 从webservice获取数据保存到本地数据库
     */
    public int getWebData(Context cxt) {
        // The result is the number of messages received, 0 when the reply holds none, and -1 when
        // any step throws.
        int res = 0;
        try {
            SharedPreferences settings = cxt.getSharedPreferences("app_setting",
                    Context.MODE_PRIVATE);
            // 初始化时last_id表示最后一次从服务器取数据时的id
            int last_id = SharedPreferenceHelper.getInt(settings, "midas_msgLastId", 0);
            String mobileId = SharedPreferenceHelper.getString(settings, "midas_userName", "");
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

            params.add(new BasicNameValuePair("lastid", last_id + ""));
            params.add(new BasicNameValuePair("mobileid", mobileId + ""));
            // This is the response string from the MsgList method. A null or empty list from the
            // factory leaves res at 0 and writes nothing.
            String json = UrlDataHandler.startUrlCheck(METHODNAME, params);

            List<MessageBean> list = MessageFactory.getMessageList(json);
            if (list != null && list.size() > 0) {
                res = list.size();

                // The id is written after each message. If the loop stops on an exception,
                // messages already saved are not asked for again. After a full pass the stored id
                // is the last listed message's id, so the list order decides where the next sync
                // starts.
                for (int i = 0; i < list.size(); i++) {
                    MessageBean msg = list.get(i);
                    this.save(msg);
                    // 取时将最新的id更新，为下次取API
                    SharedPreferenceHelper.saveIntValue(settings, "midas_msgLastId",
                            msg.getId());
                }
            }
        } catch (Exception e) {
            res = -1;
        }
        return res;
    }

    /**
     * 保存Message
     */
    public boolean save(MessageBean message) {
        boolean isOk = true;
        SQLiteDatabase database = null;
        try {
            // Only info, isRead, flag and expert are inserted. The message's own id is not among
            // the written columns.
            database = this.sqlHelper.getWritableDatabase();
            database.execSQL("insert into "
                            + TB_NAME
                            + "(info,isRead,flag,expert) values(?,?,?,?)",
                    new Object[]{message.getInfo(), message.getIsRead(), message.getFlag(),
                            message.getExpert()});
        } catch (Exception e) {
            // Any failure, including a null message, returns false, and the finally block still
            // closes the connection.
            return false;
        } finally {
            if (database != null) database.close();
        }
        return isOk;
    }

    /**
     * 更新Message
     */
    public boolean update(MessageBean message) {
        boolean isOk = true;
        SQLiteDatabase database = null;
        try {
            database = this.sqlHelper.getWritableDatabase();
            // Rows are matched by _id. A true result only means no exception occurred, not that a
            // row with that id existed.
            database.execSQL("update " + TB_NAME + " set "
                            + "info=?,isRead=?,flag=?,expert=? " + "where _id=?",
                    new Object[]{message.getInfo(), message.getIsRead(), message.getFlag(),
                            message.getExpert(), message.getId()});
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
    public MessageBean findbyid(Integer _id) throws ParseException {
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        MessageBean messageBean = null;
        try {
            Cursor cursor = database.rawQuery("select * from " + TB_NAME
                            + "  where _id=?",
                    new String[]{String.valueOf(_id)});
            // The bean is created before the row check, so an unknown id returns an empty
            // MessageBean. Null comes back only when something throws, such as a time string that
            // does not parse.
            messageBean = new MessageBean();
            if (cursor.moveToNext()) {
                // Columns are read by position: 0 is _id, 1 is info, 2 is the time text in
                // yyyy-MM-dd HH:mm form, 3 is isRead, 4 is flag and 5 is expert.
                messageBean.setId(cursor.getInt(0));
                messageBean.setInfo(cursor.getString(1));
                String myAddDate = cursor.getString(2);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date addDate = format.parse(myAddDate);
                messageBean.setAddTime(addDate);
                messageBean.setIsRead(cursor.getInt(3));
                messageBean.setFlag(cursor.getInt(4));
                messageBean.setExpert(cursor.getString(5));
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            database.close();
        }
        return messageBean;
    }

    /**
     * 根据id删除对象，可批量删除
     */
    public void delete(Integer... ids) {
        if (ids.length > 0) {
            // One placeholder is added per id. Three ids give "?,?,?," and the trailing comma is
            // then dropped to leave "?,?,?".
            StringBuilder sb = new StringBuilder();
            for (Integer id : ids) {
                sb.append('?').append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
            // The Integer array itself is bound in order to those placeholders. A call with no ids
            // skips the database entirely.
            database.execSQL("delete from " + TB_NAME + " where _id in(" + sb
                    + ")", (Object[]) ids);
            database.close();
        }
    }

    /**
     * 获取Message列表
     */
    @SuppressLint("SimpleDateFormat")
    public List<MessageBean> getMessageList(int pagesize) throws ParseException {
        List<MessageBean> persons = new ArrayList<MessageBean>();
        SQLiteDatabase database = this.sqlHelper.getWritableDatabase();
        // Rows come oldest first by _id, capped at pagesize rows, and the column positions match
        // findbyid.
        Cursor cursor = database.rawQuery("select * from " + TB_NAME
                        + " order by _id asc limit ?",
                new String[]{String.valueOf(pagesize)});
        while (cursor.moveToNext()) {
            MessageBean blog = new MessageBean();
            blog.setId(cursor.getInt(0));
            blog.setInfo(cursor.getString(1));
            String myAddDate = cursor.getString(2);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A time string that does not match the pattern throws ParseException straight to the
            // caller, because this method has no catch.
            Date addDate = format.parse(myAddDate);
            blog.setAddTime(addDate);
            blog.setIsRead(cursor.getInt(3));
            blog.setFlag(cursor.getInt(4));
            blog.setExpert(cursor.getString(5));
            persons.add(blog);
        }
        cursor.close();
        database.close();
        return persons;
    }
}
