/*
 * Shows a start screen, and one second after creation starts LoadService, resets the two stop
 * signals that service checks, and moves on to the next screen. On the first launch, found by
 * midas_start still being 0 in the app_setting preferences, it writes every default setting, a
 * random user name and the launch date, then opens Whatsnew. On later launches it opens MainZZXC.
 * Either way the start screen then finishes itself, and it stays registered in InstanceList until
 * it is destroyed.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 启动界面
 */
public class Appstart extends Activity{

	/** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.appstart);
	 InstanceList.getInstance().addActivity(this);//添加的activity集合中

	 // 实例化一个handler，延时1000毫秒，1秒后执行
	 new Handler().postDelayed(new Runnable(){	
    	  @Override
		public void run() {
          // The first-launch flag is read before anything is written, so the check below sees the
          // value stored by earlier runs.
          SharedPreferences sp=getSharedPreferences("app_setting",MODE_PRIVATE);
          int isfirstStart=SharedPreferenceHelper.getInt(sp, "midas_start", 0);
          	// 启动后台服务
           Intent serviceIntent=new Intent(Appstart.this,LoadService.class);
           Appstart.this.startService(serviceIntent);
           // LoadService's worker loop stops when midas_serviceStart is 2 or the InstanceList flag
           // is 1, so both are reset on every start to keep a restarted service running.
           SharedPreferenceHelper.saveIntValue(sp, "midas_serviceStart", 1);
           InstanceList.getInstance().setIsServiceFlag(0);

		  if(isfirstStart==0)//第一次启动，进入更新界面
		  {
			  // Set to 1 first, so later launches take the else branch and the defaults below are
			  // not written again.
			  SharedPreferenceHelper.saveIntValue(sp, "midas_start", 1);
              // 存储随机生成的用户名
              SharedPreferenceHelper.saveStringValue(sp, "midas_userName",RandomUser());
              
              // 手机号码标识
              SharedPreferenceHelper.saveIntValue(sp, "midas_userPhoneFlag",0);
              
              // 四叶草数量
              SharedPreferenceHelper.saveIntValue(sp, "midas_userBlood",5);  
              // 默认没有加分
              SharedPreferenceHelper.saveIntValue(sp, "midas_userScore",0); 
              // 排名分级，完成一级加100分
              SharedPreferenceHelper.saveIntValue(sp, "midas_sysLeverScore",100);
              // 排名系统，答对一道加10分
              SharedPreferenceHelper.saveIntValue(sp, "midas_sysPerScore",10);
              // 默认每天50道练习题
              SharedPreferenceHelper.saveIntValue(sp, "midas_questionNums", 50);
              // 用户指导状态，0为第一次进入指导，1为再次进入指导
              SharedPreferenceHelper.saveIntValue(sp, "midas_userGuide",0);      
              // 当前模拟考试题目的积分
              SharedPreferenceHelper.saveIntValue(sp, "midas_rNums", 0);
              // 模拟测试总题目的积分
              SharedPreferenceHelper.saveIntValue(sp, "midas_topNums", 0);
              // 设置当前做题ID为0
              SharedPreferenceHelper.saveIntValue(sp, "midas_nowQuestionId", 0);
          	  // 记录当前做题模式，0为随机，1为历史模式
        	  SharedPreferenceHelper.saveIntValue(sp, "midas_questionMode",0);
              // 选择是否播放音乐
              SharedPreferenceHelper.saveIntValue(sp, "midas_mucis",1);
        	  // 错题复习模式标识
        	  SharedPreferenceHelper.saveIntValue(sp, "midas_reviewTip", 0);
 		      
              Date now =new Date();                
              DateFormat dateFormat=DateFormat.getDateInstance();
              String dateText=dateFormat.format(now);
              // 存储第一次启动的日期
              SharedPreferenceHelper.saveStringValue(sp, "midas_playDate",dateText);      
              
              Intent intent = new Intent(Appstart.this,Whatsnew.class);
              startActivity(intent);

		  }
		  else
		  {
	          Intent intent = new Intent(Appstart.this,MainZZXC.class);
	          startActivity(intent);
	       }
		  
		  // 执行完毕后结束此界面
 		  Appstart.this.finish();
    	  }       
      }, 1000);//设定多少毫秒后执行
    }
  
  /**
   * 生成由不重复的随机数拼成的用户名
   * @return
   */
  public String RandomUser()
  {
	  String result="";
	  int count=0;
	  boolean flag=false;
	  // Builds the name from eight accepted numbers, each 1 to 32, appended as decimal text,
	  // giving 8 to 16 digits. A candidate is refused when its text already occurs anywhere in the
	  // result, not just as a whole earlier number: after 21 is added, 1 and 2 are refused too.
	  while(count<=7)
	  {
		  // A new generator seeded from the clock is made on every pass, so passes within the same
		  // millisecond draw the same number and refuse it as a repeat until the clock moves on.
		  Random rdm=new Random(System.currentTimeMillis());
		  int intRd=Math.abs(rdm.nextInt())%32+1; 
		  for (int i=0; i<count; i++) {
			  if (result.contains(intRd+"")) {
		    	  flag=true;
		    	  break;
				}else {
					
			  flag=false;
				}
			
		  }
		  if (!flag) {
			  result+=intRd;
			  count++;
		  }
	  }
	  return result;
  }

  @Override
  protected void onDestroy() {
	 InstanceList.getInstance().removeActivity(this);
	 super.onDestroy();
  }
}
