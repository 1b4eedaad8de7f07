package com.taldevan.joybuy.chat;

import android.app.Application;

import com.taldevan.joybuy.TestEnv;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** What the helper and robot chat tests start from: the seed user logged in on a new server, with empty chat databases. */
abstract class ChatFixture {
    /** the robot's greeting and the helper's first question, as the server's chat seed has them */
    static final String WELCOME = "您好，我是小喜，发送商品链接给我，帮您查询优惠券和返利。";
    static final String QUESTION = "群成员「王五」在「喜乐优惠1群」发送广告，是否将其移出群聊？";
    final Application app = RuntimeEnvironment.getApplication();
    BackendServer server;
    Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        user = server.store.userByPhone("13800000001");
        TestEnv.login(server, user.phone);
        ChatTests.freshDatabases();
    }

    @After
    public void tearDown() {
        ChatTests.closeAll();
        TestEnv.stopServer(server);
    }
}
