/*
 * Seeds four metathreads through MailListActivityTest.insert and starts MailListActivity through
 * its full lifecycle. It then gives the decor view a fixed 720 by 1280 size, so the same laid-out
 * tree can be both printed as text and rendered. Results go to standard output and a PNG file.
 */
package ru.pelraro.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command, not a test: launches the app's launcher screen under Robolectric with
 * sample metathreads in the app's store, prints the text it shows and draws its window to
 * target/mail_list.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        MailListActivityTest.insert(500011, "Social", "Friends wrote to you", 3);
        MailListActivityTest.insert(500012, "Sales", "Discounts of the week", 5);
        MailListActivityTest.insert(500013, "Mailings", "News and digests", 1);
        MailListActivityTest.insert(42, "Receipts", "Your order", 2);
        MailListActivity activity = Robolectric.buildActivity(MailListActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // Exact specs make the size independent of Robolectric's default display; measure and then
        // layout must both run before drawing, or the views would have zero size and draw nothing.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        System.out.println("Shown: " + activity.getTitle());
        print(window);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist there; try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream("target/mail_list.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/mail_list.png");
    }

    /**
     * Depth-first walk in child order; a TextView that is hidden or empty prints nothing and, not
     * being a ViewGroup, is not descended into.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
