/*
 * Runs a chat screen where the user sends questions and reads replies. On creation it shows what
 * MessageService.getMessageList(10) returns, then fetches new messages on a background thread.
 * When that fetch reports any, the main-thread handler rebuilds the list from local storage.
 * Sending saves the message, starts SendMsgThread and, depending on flags in the app_setting
 * preferences, asks for the phone number: either through a consent dialog that reads it from the
 * SIM or through a dialog where it is typed by hand.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrevel.zzxingce.model.MessageBean;
import com.dorrevel.zzxingce.service.MessageService;
import com.dorrevel.zzxingce.service.RegisterThread;
import com.dorrevel.zzxingce.service.SendMsgThread;
import com.dorrevel.zzxingce.tool.SIMCardInfo;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared with the adapter built in initData; send appends to it and then notifies the adapter.
	 */
	private List<MessageBean> mDataArrays = new ArrayList<MessageBean>();
	private MessageViewAdapter mAdapter;// 消息视图的Adapter

	private ListView mListView;
	private Button mBtnSend;// 发送btn
	private Button mBtnBack;// 返回btn
	private EditText mEditTextContent;
	private Thread mThread;
	
	private EditText et;
	private static final int COUNT = 8;

	/**
	 * Created on the main thread along with the activity, so handleMessage runs there and can
	 * touch the views. msg.what carries the new-message count from loadData, and only a positive
	 * count reloads the list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what > 0) {
				try {
					initData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_xiaohei);
		// 设置默认不弹出输入法
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );

		initView();
		et = new EditText(this);
		initData();
		loadData();
		
	}

	/**
	 * 初始化视图
	 */
	public void initView() {

		/**
		 * listView
		 */
		mListView = (ListView) findViewById(R.id.listview);
		mBtnSend = (Button) findViewById(R.id.btn_send);
		mBtnSend.setOnClickListener(this);
		mBtnBack = (Button) findViewById(R.id.btn_back);
		mBtnBack.setOnClickListener(this);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
	
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		MessageService msgService=new MessageService(this);
		List<MessageBean> msgList=new ArrayList<MessageBean>();
		// On a ParseException the empty list stays, so the screen shows no messages instead of
		// failing.
		try {
			msgList=msgService.getMessageList(10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		mDataArrays=msgList;	
		 
		// A new adapter is built each time, because mDataArrays now points at a different list
		// object than the old adapter holds.
		mAdapter = new MessageViewAdapter(this, mDataArrays);
		mListView.setAdapter(mAdapter);
	
	}

	/**
	 * 线程加载数据
	 */
	public void loadData() {

		Runnable runnable = new Runnable() {
			public void run() {
				try {
                    //初始化数据连接
					MessageService msgService = new MessageService(ChatActivity.this);
					// 从后台获取数据
					int msgSize = msgService.getWebData(ChatActivity.this);
					
					// The returned count becomes the message's what value. On any failure the
					// error is logged and no message is sent, so the list stays as it was loaded.
					mHandler.obtainMessage(msgSize).sendToTarget();
					
				} catch (Exception e) {
					Log.i("ex_notice1", e.getMessage() + "");

				}
			}
		};

		mThread = new Thread(runnable);
		mThread.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.btn_back:
			finish(); 
         break;
		case R.id.btn_send:
			send();	
			break;
		default:
			break;
		}
	}

	 public void getPhoneInput(){
		
        
		 // Each dialog gets its own EditText, since a view can sit in only one dialog.
		 et = new EditText(this);
		 new AlertDialog.Builder(this)
		 .setTitle("请输入您的手机号码")
		 .setMessage(Html.fromHtml("获得手机唯一标识，将有利于您及时获得来自中政行测备考专家的指导意见。"))
		 .setView(et) 
		 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
       
			public void onClick(DialogInterface dialog, int which) {

				// A valid number is stored with midas_userPhoneFlag set to 1. A wrong number shows
				// a toast and clears mShowing, which keeps the dialog open for another try.
				if (isMobileNO(et.getText().toString())) {
					// 存储用户手机号码
					SharedPreferences sp = getSharedPreferences("app_setting",
							MODE_PRIVATE);
					SharedPreferenceHelper.saveStringValue(sp, "midas_userPhone",
							et.getText().toString());
					SharedPreferenceHelper.saveIntValue(sp,
							"midas_userPhoneFlag", 1);
					try {
						// A wrong number before this one left mShowing false. Setting it back lets
						// the dismiss after this click close the dialog.
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, true);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// 号码格式错误，提示错误
					Toast mtoast = Toast.makeText(getApplicationContext(),
							"请输入正确的手机号码", 10);
					mtoast.show();
					try {
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						// 将mShowing变量设为false，表示对话框已关闭
						field.set(dialog, false);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		})
		.show();
	
	 }
	
	
	public void onClick(DialogInterface dialog, int which) {
		
	}

	/**
	 * 发送消息
	 */
	private void send() {
		String contString = mEditTextContent.getText().toString();
		//获取用户手机的存储信息
		
		if (contString.length() > 10) {
			// Only text longer than 10 characters, counted in chars, goes further; anything
			// shorter gets a toast instead.
			SharedPreferences sp = getSharedPreferences("app_setting",
					MODE_PRIVATE);
			int userPhoneFlag=SharedPreferenceHelper.getInt(sp, "midas_userPhoneFlag", 0);
			int msgLastId=SharedPreferenceHelper.getInt(sp, "midas_msgLastId", 0);
			String phoneStr=SharedPreferenceHelper.getString(sp, "midas_userPhone", "");

		
/**
 * 当本地存储未记录用户手机信息，如果发现存在最后回复消息的ID，则开始显示手机授权界面（仅授权一次），如果是第一次登录，则只显示手机号码输入界面（填入手机号码）			
 */
			if (userPhoneFlag==0&&msgLastId>0) {
				 // Shown only while no phone consent is recorded and a reply id is stored, so on
				 // first use with no reply yet the message goes out without this dialog. Declining
				 // leaves the flag at 0 and the text in the box, so the dialog comes back on the
				 // next send.
				 new AlertDialog.Builder(this)
				 .setTitle("确认")
				 .setMessage(Html.fromHtml("为了使您更好的获得专家备考服务<br/>需要您授权手机号码作为唯一标识"))
				 .setPositiveButton("同意", new DialogInterface.OnClickListener() {
		       
					public void onClick(DialogInterface dialog, int which) {
						// Once the flag is saved as 1, the recursive send call takes the other
						// branch, so the recursion goes only one level deep.
						SIMCardInfo siminfo=new SIMCardInfo( ChatActivity.this);
						 
						 String phoneNumber=siminfo.getNativePhoneNumber();
						 
						 SharedPreferences sp = getSharedPreferences("app_setting",
									MODE_PRIVATE);
						 // The flag is set to 1 either way, so the send below stores and sends the
						 // message. When no number can be read from the SIM, it goes on to manual entry.
						 if(phoneNumber.length()>1)
						 {
							 // 得到用户手机的识别号
							 SharedPreferenceHelper.saveStringValue(sp, "midas_userPhone",
										siminfo.getNativePhoneNumber());		
							 SharedPreferenceHelper.saveIntValue(sp,"midas_userPhoneFlag", 1);
							 RegisterThread reg =new RegisterThread(ChatActivity.this);
							 new Thread(reg).start(); 
						 }
						 else
						 {
							 SharedPreferenceHelper.saveIntValue(sp,"midas_userPhoneFlag", 1);
						 }
						//重新递归
						send();
					}
				})
				.setNegativeButton("不同意", null)
				.show();
			} else if (contString.length() > 0) {

				// The user's own message is appended to the shared list before
				// notifyDataSetChanged below, so it shows at once. It is also saved locally and
				// sent on its own thread.
				MessageBean entity=new MessageBean();
				entity.setAddTime(new Date());
				entity.setExpert("我");
				entity.setFlag(0);
				entity.setInfo(contString);
				entity.setIsRead(1);
				mDataArrays.add(entity);
				
				// 保存用户提交信息
				MessageService msgService=new MessageService(this);
				msgService.save(entity);
				
				// 发送信息
		        SendMsgThread sendMsgThread=new SendMsgThread(entity,this);
		        new Thread(sendMsgThread).start();
		        
		        // Once consent is recorded, a missing stored number opens the manual entry dialog.
		        // A stored number starts RegisterThread again on every send.
		        if (userPhoneFlag==1)
		        {
		        	if (phoneStr.length()<1) {
			        	 getPhoneInput();
					} else {
						RegisterThread reg =new RegisterThread(this);
						 new Thread(reg).start(); 
					}
		        	
		        }
				// 通知listView刷新
				mAdapter.notifyDataSetChanged();
				mEditTextContent.setText("");
				// 发送一条消息，listview显示最后一个item
				mListView.setSelection(mListView.getCount() - 1);

			}
		} else {
			Toast mtoast = Toast.makeText(getApplicationContext(),
					"请输入多于10个字。", 10);
			mtoast.show();
		}
	}
	
	
	
	/**
	 * 获取时间
	 * 
	 * @return
	 */
	private String getDate() {
		// Builds year-month-day hour:minute with no zero padding, with the month moved up from
		// Calendar's zero-based value. Minute 7 prints as 7, not 07.
		Calendar c = Calendar.getInstance();

		String year = String.valueOf(c.get(Calendar.YEAR));

		String month = String.valueOf(c.get(Calendar.MONTH) + 1);

		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));

		String mins = String.valueOf(c.get(Calendar.MINUTE));

		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":"
				+ mins);

		return sbBuffer.toString();
	}
	
	public boolean isMobileNO(String mobiles) {
		/*
		第一位必定为1，第二位为3或5或8，后面再跟9位数字
		*/
		String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		// Accepts exactly 11 digits: 13 then any digit, 15 then any digit but 4, or 18 then 0 or 5
		// to 9, followed by eight more digits. A string starting 150 matches, but one starting 154
		// or 181 does not. Spaces or a leading +86 also fail.
		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(mobiles);
		return  m.matches();
	}
	/**
	 * 打开小黑的资料界面
	 * @param v
	 */
	public void head_xiaohei(View v) {
		Intent intent = new Intent(this,InfoXiaohei.class);
		startActivity(intent);
		

	}
}
