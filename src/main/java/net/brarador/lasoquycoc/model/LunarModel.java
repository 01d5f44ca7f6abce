/*
 * Mutable, serializable holder for one lunar birth date and hour. The setters store values without
 * range checks, and every field starts at 0 or false.
 */
package net.brarador.lasoquycoc.model;

import java.io.Serializable;

/**
 * A birth moment in the lunar calendar: day, month, year, hour and whether the month is leap.
 */
public class LunarModel implements Serializable {

    private int lunarDay;
    private int lunarMonth;
    private int lunarYear;
    private int hour;
    /**
     * Tells a leap month apart from the regular month of the same number; lunarMonth alone holds
     * only the number.
     */
    private boolean monthLeap;

    public int getLunarDay() {
        return lunarDay;
    }

    public void setLunarDay(int lunarDay) {
        this.lunarDay = lunarDay;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(int lunarYear) {
        this.lunarYear = lunarYear;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public boolean isMonthLeap() {
        return monthLeap;
    }

    public void setMonthLeap(boolean monthLeap) {
        this.monthLeap = monthLeap;
    }
}
