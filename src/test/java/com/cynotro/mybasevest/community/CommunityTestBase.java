package com.cynotro.mybasevest.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.PostsCreatrBean;
import com.cynotro.mybasevest.mvp.model.PostsCreatrModel;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.ui.fragment.CommunityFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Shared steps of the community tests: posts made through the app's model, screens closed after each test. */
abstract class CommunityTestBase extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens stay registered on the process-wide EventBus until destroyed. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** Opens the screen the activity started, as the user would land on it. */
    protected <A extends Activity> A follow(Activity from, Class<A> type) {
        waitFor(type.getSimpleName(), () -> started(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The logged-in member posts through PostsCreatrModel, as PostPresenter sends it; returns the post id. */
    protected static String createPost(String title, String content, String code) {
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("title", title);
        req.setKey("content", content);
        req.setKey("section_id", "1");
        req.setKey("code", code);
        req.getSecret();
        PostsCreatrBean bean = request(new PostsCreatrModel(), req);
        return bean.getData().getId();
    }

    /** Scrolls a list to an adapter position and returns that row's view. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's main screen on the community tab (page 3, radio button rb_community); returns the tab's view. */
    protected View openCommunityTab() {
        MainActivity main = open(MainActivity.class, null);
        view(main, R.id.rb_community).performClick();
        idle();
        assertEquals(3, ((ViewPager) view(main, R.id.vp_main)).getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) return f.getView();
        }
        throw new AssertionError("no community tab");
    }

    /** Taps a button until its popup shows the list listId filled (regions arrive later); returns that list. */
    protected static <G extends ViewGroup> G popup(View button, int listId) {
        waitFor("popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (p != null && p.isShowing()) {
                ViewGroup list = p.getContentView().findViewById(listId);
                if (list != null && list.getChildCount() > 0) return true;
                p.dismiss();
            }
            button.performClick();
            return false;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
    }

    protected static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static StandInServer.Post post(String id) {
        return server.posts().stream().filter(p -> p.id.equals(id)).findFirst().get();
    }

    protected static void clickRow(RecyclerView rv, int position, int childId) {
        row(rv, position).findViewById(childId).performClick();
    }
}
