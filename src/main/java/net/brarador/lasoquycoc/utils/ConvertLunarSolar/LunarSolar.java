package net.brarador.lasoquycoc.utils.ConvertLunarSolar;

/**
 * Names of lunar years, months, days and hours in heavenly stems and earthly branches, and the
 * year-stem/hour-stem pair of a birth.
 */
public class LunarSolar {

    public static final String[] CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý"};
    public static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    public static int getLeapMonth(int lunarYear, double timeZone) {
        return VietCalendar.getLeapMonth(lunarYear, timeZone);
    }

    public static int[] convertLunar2Solar(int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        return VietCalendar.convertLunar2Solar(lunarDay, lunarMonth, lunarYear, lunarLeap, timeZone);
    }

    private static int yearStem(int lunarYear) {
        // E.g. 2023: (2023 + 6) % 10 = 9, Quý; floorMod keeps years below zero in range.
        return Math.floorMod(lunarYear + 6, 10);
    }

    private static int dayStem(int julianDay) {
        // E.g. 22 Jan 2023 is day 2459967: (2459967 + 9) % 10 = 6, Canh.
        return Math.floorMod(julianDay + 9, 10);
    }

    private static int julianDay(int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int[] solar = convertLunar2Solar(lunarDay, lunarMonth, lunarYear, lunarLeap, timeZone);
        return VietCalendar.jdFromDate(solar[0], solar[1], solar[2]);
    }

    /** The stem of an hour follows the day's stem: a Giáp or Kỷ day starts at Giáp Tý. */
    private static int hourStem(int hour, int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        // E.g. a Canh day (6) at 14h (branch 7): (6 * 2 + 7) % 10 = 9, Quý.
        return (dayStem(julianDay(lunarDay, lunarMonth, lunarYear, lunarLeap, timeZone)) * 2 + getNumberChiLunarHourName(hour)) % 10;
    }

    public static String getLunarYearName(int lunarYear) {
        // E.g. 2023: branch (2023 + 8) % 12 = 3, Mão, giving Quý Mão.
        return CAN[yearStem(lunarYear)] + " " + CHI[Math.floorMod(lunarYear + 8, 12)];
    }

    /** Month 1 is Dần; a month's stem follows the year's stem: a Giáp year starts at Bính Dần. */
    public static String getLunarMonthName(int lunarMonth, int lunarYear, int lunarLeap) {
        // E.g. month 1 of 2023: (24276 + 1 + 3) % 10 = 0, Giáp; (1 + 1) % 12 = 2, Dần.
        return CAN[Math.floorMod(lunarYear * 12 + lunarMonth + 3, 10)] + " " + CHI[(lunarMonth + 1) % 12];
    }

    public static String getLunarDayName(int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int jd = julianDay(lunarDay, lunarMonth, lunarYear, lunarLeap, timeZone);
        // E.g. day 2459967: (2459967 + 1) % 12 = 4, Thìn, giving Canh Thìn.
        return CAN[dayStem(jd)] + " " + CHI[Math.floorMod(jd + 1, 12)];
    }

    public static String getLunarHourName(int hour, int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        return CAN[hourStem(hour, lunarDay, lunarMonth, lunarYear, lunarLeap, timeZone)] + " " + CHI[getNumberChiLunarHourName(hour)];
    }

    /** The branch of an hour: Tý (0) from 23h to 1h, Sửu (1) from 1h to 3h … Hợi (11). */
    public static int getNumberChiLunarHourName(int hour) {
        // 23h gives 24 / 2 = 12, folded back to 0; 14h gives 7, Mùi.
        return ((hour + 1) / 2) % 12;
    }

    /** The year's stem and the hour's stem, e.g. "Giáp Bính". */
    public static String getLuongDauKiemName(int hour, int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        return CAN[yearStem(lunarYear)] + " " + CAN[hourStem(hour, lunarDay, lunarMonth, lunarYear, lunarLeap, timeZone)];
    }
}
