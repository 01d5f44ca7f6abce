/*
 * Checks the lunar calendar conversions for time zone +7. It tests known solar-to-lunar dates and
 * back, a round trip over every day from 1926 through 2026, leap months and month lengths, and the
 * stem-and-branch names of year, month, day and hour. Lunar dates travel as int arrays of day,
 * month, year and a leap flag that is 1 in a leap month. Solar dates come back as day, month,
 * year.
 */
package net.brarador.lasoquycoc.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import net.brarador.lasoquycoc.utils.ConvertLunarSolar.LunarSolar;
import net.brarador.lasoquycoc.utils.ConvertLunarSolar.VietCalendar;

import org.junit.Test;

public class LunarCalendarTest {

    /**
     * Time zone offset in hours, passed to every conversion; 7.0 is UTC+7, Vietnam's zone.
     */
    private static final double VN = 7.0;

    @Test
    public void solarDatesConvertToKnownLunarDates() {
        // 22 January 2023 is lunar 1/1/2023, outside any leap month.
        assertArrayEquals(new int[]{1, 1, 2023, 0}, VietCalendar.convertSolar2Lunar(22, 1, 2023, VN));
        assertArrayEquals(new int[]{1, 1, 2024, 0}, VietCalendar.convertSolar2Lunar(10, 2, 2024, VN));
        // Before Tết the lunar year is still the previous one.
        assertArrayEquals(new int[]{10, 12, 2022, 0}, VietCalendar.convertSolar2Lunar(1, 1, 2023, VN));
        // 21 March 2023 is day 30 of month 2, and the next day opens the leap month 2, shown by
        // the final 1.
        assertArrayEquals(new int[]{30, 2, 2023, 0}, VietCalendar.convertSolar2Lunar(21, 3, 2023, VN));
        assertArrayEquals(new int[]{1, 2, 2023, 1}, VietCalendar.convertSolar2Lunar(22, 3, 2023, VN));
    }

    @Test
    public void lunarDatesConvertBackIncludingTheLeapMonth() {
        // Day 1 of the leap and the regular month 2 lie 30 days apart: 20 February plus the
        // regular month's 30 days gives 22 March.
        assertArrayEquals(new int[]{22, 3, 2023}, VietCalendar.convertLunar2Solar(1, 2, 2023, 1, VN));
        assertArrayEquals(new int[]{20, 2, 2023}, VietCalendar.convertLunar2Solar(1, 2, 2023, 0, VN));
        assertArrayEquals(new int[]{1, 1, 2023}, VietCalendar.convertLunar2Solar(10, 12, 2022, 0, VN));
        // Leap is asked of a month that is not the year's leap month.
        assertArrayEquals(new int[]{0, 0, 0}, VietCalendar.convertLunar2Solar(1, 3, 2023, 1, VN));
        // LunarSolar gives the same answer as VietCalendar for this leap date.
        assertArrayEquals(new int[]{22, 3, 2023}, LunarSolar.convertLunar2Solar(1, 2, 2023, 1, VN));
    }

    @Test
    public void everyDayOfACenturyConvertsThereAndBack() {
        // About 36,900 days, each of which must convert to lunar and back to itself.
        for (LocalDate d = LocalDate.of(1926, 1, 1); d.getYear() <= 2026; d = d.plusDays(1)) {
            int[] lunar = VietCalendar.convertSolar2Lunar(d.getDayOfMonth(), d.getMonthValue(), d.getYear(), VN);
            assertArrayEquals(d.toString(), new int[]{d.getDayOfMonth(), d.getMonthValue(), d.getYear()},
                    VietCalendar.convertLunar2Solar(lunar[0], lunar[1], lunar[2], lunar[3], VN));
            // The lunar month must last 29 or 30 days, and the lunar day must fit inside it.
            int days = VietCalendar.getLunarDaysOfMonth(lunar[1], lunar[2], lunar[3], VN);
            assertTrue(d.toString(), (days == 29 || days == 30) && lunar[0] <= days);
            // A day flagged as leap must lie in the month that getLeapMonth names for its lunar
            // year.
            if (lunar[3] == 1) {
                assertEquals(d.toString(), lunar[1], VietCalendar.getLeapMonth(lunar[2], VN));
            }
        }
    }

    @Test
    public void leapMonthsAndMonthLengths() {
        // getLeapMonth gives the number of a lunar year's leap month, or -1 when the year has
        // none, as 2024 and 2034 do.
        assertEquals(2, VietCalendar.getLeapMonth(2023, VN));
        assertEquals(4, VietCalendar.getLeapMonth(2020, VN));
        assertEquals(6, VietCalendar.getLeapMonth(2025, VN));
        // A leap month after month 10 belongs to the year that its month 11 starts.
        assertEquals(11, VietCalendar.getLeapMonth(2033, VN));
        assertEquals(-1, VietCalendar.getLeapMonth(2034, VN));
        assertEquals(-1, LunarSolar.getLeapMonth(2024, VN));
        // isLeapYear answers 1 or 0, not a boolean: 2023 has a leap month and 2024 does not.
        assertEquals(1, VietCalendar.isLeapYear(2023));
        assertEquals(0, VietCalendar.isLeapYear(2024));
        // In 2023 the regular month 2 has 30 days and the leap month 2 has 29.
        assertEquals(30, VietCalendar.getLunarDaysOfMonth(2, 2023, 0, VN));
        assertEquals(29, VietCalendar.getLunarDaysOfMonth(2, 2023, 1, VN));
    }

    @Test
    public void pillarsAreNamedInStemsAndBranches() {
        // The year name follows the 60-year cycle. 1984 starts it as Giáp Tý, and 2023 lies 39
        // years on: 39 mod 10 = 9 gives Quý, and 39 mod 12 = 3 gives Mão.
        assertEquals("Quý Mão", LunarSolar.getLunarYearName(2023));
        assertEquals("Giáp Tý", LunarSolar.getLunarYearName(1984));
        // Month names take their stem from the lunar year. Month 1 always has the branch Dần, and
        // month 12 has Sửu.
        assertEquals("Bính Dần", LunarSolar.getLunarMonthName(1, 2024, 0));
        assertEquals("Ất Sửu", LunarSolar.getLunarMonthName(12, 2023, 0));
        // The day name is asked for by lunar date, so the solar date is converted first.
        int[] lunar = VietCalendar.convertSolar2Lunar(1, 1, 2000, VN);
        assertEquals("Mậu Ngọ", LunarSolar.getLunarDayName(lunar[0], lunar[1], lunar[2], lunar[3], VN));
        // 10 Feb 2024 is a Giáp day: its Tý hour is Giáp Tý, its Dần hour Bính Dần.
        assertEquals("Giáp Tý", LunarSolar.getLunarHourName(23, 1, 1, 2024, 0, VN));
        // Hour 23 and hour 0 of the same lunar day get one name, as the Tý hour spans midnight.
        assertEquals("Giáp Tý", LunarSolar.getLunarHourName(0, 1, 1, 2024, 0, VN));
        assertEquals("Bính Dần", LunarSolar.getLunarHourName(4, 1, 1, 2024, 0, VN));
        // getLuongDauKiemName joins the year stem and the hour stem: Giáp from 2024 and Bính from
        // the Bính Dần hour.
        assertEquals("Giáp Bính", LunarSolar.getLuongDauKiemName(4, 1, 1, 2024, 0, VN));
        // The leap month 2 of 2023 starts on a different day from month 2.
        assertEquals("Kỷ Mão", LunarSolar.getLunarDayName(1, 2, 2023, 1, VN));
    }

    @Test
    public void hourBranchesChangeOnOddHours() {
        // The index is the clock hour and the value is the branch from 0 (Tý) to 11. Each branch
        // covers an odd hour and the even hour after it, and hour 23 wraps back to 0.
        int[] expected = {0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 0};
        for (int hour = 0; hour < 24; hour++) {
            assertEquals("hour " + hour, expected[hour], LunarSolar.getNumberChiLunarHourName(hour));
        }
    }
}
