package net.brarador.lasoquycoc.utils.ConvertLunarSolar;

/**
 * The Vietnamese lunar calendar, computed from the new moons and the sun's longitude at the given
 * time zone (hours east of UTC; 7.0 for Vietnam). Lunar month 11 always holds the winter solstice,
 * and in a year of 13 months the first month after it with no major solar term is the leap month.
 */
public class VietCalendar {

    /**
     * Origin and mean length of the new-moon count k; moonIndex and convertSolar2Lunar divide by
     * them to estimate which k holds a day.
     */
    private static final double NEW_MOON_1900 = 2415021.076998695;
    private static final double SYNODIC_MONTH = 29.530588853;

    /** Julian day number of a Gregorian date (Julian calendar before 15 Oct 1582). */
    public static int jdFromDate(int dd, int mm, int yy) {
        // a is 1 for January and February, so the year counts from March and a leap day falls
        // last. E.g. 22/1/2023: a = 1, y = 6822, m = 10, giving 2459967.
        int a = (14 - mm) / 12;
        int y = yy + 4800 - a;
        int m = mm + 12 * a - 3;
        int jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
        // Before the first Gregorian day the Julian-calendar formula replaces it, dropping the
        // century rule.
        if (jd < 2299161) {
            jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - 32083;
        }
        return jd;
    }

    /** {day, month, year} of a Julian day number. */
    public static int[] jdToDate(int jd) {
        int a, b, c;
        // Same switch point as jdFromDate, so the two functions invert each other on both sides of
        // it.
        if (jd > 2299160) {
            a = jd + 32044;
            b = (4 * a + 3) / 146097;
            c = a - b * 146097 / 4;
        } else {
            b = 0;
            c = jd + 32082;
        }
        int d = (4 * c + 3) / 1461;
        int e = c - 1461 * d / 4;
        int m = (5 * e + 2) / 153;
        int day = e - (153 * m + 2) / 5 + 1;
        int month = m + 3 - 12 * (m / 10);
        // m / 10 is 1 only for January and February, which belong to the civil year after the
        // March-based count.
        int year = b * 100 + d - 4800 + m / 10;
        return new int[]{day, month, year};
    }

    /** Julian day (with fraction, UTC) of the k-th new moon after 1 Jan 1900 (Meeus). */
    private static double newMoon(int k) {
        // Centuries from the 1900 origin, counted as 1236.85 lunations each.
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double dr = Math.PI / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3;
        jd1 += 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr);
        double m = 359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3;
        double mpr = 306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3;
        double f = 21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3;
        double c1 = (0.1734 - 0.000393 * t) * Math.sin(m * dr) + 0.0021 * Math.sin(2 * dr * m);
        c1 = c1 - 0.4068 * Math.sin(mpr * dr) + 0.0161 * Math.sin(dr * 2 * mpr);
        c1 = c1 - 0.0004 * Math.sin(dr * 3 * mpr);
        c1 = c1 + 0.0104 * Math.sin(dr * 2 * f) - 0.0051 * Math.sin(dr * (m + mpr));
        c1 = c1 - 0.0074 * Math.sin(dr * (m - mpr)) + 0.0004 * Math.sin(dr * (2 * f + m));
        c1 = c1 - 0.0004 * Math.sin(dr * (2 * f - m)) - 0.0006 * Math.sin(dr * (2 * f + mpr));
        c1 = c1 + 0.0010 * Math.sin(dr * (2 * f - mpr)) + 0.0005 * Math.sin(dr * (2 * mpr + m));
        double deltaT;
        // deltaT is dynamical time minus universal time, in days; subtracting it turns the result
        // into UTC. The other polynomial serves t below -11.
        if (t < -11) {
            deltaT = 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3;
        } else {
            deltaT = -0.000278 + 0.000265 * t + 0.000262 * t2;
        }
        return jd1 + c1 - deltaT;
    }

    /** The sun's apparent longitude in radians, 0 to 2π, at Julian day jdn (UTC). */
    private static double sunLongitude(double jdn) {
        // Julian centuries from noon on 1 Jan 2000.
        double t = (jdn - 2451545.0) / 36525;
        double t2 = t * t;
        double dr = Math.PI / 180;
        double m = 357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2;
        double l0 = 280.46645 + 36000.76983 * t + 0.0003032 * t2;
        double dl = (1.914600 - 0.004817 * t - 0.000014 * t2) * Math.sin(dr * m);
        dl += (0.019993 - 0.000101 * t) * Math.sin(dr * 2 * m) + 0.000290 * Math.sin(dr * 3 * m);
        double l = (l0 + dl) * dr;
        // Wraps into [0, 2π), so sector numbers run from 0 to 11.
        l = l - Math.PI * 2 * Math.floor(l / (Math.PI * 2));
        return l;
    }

    /** Local day number on which the k-th new moon falls. */
    private static int newMoonDay(int k, double timeZone) {
        // Adding 0.5 moves from the noon-based Julian day to a midnight-based day, and timeZone /
        // 24 turns UTC into local time.
        return (int) Math.floor(newMoon(k) + 0.5 + timeZone / 24);
    }

    /** Which of the twelve 30° sectors the sun is in at the start of the local day. */
    private static int sunSector(int dayNumber, double timeZone) {
        // Sectors are π/6 wide; sector 9 begins at 270°, the winter solstice, and each new sector
        // marks a major solar term.
        return (int) Math.floor(sunLongitude(dayNumber - 0.5 - timeZone / 24) / Math.PI * 6);
    }

    /** Index of the new moon that starts the month holding the day. */
    private static int moonIndex(int dayNumber) {
        // Rounded because the days passed in are month starts, lying near a whole number of months
        // from the origin.
        return (int) Math.floor((dayNumber - NEW_MOON_1900) / SYNODIC_MONTH + 0.5);
    }

    /** Day number on which lunar month 11 of the given year begins (the month of the solstice). */
    private static int lunarMonth11(int yy, double timeZone) {
        // Takes the new moon near 31 Dec; if the sun is already at 270° or past, the solstice fell
        // in the month before, so that one is returned.
        int off = jdFromDate(31, 12, yy) - 2415021;
        int k = (int) Math.floor(off / SYNODIC_MONTH);
        int nm = newMoonDay(k, timeZone);
        if (sunSector(nm, timeZone) >= 9) {
            nm = newMoonDay(k - 1, timeZone);
        }
        return nm;
    }

    /** Months after month 11 (at a11) to the leap month, in a 13-month span. */
    private static int leapMonthOffset(int a11, double timeZone) {
        int k = moonIndex(a11);
        int i = 1;
        int arc = sunSector(newMoonDay(k + i, timeZone), timeZone);
        int last;
        do {
            last = arc;
            i++;
            arc = sunSector(newMoonDay(k + i, timeZone), timeZone);
        } while (arc != last && i < 14);
        return i - 1;
    }

    /** The month number that a leap offset after month 11 repeats: 1 is 11, 2 is 12, 3 is 1... */
    private static int monthOfOffset(int leapOffset) {
        // E.g. offset 4: (4 + 9) % 12 + 1 = 2, a leap month 2.
        return (leapOffset + 9) % 12 + 1;
    }

    /** {lunar day, month, year, 1 if the month is leap else 0} of a solar date. */
    public static int[] convertSolar2Lunar(int dd, int mm, int yy, double timeZone) {
        int dayNumber = jdFromDate(dd, mm, yy);
        int k = (int) Math.floor((dayNumber - NEW_MOON_1900) / SYNODIC_MONTH);
        int monthStart = newMoonDay(k + 1, timeZone);
        // The floored estimate can be one moon late; step back when that new moon falls after the
        // day.
        if (monthStart > dayNumber) {
            monthStart = newMoonDay(k, timeZone);
        }
        int a11 = lunarMonth11(yy, timeZone);
        int b11 = a11;
        int lunarYear;
        // A day before this year's month 11 lies in the span that began at last year's month 11.
        if (a11 >= monthStart) {
            lunarYear = yy;
            a11 = lunarMonth11(yy - 1, timeZone);
        } else {
            lunarYear = yy + 1;
            b11 = lunarMonth11(yy + 1, timeZone);
        }
        int lunarDay = dayNumber - monthStart + 1;
        // Months last 29 or 30 days, so integer division by 29 counts whole months for all 13
        // months of a span; e.g. 59 days gives 2.
        int diff = (monthStart - a11) / 29;
        int lunarLeap = 0;
        int lunarMonth = diff + 11;
        // More than 365 days between two month-11 starts means the span holds 13 months.
        if (b11 - a11 > 365) {
            int leapMonthDiff = leapMonthOffset(a11, timeZone);
            if (diff >= leapMonthDiff) {
                // From the leap month on, numbering runs one behind; the leap month repeats the
                // number before it.
                lunarMonth = diff + 10;
                if (diff == leapMonthDiff) {
                    lunarLeap = 1;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth = lunarMonth - 12;
        }
        // Months 11 and 12 near the span's start come before the new year, so they belong to the
        // previous lunar year.
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1;
        }
        return new int[]{lunarDay, lunarMonth, lunarYear, lunarLeap};
    }

    /** Day number on which the lunar month begins, or 0 when leap is asked of a month that isn't. */
    private static int lunarMonthStart(int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int a11, b11;
        // Months 1 to 10 follow the previous year's month 11; months 11 and 12 follow this year's.
        if (lunarMonth < 11) {
            a11 = lunarMonth11(lunarYear - 1, timeZone);
            b11 = lunarMonth11(lunarYear, timeZone);
        } else {
            a11 = lunarMonth11(lunarYear, timeZone);
            b11 = lunarMonth11(lunarYear + 1, timeZone);
        }
        // Months after month 11: 11 gives 0, 12 gives 1, 1 gives 2.
        int off = (lunarMonth - 11 + 12) % 12;
        if (b11 - a11 > 365) {
            int leapOff = leapMonthOffset(a11, timeZone);
            // The leap month and every month from the leap offset on start one moon later than
            // their plain offset.
            if (lunarLeap != 0 && lunarMonth != monthOfOffset(leapOff)) {
                return 0;
            } else if (lunarLeap != 0 || off >= leapOff) {
                off += 1;
            }
        } else if (lunarLeap != 0) {
            return 0;
        }
        return newMoonDay(moonIndex(a11) + off, timeZone);
    }

    /** {day, month, year} of a lunar date, or {0, 0, 0} when leap is asked of a month that isn't. */
    public static int[] convertLunar2Solar(int lunarDay, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int monthStart = lunarMonthStart(lunarMonth, lunarYear, lunarLeap, timeZone);
        if (monthStart == 0) {
            return new int[]{0, 0, 0};
        }
        // lunarDay 1 is the start day itself.
        return jdToDate(monthStart + lunarDay - 1);
    }

    /** The leap month of the lunar year, or -1 when the year has none. */
    public static int getLeapMonth(int lunarYear, double timeZone) {
        // Months 1 to 10 lie in the span from the previous year's month 11; months 11 and 12 in
        // the span from this year's.
        for (int spanYear = lunarYear - 1; spanYear <= lunarYear; spanYear++) {
            int a11 = lunarMonth11(spanYear, timeZone);
            if (lunarMonth11(spanYear + 1, timeZone) - a11 > 365) {
                int month = monthOfOffset(leapMonthOffset(a11, timeZone));
                // E.g. 2023: the span from month 11 of 2022 has offset 4, which is month 2 and
                // below 11, so 2023 has leap month 2.
                if ((month < 11) == (spanYear < lunarYear)) {
                    return month;
                }
            }
        }
        return -1;
    }

    /** 1 when the lunar year has a leap month (in Vietnam's time zone), else 0. */
    public static int isLeapYear(int lunarYear) {
        return getLeapMonth(lunarYear, 7.0) == -1 ? 0 : 1;
    }

    /** Days in the lunar month: 29 or 30. */
    public static int getLunarDaysOfMonth(int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int monthStart = lunarMonthStart(lunarMonth, lunarYear, lunarLeap, timeZone);
        // The next month's start minus this one's; moonIndex rounds this start day to its own k.
        return newMoonDay(moonIndex(monthStart) + 1, timeZone) - monthStart;
    }
}
