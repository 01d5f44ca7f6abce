/*
 * Robolectric tests that drive the home screen as a user would. Each test starts from the launcher
 * intent, passes through the splash, and picks a birth date and hour by dragging the popup wheels.
 * It then checks the home texts, the toasts, or the detail screen that tvXemQueQuyCocHome opens.
 * Pickers are reached through HomeActivity's private fields, and each later screen is opened from
 * the intent its predecessor started, as on a device.
 */
package net.brarador.lasoquycoc;

import static net.brarador.lasoquycoc.AppDriver.dragTo;
import static net.brarador.lasoquycoc.AppDriver.field;
import static net.brarador.lasoquycoc.AppDriver.open;
import static net.brarador.lasoquycoc.AppDriver.openNext;
import static net.brarador.lasoquycoc.AppDriver.tap;
import static net.brarador.lasoquycoc.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.time.Duration;

import net.brarador.lasoquycoc.activities.DetailActivity;
import net.brarador.lasoquycoc.activities.HomeActivity;
import net.brarador.lasoquycoc.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeDetailTest {

    private Activity splash;
    private HomeActivity home;

    /**
     * Half a second of main-looper time passes before the next started activity is read, as Start
     * does, so each test begins on a fresh HomeActivity.
     */
    @Before
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        home = openNext(splash);
    }

    /**
     * Wheels are dragged from year to day, so the day is chosen after the month it belongs to. The
     * field must be declared on HomeActivity itself, since AppDriver.field reads getDeclaredField
     * of the owner's own class.
     */
    private void pickDate(String day, String month, String year) throws Exception {
        tap(home.findViewById(R.id.tvNgaySinhHome));
        View picker = field(home, "mNgaySinhWheelPickerView");
        dragTo((WheelPicker) picker.findViewById(R.id.wPickerRight), year);
        dragTo((WheelPicker) picker.findViewById(R.id.wPickerCenter), month);
        dragTo((WheelPicker) picker.findViewById(R.id.wPickerLeft), day);
        tap(picker.findViewById(R.id.btnOk));
    }

    /**
     * Returns the popup view so a test can reopen the picker and read the same wheels again.
     */
    private View pickHour(String hour, String minute) throws Exception {
        tap(home.findViewById(R.id.ivIconDropGioSinhHome));
        View picker = field(home, "mGioSinhWheelPickerView");
        dragTo((WheelPicker) picker.findViewById(R.id.wPickerLeft), hour);
        dragTo((WheelPicker) picker.findViewById(R.id.wPickerRight), minute);
        tap(picker.findViewById(R.id.btnOk));
        return picker;
    }

    /**
     * The detail screen is built from the intent that home started, so it receives whatever extras
     * home put there.
     */
    private DetailActivity xemQue() throws Exception {
        tap(home.findViewById(R.id.tvXemQueQuyCocHome));
        return openNext(home);
    }

    @Test
    public void launcherShowsSplashThenHome() {
        // The splash finishes itself after starting home.
        assertTrue(splash.isFinishing());
        assertEquals("Quỷ Cốc thần toán là phép đoán số mệnh tương truyền do Quỷ Cốc Tử tiên sinh để lại."
                + " Hãy chọn ngày sinh và giờ sinh để xem quẻ của bạn.", text(home, R.id.tvDescriptionHome));
    }

    @Test
    public void solarBirthShowsPillarsPairReadingAndShares() throws Exception {
        // Solar 22 January 2023 is lunar 1/1/2023. By LunarSolar's arithmetic, its Julian day
        // 2459967 gives day stem (2459967+9) mod 10 = 6, Canh, and branch (2459967+1) mod 12 = 4,
        // Thìn. Hour 14 gives branch (14+1)/2 = 7, Mùi, and hour stem (6·2+7) mod 10 = 9, Quý. The
        // year stem (2023+6) mod 10 = 9 is Quý too, hence the pair Quý Quý.
        pickDate("22", "Tháng 1", "2023");
        pickHour("14 giờ", "05 phút");
        assertEquals("22/1/2023", text(home, R.id.tvNgaySinhHome));
        assertEquals("14 giờ 05 phút", text(home, R.id.tvGioSinhHome));

        DetailActivity detail = xemQue();
        // Home shows the solar date unpadded, while the detail screen pads day and month to two
        // digits. A non-leap lunar date ends with a space where a leap one shows (Nhuận).
        assertEquals("Ngày sinh dương lịch: Chủ nhật, 22/01/2023", text(detail, R.id.tvNgaySinhDuongLichDetail));
        assertEquals("Ngày sinh âm lịch: 01/01/2023 ", text(detail, R.id.tvNgaySinhAmLichDetail));
        assertEquals("Tứ trụ: năm Quý Mão, tháng Giáp Dần, ngày Canh Thìn, giờ Quý Mùi", text(detail, R.id.tvTuTruDetail));
        assertEquals("Lưỡng đầu kiềm: Quý Quý", text(detail, R.id.tvLuongDauKiemDetail));
        assertEquals("Dựa theo tứ trụ năm Quý Mão, tháng Giáp Dần, ngày Canh Thìn, giờ Quý Mùi,"
                + " lưỡng đầu kiềm là Quý Quý, được quẻ Quý Quý.", text(detail, R.id.tvContent1Detail));
        assertEquals("Theo Quỷ Cốc tiên sinh, đây là cục Mùi (nghĩa Mùi): giải Mùi", text(detail, R.id.tvContent2Detail));
        // Each mention of the cục's name stands out at 1.2 times the size.
        Spanned cuc = (Spanned) ((TextView) detail.findViewById(R.id.tvContent2Detail)).getText();
        RelativeSizeSpan[] larger = cuc.getSpans(0, cuc.length(), RelativeSizeSpan.class);
        assertEquals(3, larger.length);
        for (RelativeSizeSpan span : larger) {
            assertEquals(1.2f, span.getSizeChange(), 0);
            assertEquals("Mùi", cuc.subSequence(cuc.getSpanStart(span), cuc.getSpanEnd(span)).toString());
        }
        assertEquals("Lời bàn Quý Quý, Mùi (nghĩa Mùi).\n", text(detail, R.id.tvContent3TopDetail));
        assertEquals("TỔNG CÁCH\nTổng cách Quý Quý.\n", text(detail, R.id.tvContent3MiddleDetail));
        assertEquals("SỰ NGHIỆP\nSự nghiệp Quý Quý.\n", text(detail, R.id.tvContent3BottomDetail));

        tap(detail.findViewById(R.id.ivShareContentDetail));
        // Sharing starts a chooser, and the shared text sits in the EXTRA_TEXT of the intent
        // wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Thông tin lá số\nNgày sinh dương lịch: Chủ nhật, 22/01/2023\n"));
        assertTrue(shared, shared.contains("\nTheo Quỷ Cốc tiên sinh, đây là cục Mùi (nghĩa Mùi): giải Mùi"));
        assertTrue(shared, shared.endsWith("SỰ NGHIỆP\nSự nghiệp Quý Quý.\n"));

        tap(detail.findViewById(R.id.ivBackDetail));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void lunarLeapMonthBirthShowsItsSolarDate() throws Exception {
        // 2023 has a leap second month, and its first day is solar Wednesday, 22 March 2023. Hour
        // 0 falls in branch (0+1)/2 = 0, Tý.
        tap(home.findViewById(R.id.ivTickedAmLichLichHome));
        pickDate("1", "Tháng 2 Nhuận", "2023");
        pickHour("0 giờ", "00 phút");
        assertEquals("1/2/2023 Nhuận", text(home, R.id.tvNgaySinhHome));

        DetailActivity detail = xemQue();
        assertEquals("Ngày sinh dương lịch: Thứ tư, 22/03/2023", text(detail, R.id.tvNgaySinhDuongLichDetail));
        assertEquals("Ngày sinh âm lịch: 01/02/2023 (Nhuận)", text(detail, R.id.tvNgaySinhAmLichDetail));
    }

    @Test
    public void switchingCalendarConvertsThePickedDate() throws Exception {
        // Switching calendars converts the shown date both ways, since solar 22/3/2023 and lunar
        // leap 1/2/2023 are the same day.
        pickDate("22", "Tháng 3", "2023");
        tap(home.findViewById(R.id.ivTickedAmLichLichHome));
        assertEquals("1/2/2023 Nhuận", text(home, R.id.tvNgaySinhHome));
        tap(home.findViewById(R.id.ivTickedDuongLichHome));
        assertEquals("22/3/2023", text(home, R.id.tvNgaySinhHome));
        // Back in lunar, the picker opens at the converted leap month, moved there once.
        tap(home.findViewById(R.id.ivTickedAmLichLichHome));
        tap(home.findViewById(R.id.tvNgaySinhHome));
        WheelPicker month = ((View) field(home, "mNgaySinhWheelPickerView")).findViewById(R.id.wPickerCenter);
        assertEquals("Tháng 2 Nhuận", month.getData().get(month.getCurrentItemPosition()));
    }

    @Test
    public void lunarYearChangeKeepsTheChosenMonth() throws Exception {
        // 2023 has a leap second month and 2022 has none. Dragging only the year must still keep
        // month 3 and day 1, giving 1/3/2022.
        tap(home.findViewById(R.id.ivTickedAmLichLichHome));
        pickDate("1", "Tháng 3", "2023");
        tap(home.findViewById(R.id.tvNgaySinhHome));
        View picker = field(home, "mNgaySinhWheelPickerView");
        dragTo((WheelPicker) picker.findViewById(R.id.wPickerRight), "2022");
        tap(picker.findViewById(R.id.btnOk));
        assertEquals("1/3/2022", text(home, R.id.tvNgaySinhHome));
    }

    @Test
    public void boldSectionWordsStandOutAtEveryMention() {
        // Only the two capitalised mentions of the three get a StyleSpan, so the match is
        // case-sensitive.
        Spanned text = CommonUtils.makeSectionOfTextBoldAndChangeColor("TỔNG CÁCH\nTổng cách ấy. TỔNG CÁCH",
                R.color.color_black, true, new String[]{"TỔNG CÁCH"}, null, 1.2f);
        assertEquals(2, text.getSpans(0, text.length(), StyleSpan.class).length);
    }

    @Test
    public void xemQueAsksForWhatIsMissing() throws Exception {
        // With nothing picked, the toast asks for both values. With only the hour picked, it asks
        // for the date, and no screen is started.
        tap(home.findViewById(R.id.tvXemQueQuyCocHome));
        assertEquals("Hãy chọn ngày sinh và giờ sinh", ShadowToast.getTextOfLatestToast());
        pickHour("3 giờ", "00 phút");
        tap(home.findViewById(R.id.tvXemQueQuyCocHome));
        assertEquals("Hãy chọn ngày sinh!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void hourPickerReopensAtTheConfirmedHourAndMinute() throws Exception {
        View picker = pickHour("14 giờ", "05 phút");
        tap(home.findViewById(R.id.tvGioSinhHome));
        // Positions equal the values because the hour wheel starts at 0 giờ and the minute wheel
        // at 00 phút.
        assertEquals(14, ((WheelPicker) picker.findViewById(R.id.wPickerLeft)).getCurrentItemPosition());
        assertEquals(5, ((WheelPicker) picker.findViewById(R.id.wPickerRight)).getCurrentItemPosition());
        // A wheel moved and then cancelled reopens at the confirmed hour, and OK keeps that hour.
        dragTo((WheelPicker) picker.findViewById(R.id.wPickerLeft), "16 giờ");
        tap(picker.findViewById(R.id.btnCancel));
        tap(home.findViewById(R.id.tvGioSinhHome));
        tap(picker.findViewById(R.id.btnOk));
        assertEquals("14 giờ 05 phút", text(home, R.id.tvGioSinhHome));
    }
}
