package com.dorrevel.zzxingce.config;

/**
 * 配置类
 */
public class MidasConfig {

	public final static String NAMESPACE = "http://impl.service.suncreate.com";
	/**
	 * The service address; the JVM system property midas.wsurl points it elsewhere.
	 */
	public final static String WSURL = System.getProperty("midas.wsurl",
			"http://m.app.example/android/");
	public final static String VERSIONXML_URL =
			"http://m.app.example/android/version.xml";
	/**
	 * Every service passes this name to SQLiteHelper, so all tables share one database file.
	 */
	public final static String DB_NAME = "midasxc.db";
	public final static int DB_VERSION = 1;
}
