package com.dorrevel.zzxingce;

import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import com.dorrevel.zzxingce.config.MidasConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.QuizServer;

/** Test helpers: the web service's stand-in, started once on midas.wsurl's port, and waits. */
final class Stub {
	private static QuizServer server;

	static synchronized QuizServer server() throws Exception {
		if (server == null) {
			server = QuizServer.start(URI.create(MidasConfig.WSURL).getPort(),
					Path.of("stubs", "questions.tsv"));
		}
		return server;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("app_setting", 0);
	}

	/** Runs the main looper until the condition holds (work on other threads included). */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("condition not met in 10 s");
	}
}
