/*
 * Stand-in for Alibaba Baichuan's AlibcLogin (not served by any registry): the Taobao sign-in, an
 * outside service. showLogin refuses unless a test's own signIn call has signed a session in;
 * logout clears the session and succeeds.
 */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Session mSession = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Signs a session in with the given token; only tests call this.
     */
    public void signIn(String topAccessToken) {
        mSession.topAccessToken = topAccessToken;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (mSession.topAccessToken == null) {
            callback.onFailure(-1, "淘宝授权失败");
        } else {
            callback.onSuccess(0, "", "");
        }
    }

    public Session getSession() {
        return mSession;
    }

    public void logout(AlibcLoginCallback callback) {
        mSession.topAccessToken = null;
        callback.onSuccess(0, "", "");
    }

    /**
     * The signed-in session; topAccessToken is null while signed out.
     */
    public static class Session {
        public String topAccessToken;
    }
}
