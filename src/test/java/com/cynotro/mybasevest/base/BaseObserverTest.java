/*
 * Tests the shared request observer: how it sorts errors into network and other failures with
 * their toasts, and what the login screen shows when the backend refuses connections or never
 * answers. The error tests point the HTTP proxy port elsewhere and restore the server's properties
 * afterwards, so later tests reach the backend again.
 */
package com.cynotro.mybasevest.base;

import static org.junit.Assert.assertEquals;

import android.accounts.NetworkErrorException;
import android.widget.EditText;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.disposables.Disposable;

public class BaseObserverTest extends AppTest {

    /** Records the calls in order: "end", "success", "failure <network flag>". */
    private static BaseObserver<String> observer(List<String> calls) {
        // The recorded order lets the assertions check that onRequestEnd runs before the outcome
        // callback.
        return new BaseObserver<String>() {
            @Override
            protected void onRequestStart(Disposable d) {
            }

            @Override
            protected void onRequestEnd() {
                calls.add("end");
            }

            @Override
            protected void onSuccees(BaseEntity<String> response) throws Exception {
                calls.add("success");
                // Throwing here checks that a fault inside onSuccees does not lead to a failure
                // call, as the final assertion expects only end and success.
                throw new IllegalStateException("expected: a fault in onSuccees");
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {
                calls.add("failure " + isNetWorkError);
            }
        };
    }

    @Test
    public void errorsAreSortedIntoNetworkErrorsWithTheirToasts() {
        // Each case holds the exception, the toast expected (null for none) and the expected
        // network flag.
        Object[][] cases = {{new ConnectException(), "网络连接超时", true}, {new TimeoutException(), "网络连接超时", true},
                {new NetworkErrorException(), "没有网络连接", true}, {new UnknownHostException(), "没有网络连接", true},
                {new IOException("HTTP 500"), null, false}};
        for (Object[] c : cases) {
            // Resetting makes a case with no toast read null rather than an earlier case's text.
            ShadowToast.reset();
            List<String> calls = new ArrayList<>();
            observer(calls).onError((Throwable) c[0]);
            assertEquals(c[0].toString(), List.of("end", "failure " + c[2]), calls);
            assertEquals(c[0].toString(), c[1], ShadowToast.getTextOfLatestToast());
        }
        List<String> calls = new ArrayList<>();
        observer(calls).onNext(new BaseEntity<>());
        assertEquals(List.of("end", "success"), calls);
    }

    @Test
    public void unreachableBackendShowsTheConnectionToast() throws Exception {
        // A port just released refuses connections, so the request fails with ConnectException.
        System.setProperty("http.proxyPort", String.valueOf(closedPort()));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) view(login, R.id.ed_phone)).setText(newMobile());
            view(login, R.id.tv_get_code).performClick();
            // Two toasts are expected: the observer's connection message, then the model's own one
            // starting with the exception's class name.
            waitFor("the error", () -> ShadowToast.showedToast("网络连接超时"));
            waitFor("the model's message", () -> ShadowToast.getTextOfLatestToast().startsWith(ConnectException.class.getName()));
        } finally {
            server.setSystemProperties();
        }
    }

    @Test
    public void silentBackendTimesOutWithinSeconds() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) { // the kernel accepts the connection, nothing ever answers
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) view(login, R.id.ed_phone)).setText(newMobile());
            view(login, R.id.tv_get_code).performClick();
            // The read timeout must fire before waitFor's twenty-second limit; String.valueOf
            // guards against the null returned before any toast.
            waitFor("the timeout", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(SocketTimeoutException.class.getName()));
        } finally {
            server.setSystemProperties();
        }
    }
}
