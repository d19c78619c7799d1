package com.cynotro.mybasevest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.HealthEditModel;
import com.cynotro.mybasevest.mvp.model.LoginModel;
import com.cynotro.mybasevest.mvp.model.VerifyModel;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Base of the app tests: one backend stand-in per test JVM, reached through the proxy settings, and the app's static
 * session reset before each test (Robolectric gives each test a new application but keeps static fields).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    private static int mobileSeq = (int) (System.nanoTime() % 100000);

    @Before
    public void resetApp() throws Exception {
        if (server == null) {
            server = new StandInServer().start();
        }
        server.setSystemProperties();
        MyApplication.userBean = null;
        MyApplication.UUID = "";
        MyApplication.AUTH = "";
        MyApplication.MENBER_ID = "";
        MyApplication.APP_ID = "1";
        UrlManager urls = UrlManager.getInstance();
        urls.setUSER_URL("");
        urls.setFIELD_URL("");
        urls.setCOMMUNITY_URL("");
        urls.setCOMMUNITY_HEALTH("");
        urls.setCOMMUNITY_BANNER("");
        InfoDataManager info = InfoDataManager.getInstance();
        info.setData(null);
        info.setGender("");
        info.setBirthday("");
        info.setHeight("");
        info.setCurrentWeight("");
        info.setTargetWeight("");
        setStatic(BasePresenter.class, "toast", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** A local port nothing listens on (its connections are refused). */
    protected static int closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A mobile number no other test uses. */
    protected static String newMobile() {
        return String.format("139%08d", ++mobileSeq);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on io threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** True while the app's loading dialog (LoadingDailog's ProgressDialog) shows. */
    protected static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs one of the app's models and waits for its answer; returns the data or fails with the message. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static <T> T request(BaseModel model, BaseReq req) {
        AtomicReference<Object> data = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        DataModel.request(model).params(req).execute(new Callback() {
            @Override
            public void onSuccess(String str, Object o) {
                data.set(o == null ? "" : o);
            }

            @Override
            public void onFailure(String str) {
                error.set(str);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        });
        waitFor("an answer", () -> data.get() != null || error.get() != null);
        if (error.get() != null) fail(error.get());
        return (T) data.get();
    }

    /** Logs a new member in through the app's own verify and login models and saves the session as LoginActivity does. */
    protected static UserBean login(String mobile) {
        BaseReq verify = new BaseReq();
        verify.setKey("mobile", mobile);
        verify.setKey("type", "login");
        request(new VerifyModel(), verify);
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("mobile", mobile);
        req.setKey("verify", server.lastVerifyCode(mobile));
        req.setKey("registration_id", "");
        req.setKey("device_type", "2");
        UserBean user = request(new LoginModel(), req);
        UserUtil.loginSuccess(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Saves height, weight and target weight for the logged-in member, as InputInfo3Activity does. */
    protected static void saveProfile(String height, String weight, String targetWeight) {
        BaseReq req = new BaseReq();
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("height", height);
        req.setKey("weight", weight);
        req.setKey("target_weight", targetWeight);
        request(new HealthEditModel(), req);
    }

    /** The next screen the activity started (the system's permission prompt left out), or null. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the screen the activity opens next, builds it with that intent and sets it up. */
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        waitFor(expected.getSimpleName(), () -> started(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The visible texts of a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Pulls the screen's list down as a user would, through the SwipeRefreshLayout's refresh listener. */
    protected static void pull(View root) throws Exception {
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /**
     * Keeps the list scrolled to its end, as a user paging through it, until it holds n rows. A reload and the page
     * that load-more appends right after it can land in one pass of the looper, so wait on what both leave behind.
     * Before a step that reloads the list, wait for its "没有更多数据" footer: a load-more still pending from the old
     * list would otherwise run after the reload and append its page a second time.
     */
    protected static void scrollUntil(RecyclerView rv, int n) {
        waitFor(n + " rows", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == n;
        });
    }

    protected static <V extends View> V view(Activity a, int id) {
        V v = a.findViewById(id);
        assertNotNull(a.getResources().getResourceEntryName(id), v);
        return v;
    }
}
