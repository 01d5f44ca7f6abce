package net.brarador.lasoquycoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives the app as a user does: opens screens from their intents, taps, drags wheels. */
final class AppDriver {

    private AppDriver() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; its class is loaded by that name.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T openNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run, as callbacks from the network arrive, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms; returns quietly if the condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Drags the wheel slowly, watching it, and lets go when the item at target is in the middle. */
    static void dragTo(WheelPicker wheel, int target) {
        long time = SystemClock.uptimeMillis();
        // Moves one pixel per event, 100 ms apart, slow enough that release leaves no fling.
        float y = 2000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A higher target is reached by dragging upward.
        float step = target > wheel.getCurrentItemPosition() ? -1 : 1;
        // Gives up after 100,000 moves even if the target is never centred.
        for (int i = 0; i < 100_000 && wheel.getCurrentItemPosition() != target; i++) {
            y += step;
            time += 100;
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Drags the wheel to the item shown as label. */
    static void dragTo(WheelPicker wheel, String label) {
        for (int i = 0; i < wheel.getData().size(); i++) {
            // Items are compared by their String.valueOf form.
            if (String.valueOf(wheel.getData().get(i)).equals(label)) {
                dragTo(wheel, i);
                return;
            }
        }
        throw new AssertionError(label + " is not on the wheel " + wheel.getData());
    }

    /** A view that the screen keeps to itself, such as the picker inside a popup. */
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        // Only fields declared on the object's own class are found, not inherited ones; private
        // ones need setAccessible.
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        T value = (T) field.get(owner);
        return value;
    }
}
