/*
 * Runs a background service whose worker thread, every 15 minutes, pulls new papers, notices and
 * messages through the three data services and broadcasts what changed. Each pass first checks two
 * stop signals, the InstanceList flag and midas_serviceStart in app_setting, and ends the loop if
 * either says stop. onDestroy also ends it by setting quit. Update broadcasts carry a title, info
 * text and a flag that BroadService uses to pick the screen its notification opens.
 */
package com.dorrevel.zzxingce;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.dorrevel.zzxingce.service.MessageService;
import com.dorrevel.zzxingce.service.NoticeService;
import com.dorrevel.zzxingce.service.PaperService;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;

public class LoadService extends Service {
	
    
	private static final String NOTIFY_ACTION = "ELITOR_CLOCK";
	/**
	 * Volatile because onDestroy sets it on the main thread while the worker thread reads it.
	 */
	private volatile boolean quit=false;
	private int count;
	
   	//定义服务的绑定者	
	public class ServiceBinder extends Binder{}
	private ServiceBinder serviceBinder=new ServiceBinder();
	
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return serviceBinder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(new Runnable() {
			@Override
			public void run() {
				while(!quit){
					//每15分钟获取数据一次
					try{
						int updatePaperFlag=0,updateNoticeFlag=0,updateMessageFlag=0;
						//判断service是否需要停止
						/* 服务启动时midas_serviceStart为1，为2时停止服务 */
						SharedPreferences spService=getSharedPreferences("app_setting", MODE_PRIVATE);
						int isServiceStart=SharedPreferenceHelper.getInt(spService, "midas_serviceStart", 0);
      
						// A flag of 1 or a stored value of 2 ends this worker for good; only a new
						// onCreate starts another one.
						if (InstanceList.getInstance().getIsServiceFlag()==1||isServiceStart==2) {
							quit=true;
							break;
						}
						
						// 初始化各数据服务
						PaperService paperService=new PaperService(getApplicationContext());
						NoticeService noticeService=new NoticeService(getApplicationContext());
						MessageService messageService=new MessageService(getApplicationContext());
						
						// 获得题库更新信息
						updatePaperFlag=paperService.getWebData(getApplicationContext());
						
						// 从后台下载最新资讯
						 updateNoticeFlag=noticeService.getWebData(getApplicationContext());
						
						// 从后台获取数据
						 updateMessageFlag=messageService.getWebData(getApplicationContext());
						
						// Each getWebData result is read as a count of new items. The fetches run
						// in order, so an exception in one skips the rest and every broadcast for
						// that pass.
						if (updatePaperFlag>0) {
						// 广播题库更新
						Intent intent=new Intent(NOTIFY_ACTION);
						intent.putExtra("title", "更新了题库...");
						intent.putExtra("info", "更新了您的手机题库，"+updatePaperFlag+"道最新试题。");
						intent.putExtra("flag", 0);
						sendBroadcast(intent);
						}
						if (updateNoticeFlag>0) {

							// 广播资讯更新
							Intent intent=new Intent(NOTIFY_ACTION);
							intent.putExtra("title", "更新了最新资讯...");
							intent.putExtra("info", "获取到系统最新的资讯.点击阅读.");
							intent.putExtra("flag", 1);
							sendBroadcast(intent);
							
							// Besides the notification broadcast, notices and messages also send
							// MSG_UPDATE with the same flag; papers do not.
							Intent intentTab=new Intent("MSG_UPDATE");
							intentTab.putExtra("flag", 1);
							sendBroadcast(intentTab);
							}
						if (updateMessageFlag>0) {

							// 广播消息更新
							Intent intent=new Intent(NOTIFY_ACTION);
							intent.putExtra("title", "更新了最新消息...");
							intent.putExtra("info", "获取到备考专家的回复.点击阅读.");
							intent.putExtra("flag", 2);
							sendBroadcast(intent);
							
							Intent intentTab=new Intent("MSG_UPDATE");
							intentTab.putExtra("flag", 2);
							sendBroadcast(intentTab);
							}
					//暂停15分钟
						Thread.sleep(15*60*1000);
						
					}catch(Exception e)
					{
						// A failed pass also waits 15 minutes before the next one.
						Log.i("CountService", e + "");
						SystemClock.sleep(15*60*1000);
					}
					Log.i("CountService",count+"");
				}
			}
		}).start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		quit=true;	
	}
}
