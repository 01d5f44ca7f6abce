/*
 * Drives the home screen and the more-apps screen against the app's JSON server, and checks what
 * they show and which activities they start. A new HomeActivity is opened before each test. The
 * server's answers arrive later, so each test polls with waitFor until the views are filled before
 * it asserts. Taps then go to real views, and the intent that results is read back through
 * Robolectric's shadows.
 */
package net.brarador.lasoquycoc;

import static net.brarador.lasoquycoc.AppDriver.open;
import static net.brarador.lasoquycoc.AppDriver.openNext;
import static net.brarador.lasoquycoc.AppDriver.tap;
import static net.brarador.lasoquycoc.AppDriver.text;
import static net.brarador.lasoquycoc.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.brarador.lasoquycoc.activities.AdvanceActivity;
import net.brarador.lasoquycoc.activities.HomeActivity;
import net.brarador.lasoquycoc.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens that read the JSON server (its stand-in runs beside the tests). */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {

    /**
     * Set anew by openHome before every test, so no test sees another's screen.
     */
    private Application app;
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        home = open(new Intent(app, HomeActivity.class));
    }

    @Test
    public void homeOffersTheNewerVersionFromTheServer() throws Exception {
        // The update dialog appears only after the server's answer comes back, so the test waits
        // for it instead of checking at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Đã có phiên bản mới của ứng dụng",
                ((TextView) popup.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // button2 is the AlertDialog's negative button, and here it is the one that leads to the
        // store.
        tap(popup.findViewById(android.R.id.button2));
        // The store page is started from the home activity, as a market URI for this app's own
        // package.
        assertEquals("market://details?id=net.brarador.lasoquycoc",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreScreenPagesTheServersAppsAndOpensThem() throws Exception {
        // The more icon on home leads to AdvanceActivity, whose pager lists the server's apps.
        tap(home.findViewById(R.id.ivMoreHome));
        AdvanceActivity more = openNext(home);
        ViewPager pager = more.findViewById(R.id.vpAppDifferenceAdvance);
        // The pager is filled only once the app list has loaded. Both pages must be in the adapter
        // and laid out as children before their slots can be read.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals(2, pager.getAdapter().getCount());

        View first = pager.getChildAt(0);
        // Each page holds several child slots. The titles checked here pin which slot on which
        // page each listed app lands in.
        assertEquals("Lịch Vạn Niên", text(first.findViewById(R.id.firstChildOfPageDiffView), R.id.tvTitleOneChildAppDiff));
        assertEquals("Thước Lỗ Ban", text(first.findViewById(R.id.fiveChildOfPageDiffView), R.id.tvTitleOneChildAppDiff));
        View second = pager.getChildAt(1);
        assertEquals("Lá Số Quỷ Cốc", text(second.findViewById(R.id.secondChildOfPageDiffView), R.id.tvTitleOneChildAppDiff));
        // A slot that this app list leaves unfilled shows an empty title.
        assertEquals("", text(second.findViewById(R.id.threeChildOfPageDiffView), R.id.tvTitleOneChildAppDiff));

        // Tapping another app's slot opens that app's store page from the more screen.
        tap(first.findViewById(R.id.firstChildOfPageDiffView).findViewById(R.id.clParentViewChildOfPage));
        assertEquals("market://details?id=com.example.lichvannien", shadowOf(more).getNextStartedActivity().getDataString());

        // The slot for Lá Số Quỷ Cốc, this app itself, starts SplashActivity with the launcher
        // category instead. That intent is read from the application's shadow rather than the
        // activity's.
        tap(second.findViewById(R.id.secondChildOfPageDiffView).findViewById(R.id.clParentViewChildOfPage));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
