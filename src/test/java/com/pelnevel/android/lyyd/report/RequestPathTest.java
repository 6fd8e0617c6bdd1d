/*
 * Exercises the shared request layer against the test server: URLs built by an ApiUrlBuilder
 * subclass, the Access-Token header the logged-in session adds, and how the answer decides between
 * onSuccess, onFail and, for two scan answers, ending the session without calling either. Each
 * test sends through an anonymous NetRequestSender, records the callbacks in local state, and
 * blocks in waitFor until onFinish or the logout is seen.
 */
package com.pelnevel.android.lyyd.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnevel.android.CampusTest;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.host.CampusServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The request path every part rests on: URL builder, session headers, the envelope's code and the
 * handler that receives the answer.
 */
public class RequestPathTest extends CampusTest {

    /** A school-server module builder as the parts write them: mobileapi/<access>/<module>/<action>. */
    static class SchoolUrls extends ApiUrlBuilder {
        /**
         * Returned as the builder's app key and secret; the URL check in the first test expects
         * them as the second and third path segments after mobileapi.
         */
        private final String access;
        private final String module;

        SchoolUrls(String access, String module) {
            this.access = access;
            this.module = module;
        }

        /**
         * Builds for the SCHOOL server type, which the first test expects to yield an absolute URL
         * starting with the server's address.
         */
        String url(String action) {
            return buildUrl(ServerType.SCHOOL, action);
        }

        @Override
        public String getBaseUrl() {
            return MobileApiConstants.mobileApiPath;
        }

        @Override
        public String getAppKey() {
            return access;
        }

        @Override
        public String getAppSecret() {
            return module;
        }
    }

    public static class Sso {
        String userId;
        String token;
    }

    /**
     * Field names are kept as the upper-case keys the list test reads back, YYMC and READ_NUM.
     */
    public static class Unread {
        String YYMC;
        String READ_NUM;
    }

    /** What reached the handler: the data, or the failure's code and message. */
    static class Outcome<T> {
        /**
         * onSuccess fills code and data and onFail fills code and msg, so a failed call leaves
         * data null; ended is set by onFinish and is the flag object waits on.
         */
        T data;
        ArrayList<T> list;
        String code;
        String msg;
        boolean ended;
    }

    /**
     * Sends the request with an ObjectResponseHandler for the given type and returns only after
     * onFinish has run.
     */
    private static <T> Outcome<T> object(HttpRequest request, Class<T> type) {
        final Outcome<T> out = new Outcome<>();
        new NetRequestSender() {
        }.sendRequest(request, new ObjectResponseHandler<T>(type) {
            @Override
            public void onSuccess(String code, String msg, String body, T data, Object tag) {
                out.code = code;
                out.data = data;
            }

            @Override
            public void onFail(String code, String msg, String body, Object tag) {
                out.code = code;
                out.msg = msg;
            }

            @Override
            public void onFinish(Object tag) {
                out.ended = true;
            }
        });
        waitFor(() -> out.ended);
        return out;
    }

    /**
     * Sends the code in a header named url on a GET to the scan module's index action; the tests
     * get different answers for different header values.
     */
    private static HttpRequest scan(String code) {
        HttpRequest request = RequestBuilder.buildGetRequest(new SchoolUrls("api", "scan").url("index"));
        request.headers.put("url", code);
        return request;
    }

    @Test
    public void builtRequestCarriesTheSessionAndCodeZeroDeliversTheData() {
        loginAs("20210001");
        String url = new SchoolUrls("open", "appsso").url("singleYbg");
        // The base path, the two constructor values and the action join into one URL under the
        // server's own address.
        assertEquals(server.url() + "/mobileapi/open/appsso/singleYbg", url);

        Outcome<Sso> out = object(RequestBuilder.buildGetRequest(url), Sso.class);

        assertEquals("0", out.code);
        assertEquals("20210001", out.data.userId);
        assertEquals("3f9a1c7e5b2d4e60", out.data.token);
        CampusServer.Request sent = server.received("/mobileapi/open/appsso/singleYbg").get(0);
        // The Access-Token header holds a JSON object whose userId, sessionKey and xxdm come from
        // the login.
        JsonObject token = new JsonParser().parse(sent.headers.get("Access-Token")).getAsJsonObject();
        assertEquals("20210001", token.get("userId").getAsString());
        assertEquals("session-20210001", token.get("sessionKey").getAsString());
        assertEquals("SDLG", token.get("xxdm").getAsString());
    }

    @Test
    public void listHandlerGetsEveryItem() {
        loginAs("T1001");
        final List<Unread> got = new ArrayList<>();
        // A one-element array, because the anonymous handler can only capture effectively final
        // locals.
        final boolean[] ended = {false};
        new NetRequestSender() {
        }.sendRequest(RequestBuilder.buildGetRequest(new SchoolUrls("api", "app").url("getUnreadNum")),
                new ListResponseHandler<Unread>(Unread.class) {
                    @Override
                    public void onSuccess(String code, String msg, String body, ArrayList<Unread> data, Object tag) {
                        got.addAll(data);
                    }

                    @Override
                    public void onFinish(Object tag) {
                        ended[0] = true;
                    }
                });
        waitFor(() -> ended[0]);

        // Both list items must reach onSuccess, in the order the server sent them.
        assertEquals(2, got.size());
        assertEquals("消息公告", got.get(0).YYMC);
        assertEquals("3", got.get(0).READ_NUM);
    }

    @Test
    public void otherCodesAndHttpErrorsReachOnFailWithoutData() {
        loginAs("20210001");
        // A non-zero code in the envelope goes to onFail with the server's message and no data.
        Outcome<String> expired = object(scan("QR-EXPIRED"), String.class);
        assertEquals("2001", expired.code);
        assertEquals("二维码已过期，请刷新后重新扫描", expired.msg);
        assertNull(expired.data);

        // An unknown action gets an HTTP 404, reported to onFail as code 404, and an error like
        // that keeps the user logged in.
        Outcome<String> missing = object(RequestBuilder.buildGetRequest(new SchoolUrls("api", "scan").url("nothing")), String.class);
        assertEquals("404", missing.code);
        assertNull(missing.data);
        assertTrue(SessionUtil.isLoggedIn());
    }

    @Test
    public void codes1000And1006EndTheSession() {
        for (String code : new String[]{"QR-OTHER-DEVICE", "QR-NOT-LOGGED-IN"}) {
            // Logs in again on each round, because each answer ends the session.
            loginAs("20210001");
            final boolean[] told = {false};
            new NetRequestSender() {
            }.sendRequest(scan(code), new ObjectResponseHandler<String>(String.class) {
                @Override
                public void onSuccess(String c, String msg, String body, String data, Object tag) {
                    told[0] = true;
                }

                @Override
                public void onFail(String c, String msg, String body, Object tag) {
                    told[0] = true;
                }
            });
            // Waits for the logout rather than onFinish; told must stay false, proving neither
            // onSuccess nor onFail ran.
            waitFor(() -> !SessionUtil.isLoggedIn());
            assertFalse(code, told[0]);
        }
    }
}
