/*
 * Checks that every year-stem and hour-stem pair has its reading assets. It walks every hour of
 * five lunar days in ten lunar years, builds each new pair's name into an asset path, and loads
 * that pair's JSON reading and its text template.
 */
package net.brarador.lasoquycoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import net.brarador.lasoquycoc.model.QueQuyCocModel;
import net.brarador.lasoquycoc.utils.CommonUtils;
import net.brarador.lasoquycoc.utils.ConvertLunarSolar.LunarSolar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingAssetsTest {

    /** Every pair that a birth can have finds its reading under the name Detail builds from it. */
    @Test
    public void everyYearStemHourStemPairHasAReadingWithTwelveCuc() {
        Set<String> pairs = new HashSet<>();
        // The years 2024 to 2033 run through all ten year stems, Giáp to Quý, once each.
        for (int year = 2024; year < 2034; year++) {
            for (int day = 1; day <= 5; day++) {
                for (int hour = 0; hour < 24; hour++) {
                    String pair = LunarSolar.getLuongDauKiemName(hour, day, 1, year, 0, 7);
                    // A pair already seen is skipped, so each asset is loaded only once.
                    if (!pairs.add(pair)) {
                        continue;
                    }
                    // With the accents stripped, lower-cased and spaces made underscores, "Giáp
                    // Bính" gives data/giap_binh.
                    String name = "data/" + CommonUtils.stripAccents(pair).toLowerCase().replace(" ", "_");
                    QueQuyCocModel reading = new Gson().fromJson(CommonUtils.readFileFromAssets(name + ".json"), QueQuyCocModel.class);
                    assertEquals(pair, 12, reading.getCucModels().size());
                    String text = CommonUtils.readFileFromAssets(name + ".txt");
                    // The template must hold the CUC placeholder and have the TỔNG CÁCH section
                    // somewhere after its start, with SỰ NGHIỆP coming after it.
                    assertTrue(pair, text.contains("#CUC(nghia)#") && text.indexOf("TỔNG CÁCH") > 0
                            && text.indexOf("SỰ NGHIỆP") > text.indexOf("TỔNG CÁCH"));
                }
            }
        }
        // Ten year stems times ten hour stems gives 100 distinct pairs.
        assertEquals(100, pairs.size());
    }
}
